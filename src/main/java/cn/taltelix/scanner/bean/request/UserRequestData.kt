/*
 * Gson-serialized user payload; each property maps to its JSON key through SerializedName, and
 * stype is 1 unless a caller sets it.
 */
package cn.taltelix.scanner.bean.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserRequestData(
    @SerializedName("openid")
    var openid: String,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("faceurl")
    var faceurl: String,
    @SerializedName("sex")
    var sex: Int,
    @SerializedName("stype")
    var stype: Int = 1
)
