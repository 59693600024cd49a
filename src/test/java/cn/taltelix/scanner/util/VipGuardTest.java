/*
 * Robolectric tests of VipGuard.checkAccess, the gate run before an output step, hosted in an
 * AboutActivity built anew for each test. check runs the gate with an action that only counts its
 * runs, idles the main looper and reports the activity the gate started. Each test therefore reads
 * both whether the output ran and where the user was sent. user stores a logged-in user with a
 * chosen isvip value.
 */
package cn.taltelix.scanner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Restore;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.dialog.FreeChanceDialog;
import cn.taltelix.scanner.ui.user.AboutActivity;
import cn.taltelix.scanner.ui.user.LoginActivity;
import cn.taltelix.scanner.ui.user.SVipPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/** No user logs in first, a VIP passes, others get one free output a day, then the VIP screen. */
@RunWith(RobolectricTestRunner.class)
public class VipGuardTest {
    /**
     * How many times the gated action has run.
     */
    private final AtomicInteger outputs = new AtomicInteger();
    private ActivityController<AboutActivity> host;

    @Before
    public void setUp() {
        UserInfoManager.INSTANCE.clearUserInfo();
        host = Robolectric.buildActivity(AboutActivity.class).setup();
    }

    @After
    public void tearDown() {
        host.destroy();
    }

    private String check() {
        VipGuard.INSTANCE.checkAccess(host.get(), outputs::incrementAndGet);
        ShadowLooper.idleMainLooper();
        // Taking the next started intent removes it, so each call sees only what that gate
        // started; null means nothing was started.
        android.content.Intent next = shadowOf(host.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void user(int isvip) {
        // Only isvip changes between calls; the other fields are fixed.
        UserInfoManager.INSTANCE.saveUserInfo("t", new UserInfoData(7, "n", "", 1, 0, "104o", isvip, 0, ""));
    }

    @Test
    public void noUserLogsInAndVipPasses() {
        // With no stored user the gate starts LoginActivity and the action does not run.
        assertEquals(LoginActivity.class.getName(), check());
        // An isvip of 2 passes straight through: nothing is started and the action runs once.
        user(2);
        assertEquals(null, check());
        assertEquals(1, outputs.get());
    }

    @Test
    public void oneFreeOutputADayThenTheVipScreen() {
        user(0);
        // A non-VIP with no free output used today starts nothing; a dialog tagged with the host's
        // class name offers the free output.
        assertEquals(null, check());
        DialogFragment dialog = (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("AboutActivity");
        // free_out runs the action once.
        dialog.requireDialog().findViewById(R.id.free_out).performClick();
        assertEquals(1, outputs.get());
        PrefsUtil.putValue("user_free_count", System.currentTimeMillis()); // as every output step does

        // A second try the same day goes to the VIP screen, and the action stays at one run.
        assertEquals(SVipPayActivity.class.getName(), check());
        assertEquals(1, outputs.get());
    }

    @Test
    public void freeChanceQuestionClosesAfterTheProcessEnded() {
        user(0);
        check();
        // Rebuilds the host as after process death with the free-chance dialog open, its static
        // listener set to null as a new process starts with it.
        host = Restore.afterProcessDeath(host, () -> FreeChanceDialog.setListener(null));
        // The dialog is not restored, and the action never ran.
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("AboutActivity"));
        assertEquals(0, outputs.get());
    }
}
