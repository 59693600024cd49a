/*
 * Holds an access_token, an integer expires_in, an openid and a unionid.
 */
package cn.taltelix.scanner.bean

data class WXTokenData(
    var access_token: String,

    var expires_in: Int,

    var openid: String,

    var unionid: String
)
