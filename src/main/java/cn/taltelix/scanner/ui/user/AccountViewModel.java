/*
 * Holds the account screen's actions. The logout command clears the stored user and posts
 * navigation to the main screen, and the cancel command only fires deleteEvent so the activity can
 * ask for confirmation. Once the user confirms, deleteUser builds an AES-encrypted JSON request
 * from the stored token and device data and posts it. DeleteAccountCallback handles the reply
 * through this model's events for dismissing the dialog, navigating and finishing.
 */
package cn.taltelix.scanner.ui.user;

import android.app.Application;
import android.os.Build;

import cn.taltelix.scanner.bean.request.BaseHeader;
import cn.taltelix.scanner.bean.request.BaseRequestData;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.util.AesUtil;
import cn.taltelix.scanner.util.UserInfoManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.network.lib.http.manager.HttpManager;
import com.google.gson.Gson;
import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.SingleLiveEvent;
import com.fensario.baselibrary.base.callback.ConditionalAction;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AccountViewModel extends BaseViewModel {
    private final SingleLiveEvent<Boolean> deleteEvent = new SingleLiveEvent<>();
    /**
     * Navigation and finish are posted through the base model for the activity to carry out, and
     * the stored user is cleared before either is posted.
     */
    private final ConditionalAction<String> logoutCommand = new ConditionalAction<>(() -> {
        UserInfoManager.INSTANCE.clearUserInfo();
        postStartActivity(MainActivity.class, null);
        postFinish();
    });

    public SingleLiveEvent<Boolean> getDeleteEvent() {
        return deleteEvent;
    }

    /**
     * Cancel only emits an event; the deletion itself waits until the dialog's positive button
     * calls deleteUser.
     */
    private final ConditionalAction<String> cancelCommand = new ConditionalAction<>(() -> {
        getDeleteEvent().emit();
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
     * Shows the loading dialog before checking for a user; with no stored user it dismisses that
     * dialog and returns.
     */
    public final void deleteUser() {
        SingleLiveEvent<String> showDialogEvent = getEvents().getStringEvent();
        if (showDialogEvent != null) {
            showDialogEvent.emit();
        }
        UserInfoData data = UserInfoManager.INSTANCE.getUserInfo();
        if (data == null) {
            getEvents().getDismissEvent().emit();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Only the token and device code are set; the device fields keep their defaults and the
        // rest are empty.
        BaseRequestData baseRequestData = new BaseRequestData(data.getUToken(),"", "", "", "", "", "", "", "", data.getDevcode(), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, AppUtils.getAppPackageName(), LanguageUtils.getSystemLanguage().toString(), UUID.randomUUID().toString());
        // The body becomes a JSON object with two keys: _hdata holds the header data and _ddata is
        // an empty string.
        params.put("_hdata", baseRequestData);
        params.put("_ddata", "");

        Gson gson = new Gson();
        String requestParams = gson.toJson(params);

        // BaseHeader is serialized and then read back as a String-to-String map through
        // MapTypeToken, so its fields become header name/value pairs.
        String headerJson = gson.toJson(new BaseHeader());
        HashMap<String, String> headers = gson.fromJson(headerJson, new MapTypeToken().getType());

        String hostURL = "http://service.example/api/user/deluser";
        // The JSON is encrypted before posting, and the reply reaches the callback as a raw String
        // that it decrypts itself; the same Gson instance is passed along for parsing.
        HttpManager.getInstance().post(hostURL, AesUtil.encrypt(requestParams), headers, new DeleteAccountCallback(gson, this), String.class);
    }



}
