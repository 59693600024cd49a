package cn.taltelix.scanner.wxapi;

import cn.taltelix.scanner.bean.event.WxPayEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay answers here; the pay result code and message are posted as a WxPayEvent.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted, with whatever errCode they carry, success or not.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WxPayEvent(resp.errCode, resp.errStr));
        }
    }
}
