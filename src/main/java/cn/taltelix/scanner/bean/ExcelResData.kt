/*
 * Holds a single string, weburl.
 */
package cn.taltelix.scanner.bean

data class ExcelResData(
    var weburl:String
)
