package cn.taltelix.scanner.bean

/**
 * 筛选类型数据类
 */

data class FilterTypeData(

    var typeString: String,

    var type: Int,

    var bitmap: Int?

)
