/*
 * One search result entry: folder path, cover bitmap, name, and time and count kept as strings.
 */
package cn.taltelix.scanner.bean

import android.graphics.Bitmap

data class FileSearchResult(
    var folderPath:String,
    var coverImg:Bitmap,
    var name:String,
    var time:String,
    var count:String
)
