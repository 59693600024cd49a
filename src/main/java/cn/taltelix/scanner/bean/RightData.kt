/*
 * Pairs a text string with an integer iconRes in one record.
 */
package cn.taltelix.scanner.bean

data class RightData(

    var text: String,

    var iconRes: Int

)
