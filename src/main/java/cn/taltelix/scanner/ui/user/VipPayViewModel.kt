/*
 * Loads the VIP price list for the signed-in user and publishes it through payList. Without stored
 * user info, the login screen is opened instead. The request is the encrypted params map, and
 * PriceListCallback decrypts and parses the reply, then either posts the list or shows a toast.
 */
package cn.taltelix.scanner.ui.user

import android.app.Application

import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.PayPriceData
import cn.taltelix.scanner.bean.request.BaseHeader
import cn.taltelix.scanner.bean.request.BaseRequestData
import cn.taltelix.scanner.bean.request.PriceResData
import cn.taltelix.scanner.bean.result.BaseResp
import cn.taltelix.scanner.util.AesUtil
import cn.taltelix.scanner.util.UserInfoManager

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fensario.baselibrary.base.BaseViewModel
import com.fensario.baselibrary.base.SingleLiveEvent
import com.network.lib.http.HttpCallback
import com.network.lib.http.manager.HttpManager

/**
 * 会员中心，会员付费相关接口业务处理
 */
class VipPayViewModel(application: Application):BaseViewModel(application) {
    /**
     * The value is set with postValue from the HTTP callback, so it reaches observers on the main
     * thread.
     */
    val payList = SingleLiveEvent<ArrayList<PayPriceData>>()
    //加载价格列表
    fun loadVipPrices(){
        val userInfo= UserInfoManager.getUserInfo()
        if(userInfo!=null){
            val params=HashMap<String,Any>()
            // The token and device code come from the stored user info, and the other eight fields
            // are sent empty.
            params["_hdata"] = BaseRequestData(userInfo.uToken, "", "", "", "", "", "", "", "", userInfo.devcode)
            params["_ddata"] = ""//不需要传递任何数据
            val gson = Gson()
            val header = gson.fromJson<HashMap<String, String>>(gson.toJson(BaseHeader()), StringMapTypeToken().type)
            HttpManager.getInstance().post("https://api.server.example/api/uorder/getpricelist", AesUtil.encrypt(gson.toJson(params)), header,
                    PriceListCallback(gson,this), String::class.java)
        }else{
            postStartActivity(LoginActivity::class.java,null)
        }
    }
    private class StringMapTypeToken : TypeToken<HashMap<String, String>>()
    /**
     * The callback holds the view model so it can post results and show toasts once the request
     * returns.
     */
    class PriceListCallback(private val gson: Gson,private val model:VipPayViewModel) : HttpCallback<String>{
        override fun onSuccess(content: String) {
            val result=  AesUtil.decrypt(content)
            // A reply that cannot be parsed into a response, or one with a wrong code, leads to
            // the vip_price_fail toast.
            val priceResp= gson.fromJson<BaseResp<PriceResData>>(result,PriceResponseType().type)
            LogUtils.e(result.toString())
            if(priceResp?.isRightCodeResponse() == true){
               model.payList.postValue(priceResp._ddata.data.pricelist)
            }else{
                model.showToastRes(R.string.vip_price_fail)
            }

        }
        /**
         * A network error is only logged, so payList keeps its previous value and the user sees
         * nothing.
         */
        override fun onError(code: Int, msg: String) {
            LogUtils.e("code:$code " + " error:" + msg + ")")
        }

        private class PriceResponseType : TypeToken<BaseResp<PriceResData>>()
    }
}
