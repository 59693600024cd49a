/*
 * Holds a price response: integer payment configuration plus the list of price entries.
 */
package cn.taltelix.scanner.bean.request

import cn.taltelix.scanner.bean.PayPriceData

data class PriceResData(
    var payconf: Array<Int>,
    var pricelist: ArrayList<PayPriceData>
)
