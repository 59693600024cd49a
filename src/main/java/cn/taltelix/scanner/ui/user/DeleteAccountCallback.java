/*
 * Handles the account-deletion reply for AccountViewModel. Both paths first dismiss the loading
 * dialog. On success the callback clears the stored user, starts the main screen, shows a success
 * toast and finishes. A transport error or a reply without the right code shows a failure toast
 * instead.
 */
package cn.taltelix.scanner.ui.user;

import cn.taltelix.scanner.bean.result.BaseResp;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.util.AesUtil;
import cn.taltelix.scanner.util.UserInfoManager;

import com.blankj.utilcode.util.LogUtils;
import com.network.lib.http.HttpCallback;
import com.google.gson.Gson;
import com.fensario.baselibrary.base.SingleLiveEvent;

public final class DeleteAccountCallback implements HttpCallback<String> {
    final Gson gson;
    final AccountViewModel model;

    DeleteAccountCallback(Gson gson, AccountViewModel model){
        this.gson = gson;
        this.model = model;
    }

    @Override
    public void onSuccess(String content) {
        // Dismissing first makes sure the loading dialog that deleteUser showed closes whatever
        // the outcome.
        SingleLiveEvent<Void> dismissEvent = model.getEvents().getDismissEvent();
        if (dismissEvent != null) {
            dismissEvent.emit();
        }

        String userStr = AesUtil.decrypt(content);
        LogUtils.e(userStr);
        // The reply is decrypted before parsing; a body that does not decrypt, or that Gson reads
        // as empty, gives null here and counts as a failed deletion.
        BaseResp<String> baseResp=gson.fromJson(userStr, new BaseRespStringType().getType());
        // The response code alone decides success, and the user is cleared before navigation is
        // posted.
        if(baseResp != null && baseResp.isRightCodeResponse()){
            UserInfoManager.INSTANCE.clearUserInfo();
            model.postStartActivity(MainActivity.class, null);
            model.showToastText("注销成功");
            model.postFinish();
        }
        else{
            model.showToastText("注销失败");
        }

    }

    @Override
    public void onError(int errorCode, String error) {
        SingleLiveEvent<Void> dismissEvent = model.getEvents().getDismissEvent();
        if (dismissEvent != null) {
            dismissEvent.emit();
        }
        // The error code and message are only logged; the user sees the same failure toast as for
        // a rejected reply.
        LogUtils.e("code:"+errorCode+"  error:"+error+")");
        model.showToastText("注销失败");
    }


}
