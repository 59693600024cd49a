/*
 * Groups an integer icon, display text and a string flag into one record.
 */
package cn.taltelix.scanner.bean

data class MineFunctionData(

    var icon: Int,

    var text: String,

    var flag: String
)
