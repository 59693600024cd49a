package cn.taltelix.scanner.bean.request

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import java.util.UUID

/**
 * 请求公共参数
 */
data class BaseRequestData(
    var utoken: String = "",        //用户标识
    var andid: String = "",
    var andserial: String = "",
    var idfa: String = "",
    var idfv: String = "",
    var mac: String = "",
    var imei: String = "",
    var imsi: String = "",
    var channo: String = "",        //渠道号
    var devcode: String = "",       //设备码
    var mfrs: String = Build.BRAND,       //手机品牌
    var model: String = Build.MODEL,       //手机型号
    var oscode: String = Build.VERSION.RELEASE,     //系统号
    var pkgname: String = AppUtils.getAppPackageName(),
    var lang: String = LanguageUtils.getSystemLanguage().toString(),
    var noncestr: String = UUID.randomUUID().toString()  //随机数
)
