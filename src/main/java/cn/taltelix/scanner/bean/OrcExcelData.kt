/*
 * Holds a code, a message and an ExcelResultContent result as one record.
 */
package cn.taltelix.scanner.bean

data class OrcExcelData(

    var code: Int,

    var message: String,

    var result: ExcelResultContent
)
