/*
 * Holds a code, a message and a read-only OrcResultTextContent result.
 */
package cn.taltelix.scanner.bean

data class OrcResult(

    var code: Int,

    var message: String,

    val result: OrcResultTextContent
)
