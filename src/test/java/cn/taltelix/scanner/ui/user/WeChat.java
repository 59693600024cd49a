/*
 * Test helper that plays WeChat's side of the app's WeChat flows. answer packs a response the way
 * the OpenSDK does and sends it through MMessageActV2 to an entry activity; Robolectric only
 * records that start, so the recorded intent is returned for the test to build the activity with.
 * logIn uses answer to finish a WeChat login, while binding and clickRow reach the data-bound
 * views the tests press.
 */
package cn.taltelix.scanner.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.binding.LoginBinding;
import cn.taltelix.scanner.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: WeChat's answers as WeChat sends them, and the login they end. */
final class WeChat {
    private WeChat() {
    }

    /** The intent WeChat starts the app's entry activity with, carrying the response. */
    static Intent answer(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields in the form the OpenSDK reads back on the app
        // side.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // send starts the entry activity through the app context; Robolectric records the intent
        // instead of launching it, and the next line takes it back.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens Me, taps the WeChat login and lets WeChat approve it with the code. */
    static ActivityController<LoginActivity> logIn(String code) {
        ActivityController<LoginActivity> mine = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginBinding binding = binding(mine.get());
        // Tapping the login entry makes the app ask WeChat for authorisation; the response built
        // below stands for WeChat's answer.
        binding.layoutLoggedIn.performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class, answer(WXEntryActivity.class, resp)).setup();
        // Returns only once the screen shows the user's info; the caller owns the returned
        // controller and must destroy it.
        Waits.until(() -> binding.layoutUserInfo.getVisibility() == View.VISIBLE);
        return mine;
    }

    static <T extends ViewDataBinding> T binding(Activity activity) {
        // The screen's root view is the first child of android.R.id.content; T comes from the
        // caller's assignment, so a wrong type fails there with a ClassCastException.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    static void clickRow(RecyclerView list, int position) {
        // An exact 1080 by 1920 layout makes the RecyclerView bind its rows; a position outside
        // that layout has no view holder and gives a NullPointerException on the next line.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
