/*
 * Groups watermark settings, a filter type defaulting to 0, and source images with their
 * rotations.
 */
package cn.taltelix.scanner.bean

data class BitmapEditParameter(var waterMarkParameter: WaterMarkParameter,var filterType:Int=0,var cropSourceBitmaps:ArrayList<BitmapRotateData>)
