package cn.taltelix.scanner.bean.event

/**
 * Carries a single mutable code string, compared by value as a data class.
 */
data class WXCodeEvent(
    var code: String
) {
}
