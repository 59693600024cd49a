/*
 * Robolectric tests of the signed-in side of the app: WeChat login on the Me screen, the profile
 * and its function rows, logging out, deleting the account, and the About links. setUp starts a
 * StandInServer and clears the user held by UserInfoManager, and tearDown stops that server, so
 * each test begins with no login and a new backend. Logins go through the WeChat helper, which
 * plays WeChat's answer into the app's entry activity. Most checks then read the intent a screen
 * started through Robolectric's shadow, and Waits.until polls for work that finishes after a
 * click.
 */
package cn.taltelix.scanner.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Restore;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.binding.AgreementBaseBinding;
import cn.taltelix.scanner.binding.MainActivityBase;
import cn.taltelix.scanner.binding.LoginBinding;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.ui.WebActivity;
import cn.taltelix.scanner.util.UserInfoManager;

import com.fensario.baselibrary.base.LoadingDialog;
import com.fensario.baselibrary.base.view.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendEndpoints;
import standin.StandInServer;

/** WeChat login, the profile and its rows, log out, delete account, about. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * Backend the app talks to during a test; started in setUp and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * The login screen a test built, if any; tearDown destroys only the controller held here, so a
     * test that builds other screens destroys those itself.
     */
    private ActivityController<LoginActivity> mine;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // UserInfoManager.INSTANCE is a singleton that can outlive one test, so the user is
        // cleared before each test.
        UserInfoManager.INSTANCE.clearUserInfo();
    }

    @After
    public void tearDown() {
        // Null when a test never logged in, as in the About and delete-question tests.
        if (mine != null) mine.destroy();
        server.stop();
    }

    @Test
    public void wechatLoginShowsTheUserAndHomeKeepsItAfterRestart() {
        mine = WeChat.logIn("c1");
        LoginBinding binding = WeChat.binding(mine.get());
        // The label joins the name and ID the server gives for code c1, with three spaces between
        // them.
        assertEquals("WeChat c1   ID:10001", binding.userName.getText().toString());
        // Six function rows once a user is logged in.
        assertEquals(6, binding.listMineFunction.getAdapter().getItemCount());

        // Row 1 is the help row: it starts WebActivity with the page's address in the intent_url
        // extra.
        WeChat.clickRow(binding.listMineFunction, 1);
        Intent help = shadowOf(mine.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://service.example/h5app/content/104/usehelp", help.getStringExtra("intent_url"));

        // A new process: memory is gone, the stored user is read back and its avatar fetched.
        UserInfoManager.INSTANCE.getUserInfoCache().setValue(null);
        // setup() runs create, start and resume, so Home's start-up reads the stored user back.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView avatar = ((MainActivityBase) WeChat.binding(home.get())).imageAppIcon;
        // Polls until the avatar view holds a bitmap 132 pixels wide, so the check waits for the
        // fetched image rather than reading the view right after setup.
        Waits.until(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 132);
        // tearDown only destroys mine, so Home is destroyed here.
        home.destroy();
    }

    @Test
    public void logOutClearsTheUserAndDeleteRemovesItFromTheServer() {
        mine = WeChat.logIn("c1");
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        ViewGroup root = (ViewGroup) WeChat.binding(account.get()).getRoot();
        // The third child of the account screen's root is the log-out row, as the checks after it
        // show; reordering that layout breaks this index.
        root.getChildAt(2).performClick();
        // Log-out clears the user at once, before the screen finishes.
        assertNull(UserInfoManager.INSTANCE.getUserInfo());
        Waits.until(() -> account.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(account.get()).getNextStartedActivity().getComponent().getClassName());
        account.destroy();
        // mine is reassigned next, so the first login's screen is destroyed now rather than in
        // tearDown.
        mine.destroy();

        mine = WeChat.logIn("c1");
        // After the second login the backend holds a user under this id.
        assertTrue(BackendEndpoints.hasUser("104openid_c1"));
        ActivityController<AccountActivity> account2 = Robolectric.buildActivity(AccountActivity.class).setup();
        // ask taps the delete row and returns once the confirm dialog, added under the tag
        // AccountActivity, is in the fragment manager.
        DialogFragment confirm = (DialogFragment) ask(account2).get().getSupportFragmentManager().findFragmentByTag("AccountActivity");
        // Confirming removes the user from the backend and locally and finishes the screen; both
        // checks wait for the finish first.
        confirm.requireDialog().findViewById(R.id.btn_yes).performClick();
        Waits.until(() -> account2.get().isFinishing());
        assertFalse(BackendEndpoints.hasUser("104openid_c1"));
        assertNull(UserInfoManager.INSTANCE.getUserInfo());
        account2.destroy();
    }

    @Test
    public void deleteQuestionClosesAfterTheProcessEndedAndNoStoredUserLeavesNoLoading() {
        // No login here, so the delete is later confirmed with no stored user.
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        // The screen is rebuilt as after process death with the question open; the callback sets
        // ConfirmDialog's static listener to null, as a new process starts with it unset.
        account = Restore.afterProcessDeath(ask(account), () -> ConfirmDialog.setListener(null));
        // The rebuilt screen must not bring the question back without its listener.
        assertNull(account.get().getSupportFragmentManager().findFragmentByTag("AccountActivity"));

        DialogFragment confirm = (DialogFragment) ask(account).get().getSupportFragmentManager().findFragmentByTag("AccountActivity");
        confirm.requireDialog().findViewById(R.id.btn_yes).performClick();
        // Runs the work the click posted to the main looper before the dialog checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A loading dialog was made for the delete, but with no stored user it is already closed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        account.destroy();
    }

    /** Taps "delete account" and waits for the question. */
    private static ActivityController<AccountActivity> ask(ActivityController<AccountActivity> account) {
        ((ViewGroup) WeChat.binding(account.get()).getRoot()).getChildAt(1).performClick();
        // DialogFragment.show commits its transaction later, so the fragment is polled for rather
        // than looked up straight after the click.
        Waits.until(() -> account.get().getSupportFragmentManager().findFragmentByTag("AccountActivity") != null);
        return account;
    }

    @Test
    public void aboutRowsOpenTheirPages() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        AgreementBaseBinding binding = WeChat.binding(about.get());
        binding.userAgreement.performClick();
        // getNextStartedActivity takes started intents off in order, so each assert reads the page
        // its own row opened.
        assertEquals("http://service.example/h5app/content/104/userservice", shadowOf(about.get()).getNextStartedActivity().getStringExtra("intent_url"));
        binding.userPrivacyPolicy.performClick();
        assertEquals("http://service.example/h5app/content/104/privacy", shadowOf(about.get()).getNextStartedActivity().getStringExtra("intent_url"));
        about.destroy();
    }
}
