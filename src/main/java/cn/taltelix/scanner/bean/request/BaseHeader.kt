package cn.taltelix.scanner.bean.request

import com.blankj.utilcode.util.AppUtils

/**
 * Defaults are computed per instance, so timestamp is taken when each header is built.
 */
data class BaseHeader(
    var vcode: String = AppUtils.getAppVersionName(),//app versionName
    var bcode: String = AppUtils.getAppVersionCode().toString(),//app versionCode
    var appid: String = "104",// 应用id
    var ptype: String = "1",//平台类型  1android
    var timestamp: String = System.currentTimeMillis().toString(),// 时间戳
) {

}
