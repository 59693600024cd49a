/*
 * One recognized block: a table flag, its position, text, cells, and row and column counts
 * defaulting to 0.
 */
package cn.taltelix.scanner.bean

data class ExcelBlocksContent(
    var `is_table`:Boolean,
    var position:Array<Int>,
    var text:String,
    var cells:ArrayList<ExcelCellsContent>,
    var rows:Int=0,
    var columns:Int=0
)
