/*
 * Keeps the signed-in user in two places: the userInfoCache LiveData in memory, and two preference
 * entries holding the user JSON under "user_string" and the token under "user_token_string".
 * getUserInfo reads the cache first and refills it from preferences, saveUserInfo writes both
 * places, and clearUserInfo empties both. fetchUserInfo refreshes the stored user from the server
 * and clears everything when the request fails or returns a wrong code.
 */
package cn.taltelix.scanner.util

import cn.taltelix.scanner.bean.request.BaseHeader
import cn.taltelix.scanner.bean.request.BaseRequestData
import cn.taltelix.scanner.bean.request.UserInfoData
import cn.taltelix.scanner.bean.result.BaseResp
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.MutableLiveData
import com.network.lib.http.HttpCallback
import com.network.lib.http.manager.HttpManager

object UserInfoManager {
    /**
     * Since values are written with setValue, saveUserInfo, clearUserInfo and the refill in
     * getUserInfo have to run on the main thread.
     */
    val userInfoCache = MutableLiveData<UserInfoData>()

    /**
     * 获取用户信息
     */
    fun fetchUserInfo() {
        // Without a stored user there is no token to send, so no request is made.
        val userInfo = getUserInfo()
        if (userInfo != null) {
            val base = HashMap<String, Any>()
            base["_hdata"] = BaseRequestData(
                userInfo.uToken,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                userInfo.devcode
            )
            // This request has no payload, so _ddata is an empty string.
            base["_ddata"] = ""
            val gson = Gson()
            val json = gson.toJson(base)
            val headerJson = gson.toJson(BaseHeader())
            val header: HashMap<String, String> = gson.fromJson(
                headerJson, object : TypeToken<HashMap<String, String>?>() {}.type
            )
            HttpManager.getInstance()
                .post("https://api.example/api/user/getuinfo", AesUtil.encrypt(json), header, object : HttpCallback<String> {
                    override fun onSuccess(result: String) {
                        val content = AesUtil.decrypt(result)
                        LogUtils.e(content)
                        val resp: BaseResp<UserInfoData?> =
                            gson.fromJson(content,
                                object : TypeToken<BaseResp<UserInfoData?>?>() {}.type)
                        if (resp.isRightCodeResponse()) {
                            // The fresh user data is saved under the token that was sent with the
                            // request.
                            saveUserInfo(userInfo.uToken, resp.get_ddata().data as UserInfoData)
                        } else {
                            clearUserInfo()
                        }
                    }

                    override fun onError(code: Int, error: String) {
                        LogUtils.e("code:" + code + "  error:" + error + ")")
                        // A network error is handled like a rejected session: the cached user and
                        // both preference entries are removed.
                        clearUserInfo()
                    }
                }, String::class.java
                )
        }
    }

    /**
     * Setting null lets observers see the sign-out, and removing both keys makes later getUserInfo
     * calls return null.
     */
    fun clearUserInfo() {
        userInfoCache.setValue(null)
        PrefsUtil.removeValue("user_string")
        PrefsUtil.removeValue("user_token_string")
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfoData? {
        // A cached value skips the preference read entirely.
        userInfoCache.getValue()?.run {
            return this
        }
        val userString = PrefsUtil.getValue("user_string", "") as String
        val userToken = PrefsUtil.getValue("user_token_string", "") as String
        // An empty stored string means no user. Otherwise the JSON is parsed, the separately
        // stored token is put back into uToken, and the result is cached so later calls skip the
        // preferences.
        return if (userString.length > 0) {
            val gson = Gson()
            gson.fromJson(
                userString, UserInfoData::class.java
            ).apply {
                uToken = userToken
                userInfoCache.setValue(this)
            }

        } else {
            null
        }
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo(token: String, userInfo: UserInfoData) {
        // The user is serialized before uToken is set, so the token is kept in its own entry, and
        // getUserInfo later overwrites uToken from that entry.
        val user = Gson().toJson(userInfo)
        PrefsUtil.putValue("user_string", user)
        PrefsUtil.putValue("user_token_string", token)
        userInfo.uToken = token
        userInfoCache.setValue(userInfo)
    }
}
