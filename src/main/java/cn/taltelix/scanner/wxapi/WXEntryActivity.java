/*
 * Hands WeChat SDK callbacks to this handler. onCreate passes the launching intent and then
 * finishes at once; onNewIntent passes any later intent. onResp posts only for a SendAuth response
 * with ERR_OK, so cancelled or refused sign-ins and other response types post nothing. Requests
 * are ignored.
 */
package cn.taltelix.scanner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.taltelix.scanner.bean.event.WXCodeEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers the login request here; an approved sign-in posts its code as a WXCodeEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns the latest one, not the one the activity
        // started with.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The instanceof check is needed before the cast that reads code.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXCodeEvent(((SendAuth.Resp) resp).code));
        }
    }
}
