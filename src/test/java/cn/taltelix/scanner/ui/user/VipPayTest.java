/*
 * Robolectric test of buying VIP through WeChat Pay: it logs in, opens the price list from the Me
 * screen, places an order on a StandInServer and plays WeChat's pay answers into
 * WXPayEntryActivity. The app grants VIP only once the backend has the order marked paid, not when
 * WeChat alone reports success. The backend clock is then moved past the VIP's end to check that
 * Home's start drops the VIP and that VipGuard sends the user back to pay. setUp gives the test a
 * new server and no stored user.
 */
package cn.taltelix.scanner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.binding.LanguageSelectBinding;
import cn.taltelix.scanner.binding.LoginBinding;
import cn.taltelix.scanner.binding.PayPriceBinding;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.util.PrefsUtil;
import cn.taltelix.scanner.util.UserInfoManager;
import cn.taltelix.scanner.util.VipGuard;
import cn.taltelix.scanner.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendEndpoints;
import standin.StandInServer;

/** The price list, WeChat Pay, and the server's check of the payment. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UserInfoManager.INSTANCE.clearUserInfo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wechatPayIsUnpaidUntilTheOrderIsPaidThenTheVipBadgeShowsUntilItEnds() throws Exception {
        ActivityController<LoginActivity> mine = WeChat.logIn("c3");
        LoginBinding me = WeChat.binding(mine.get());
        // Row 0 of the Me list opens the pay screen; the intent it started is reused to build
        // SVipPayActivity.
        WeChat.clickRow(me.listMineFunction, 0);
        ActivityController<SVipPayActivity> pay = Robolectric.buildActivity(SVipPayActivity.class, shadowOf(mine.get()).getNextStartedActivity()).setup();
        LanguageSelectBinding binding = WeChat.binding(pay.get());
        // The three price rows come from the backend, so the list is polled until they arrive.
        Waits.until(() -> binding.recyclerViewFirst.getAdapter().getItemCount() == 3);
        // Lays the list out, since a RecyclerView has no view holder for a row it has not laid
        // out.
        binding.recyclerViewFirst.measure(0, 0);
        binding.recyclerViewFirst.layout(0, 0, 1080, 1920);
        // Row 1 is the one-year plan.
        PayPriceBinding year = DataBindingUtil.getBinding(binding.recyclerViewFirst.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("1 year VIP ¥68.00", year.titleView.getText().toString());

        // titleText is the pay action; with the rules box unticked it places no order.
        binding.titleText.performClick();
        assertTrue(BackendEndpoints.orderNumbers().isEmpty()); // the rules are not ticked yet
        binding.checkBox.setChecked(true);
        binding.titleText.performClick();
        // Waits for the order to reach the backend and for the dialog shown meanwhile to close.
        Waits.until(() -> !BackendEndpoints.orderNumbers().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        String order = BackendEndpoints.orderNumbers().iterator().next();

        PayResp paid = new PayResp();
        // 0 is WeChat's success code.
        paid.errCode = 0;
        // WeChat reports success but the backend still has the order unpaid, so the app shows
        // pay_fail_toast, keeps the pay screen open and shows no badge.
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.answer(WXPayEntryActivity.class, paid)).setup();
        String notPaid = RuntimeEnvironment.getApplication().getString(R.string.pay_fail_toast);
        Waits.until(() -> notPaid.equals(toast()));
        assertFalse(pay.get().isFinishing());
        assertEquals(View.GONE, me.vipImage.getVisibility());

        // Only now does the backend count the order as paid; the same WeChat answer then shows the
        // badge and finishes the pay screen.
        BackendEndpoints.markPaid(order);
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.answer(WXPayEntryActivity.class, paid)).setup();
        Waits.until(() -> me.vipImage.getVisibility() == View.VISIBLE);
        assertTrue(pay.get().isFinishing());
        assertTrue(me.vipInfo.getText().toString().startsWith("VIP until "));
        pay.destroy();

        // A year and more on, the timed VIP has ended: Home's start asks the backend, and the gate
        // (today's free output used) sends the user to pay again.
        BackendEndpoints.passTime(400 * 86400L);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Home's start refreshes the stored user, whose isvip becomes 0.
        Waits.until(() -> UserInfoManager.INSTANCE.getUserInfo().getIsvip() == 0);
        // Now's time in user_free_count marks today's free output as used.
        PrefsUtil.putValue("user_free_count", System.currentTimeMillis());
        // The action throws if access is granted, which fails the test; the gate must start the
        // pay screen instead.
        VipGuard.INSTANCE.checkAccess(mine.get(), () -> { throw new AssertionError("granted"); });
        assertEquals(SVipPayActivity.class.getName(), shadowOf(mine.get()).getNextStartedActivity().getComponent().getClassName());
        mine.destroy();
    }

    /**
     * Text of the latest toast, whether plain or built on a custom view.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast(); // a plain text toast has no view
        }
        // A custom toast's text is read from its android.R.id.message TextView; a view without
        // that id gives a NullPointerException here.
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
