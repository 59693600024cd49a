/*
 * Price list entry in which every field has a default, and whose selection starts from isdefault.
 */
package cn.taltelix.scanner.bean

/**
 * 支付列表数据类
 */

data class PayPriceData(

    var proid: Int = 0,

    var ptitle: String? = null,

    var price: Int = 0,

    var saleprice: Int = 0,

    var taginfo: String? = null,

    var isdefault: Int = 0,

    var isSelect: Boolean = false

) {

    init {

        // Replaces any isSelect argument, so only an isdefault of 1 gives true.
        isSelect = isdefault == 1
    }

}
