/*
 * Holds a single integer status as a mutable data class.
 */
package cn.taltelix.scanner.bean

data class LoginResult(
    var status: Int
)
