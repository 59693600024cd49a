/*
 * One table cell covering a start-to-end row and column span, with its text and position.
 */
package cn.taltelix.scanner.bean

data class ExcelCellsContent(
    var start_row:Int,
    var start_column:Int,
    var end_row:Int,
    var end_column:Int,
    var text:String,
    var position:Array<Int>

)
