package cn.taltelix.scanner.bean.event

/**
 *
 * @description 微信支付结果返回码
 */
data class WxPayEvent(
    var code: Int,
    var message: String?
) {
}
