/*
 * Groups watermark text with its size and colour, both held as integers.
 */
package cn.taltelix.scanner.bean

data class WaterMarkParameter(
    var waterMarkText: String,
    var waterMarkSize: Int,
    var waterMarkColor: Int
) {

}
