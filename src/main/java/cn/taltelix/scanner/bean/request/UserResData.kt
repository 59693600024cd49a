/*
 * Gson-mapped pair of a utoken string and a nested UserInfoData under uinfo.
 */
package cn.taltelix.scanner.bean.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserResData(
    @SerializedName("utoken")
    var utoken: String,
    @SerializedName("uinfo")
    var uinfo: UserInfoData
)
