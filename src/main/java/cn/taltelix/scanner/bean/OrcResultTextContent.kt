/*
 * Holds one mutable string, whole_text, as a data class.
 */
package cn.taltelix.scanner.bean

data class OrcResultTextContent(

    var whole_text: String
)
