/*
 * Holds a user's nickname, numeric sex code, province, city and head image URL.
 */
package cn.taltelix.scanner.bean

data class WXUserData(
    var nickname: String,
    var sex: Int,
    var province: String,
    var city: String,
    var headimgurl: String
) {

}
