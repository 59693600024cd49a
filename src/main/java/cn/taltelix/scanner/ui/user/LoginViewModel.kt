/*
 * Runs WeChat login in four chained steps that are handed on through callbacks. loginCommand
 * registers this model on EventBus and sends an auth request through a lazily created IWXAPI. The
 * WXCodeEvent arriving in onEventMainThread starts the next step: the code is traded for an
 * access_token, then the token and openid fetch the WeChat profile. submitOauthLogin then sends
 * that profile to the app's own API. Once the code event arrives, every path ends by emitting
 * dismissEvent, and failures also show a toast.
 */
package cn.taltelix.scanner.ui.user

import android.app.Application

import androidx.databinding.ObservableField

import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.WXTokenData
import cn.taltelix.scanner.bean.WXUserData
import cn.taltelix.scanner.bean.event.WXCodeEvent
import cn.taltelix.scanner.bean.request.BaseHeader
import cn.taltelix.scanner.bean.request.BaseRequestData
import cn.taltelix.scanner.bean.request.UserInfoData
import cn.taltelix.scanner.bean.request.UserRequestData
import cn.taltelix.scanner.bean.request.UserResData
import cn.taltelix.scanner.bean.result.BaseResp
import cn.taltelix.scanner.util.AesUtil
import cn.taltelix.scanner.util.UserInfoManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fensario.baselibrary.base.BaseViewModel
import com.fensario.baselibrary.base.SingleLiveEvent
import com.fensario.baselibrary.base.callback.ConditionalAction
import com.network.lib.http.HttpCallback
import com.network.lib.http.manager.HttpManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户登录viewmodel
 * 提供微信登录支持，逻辑:
 * 1.调起微信授权，授权完成后会返回code值
 * 2.根据code值去获取对应的access_token
 * 3.调用对应的微信接口获取用户信息，包含用户名，头像地址，性别等信息
 * 4.调用自己API接口提交登陆
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {

    //微信登陆
    private var wxApi: IWXAPI? = null

    //用户个人信息
    val userInfo = SingleLiveEvent<UserInfoData>()

    //加载状态
    val loading = ObservableField<Boolean>(true)

    //登陆命令事件
    val loginCommand = ConditionalAction<Boolean> { requestWeixinAuth() }
    val cancelCommand = ConditionalAction<Boolean> {  }
    val dismissCommand = ConditionalAction<Boolean> {  }

    /**
     * The isRegistered check keeps a repeat call from registering twice, which EventBus rejects
     * with an exception.
     */
    fun register() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    //请求微信登录授权
    private fun requestWeixinAuth(){
        // Registration must be in place before the auth request goes out, or the WXCodeEvent
        // carrying the code would not reach onEventMainThread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            LogUtils.d("LoginViewModel EventBus.getDefault().register")
        }
        // The API object is created and registered only once, then reused on later login attempts.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WX_APP_ID", true)
            wxApi?.registerApp("YOUR_WX_APP_ID")
        }
        val req = SendAuth.Req()
        // This scope asks for profile access, which the later sns/userinfo call depends on.
        req.scope = "snsapi_userinfo"
        req.state = "wx_login_duzun"
        wxApi?.sendReq(req)
    }

    //提交登陆获取正式用户信息
    private fun submitOauthLogin(openId:String,wxUserData:WXUserData){
        //接口参数
        val params = HashMap<String, Any>()
        // Nine header fields stay empty, and the last one is the literal prefix joined directly to
        // openId.
        params["_hdata"] = BaseRequestData("", "", "", "", "", "", "", "", "", "104$openId")
        params["_ddata"] = UserRequestData(openId, wxUserData.nickname, wxUserData.headimgurl, wxUserData.sex)
        val gson = Gson()
        // A JSON round trip turns BaseHeader's fields into a string map that is passed as the HTTP
        // headers.
        val header = gson.fromJson<HashMap<String, String>>(gson.toJson(BaseHeader()), StringMapTypeToken().type)
        // The body is the params map as JSON, encrypted with AesUtil, and the reply is read as a
        // raw String so it can be decrypted.
        HttpManager.getInstance().post("https://api.server.example/api/user/oauthlogin", AesUtil.encrypt(gson.toJson(params)), header, object :
                HttpCallback<String> {
            override fun onSuccess(content: String) {
                val result = AesUtil.decrypt(content)
                // The TypeToken subclass keeps the generic type BaseResp<UserResData> that Gson
                // would otherwise lose to erasure.
                val userResponse = gson.fromJson<BaseResp<UserResData>>(result, UserResponseType().type)
                LogUtils.i(result)
                // A null parse result or a non-matching code both fall through to the failure
                // toast.
                if (userResponse?.isRightCodeResponse() == true) {
                    val userRes = userResponse._ddata.data
                    userInfo.setValue(userRes.uinfo)
                    UserInfoManager.saveUserInfo(userRes.utoken,userRes.uinfo)
                    // Unregistering happens only on success, so after a failure the model stays
                    // subscribed and a retry reuses the registration.
                    EventBus.getDefault().unregister(this@LoginViewModel)
                } else {
                   showToastRes(R.string.login_fial)
                }
                // This is emitted after both the success and the failure branch.
                events.dismissEvent.emit()
            }

            override fun onError(code: Int, error: String) {
                LogUtils.e("code:$code " + " error:" + error + ")")
                //提交登陆失败
                showToastRes(R.string.login_fial)
                events.dismissEvent.emit()
            }
        }, String::class.java)
    }
    //获取openid和token信息后请求微信获取用户信息
    private fun fetchWeixinUserInfo(token: String, openId: String){
        // Both values come from the token response, and an empty value for either ends the flow
        // here without a network call.
        if(!StringUtils.isEmpty(token)&& !StringUtils.isEmpty(openId)){
            val userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=$token&openid=$openId"
            HttpManager.getInstance().get(userInfoUrl, null, WXUserData::class.java, object : HttpCallback<WXUserData> {
                override fun onSuccess(content: WXUserData) {
                    LogUtils.i(content.toString())
                    //提交登陆
                    submitOauthLogin(openId,content)
                }
                override fun onError(code: Int, error: String) {
                    showToastRes(R.string.login_weixin_fial)
                    events.dismissEvent.emit()
                }
            })
        } else {
            showToastRes(R.string.login_weixin_fial)
            events.dismissEvent.emit()
        }
    }

    private class UserResponseType : TypeToken<BaseResp<UserResData>>()
    /**
     * MAIN delivers the event on the UI thread, so the toasts and LiveData updates reached from it
     * start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WXCodeEvent) {
        //获取minecode对应的用户access_token
        //获取access_token的地址
        LogUtils.d("onWeiXinCodeEvnet:$event")
        events.stringEvent.setValue("")
        /**
         * The code carried by the event is placed straight into the token request's query string.
         */
        val authTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=${event.code}&grant_type=authorization_code"
        // 只记录不含密钥和code的地址
        LogUtils.i("获取access_token的地址" + authTokenUrl.substringBefore("?"))
        HttpManager.getInstance().get(authTokenUrl, null, WXTokenData::class.java, object : HttpCallback<WXTokenData> {
            override fun onSuccess(content: WXTokenData) {
                fetchWeixinUserInfo(content.access_token, content.openid)
            }

            override fun onError(code: Int, error: String) {
               showToastRes(R.string.login_weixin_fial)
                events.dismissEvent.emit()
            }
        })
    }

    private class StringMapTypeToken : TypeToken<HashMap<String, String>>()
}
