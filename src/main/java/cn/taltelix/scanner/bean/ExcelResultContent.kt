/*
 * Result holding the rotated image's width and height plus its list of blocks.
 */
package cn.taltelix.scanner.bean

data class ExcelResultContent(
    var rotated_image_width:Int,
    var rotated_image_height:Int,
    var blocks:ArrayList<ExcelBlocksContent>
)
