package cn.taltelix.scanner.ui.user;

import android.app.Application;

import cn.taltelix.scanner.bean.request.BaseHeader;
import cn.taltelix.scanner.bean.request.BaseRequestData;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.util.AesUtil;
import cn.taltelix.scanner.util.UserInfoManager;

import com.common.lib.http.HttpClient;
import com.google.gson.Gson;
import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.SingleLiveEvent;
import com.fensario.baselibrary.base.callback.ConditionalAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the logout and delete-account actions; both clear stored user info and return to
 * MainActivity on success.
 */
public final class AccountViewModel extends BaseViewModel {
    private final SingleLiveEvent<Boolean> deleteEvent = new SingleLiveEvent<>();
    private final ConditionalAction<String> logoutCommand = new ConditionalAction<>(() -> {
        UserInfoManager.INSTANCE.clearUserInfo();
        BaseViewModel.startActivity(AccountViewModel.this, MainActivity.class, null, 2, null);
        finish();
    });

    public SingleLiveEvent<Boolean> getDeleteEvent() {
        return deleteEvent;
    }

    private final ConditionalAction<String> cancelCommand = new ConditionalAction<>(() -> {
        // Only raises the event; the activity decides whether to delete after the user confirms.
        getDeleteEvent().call();
    });

    public ConditionalAction<String> getCancelCommand() {
        return cancelCommand;
    }

    public ConditionalAction<String> getLogoutCommand() {
        return this.logoutCommand;
    }

    public AccountViewModel(Application application) {
        super(application);
    }

    /**
     * Shows the loading dialog before checking for a user, so with no stored user it returns with
     * that dialog still showing.
     */
    public final void deleteUser() {
        SingleLiveEvent<String> showDialogEvent = getUiChange().getShowDialogEvent();
        if (showDialogEvent != null) {
            showDialogEvent.call();
        }
        UserInfoData data = UserInfoManager.INSTANCE.getUserInfo();
        if (data == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Only the token, device code and the 0xFC00 field are set; every other header field is
        // left empty or null.
        BaseRequestData baseRequestData1 =new BaseRequestData(data.getUToken(),"", "", "", "", "", "", "", "", data.getDevcode(), null, null, null, null, null, null, 0xFC00, null);
        params.put("_hdata", baseRequestData1);
        params.put("_ddata", "");

        Gson gson = new Gson();
        String request_params = gson.toJson(params);

        // The header object is turned into JSON and read back as a string map, so null fields are
        // left out of the HTTP headers.
        String jw = gson.toJson(new BaseHeader(null, null,null,null,null,0x1F,null));
        HashMap headers = gson.fromJson(jw, new MapTypeToken().getType());

        String hostURL = "http://service.example/api/user/deluser";
        // The body is AES-encrypted JSON; the reply is decrypted in DeleteAccountCallback.
        HttpClient.Companion.getInstance().post(hostURL, AesUtil.encrypt(request_params), headers, new DeleteAccountCallback(gson, this), String.class);
    }



}
