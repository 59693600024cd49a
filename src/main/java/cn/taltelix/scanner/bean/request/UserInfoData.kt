/*
 * Holds a user's profile, device and VIP fields; only uToken has a default, empty.
 */
package cn.taltelix.scanner.bean.request

data class UserInfoData(
    var userid: Int,
    var nickname: String,
    var faceurl: String,
    var sex: Int,
    var isdev: Int,
    var devcode: String,
    var isvip: Int,
    var viptime: Int,

    var uToken: String = ""
)
