/*
 * Decides whether a gated action may run, based on the current user from UserInfoManager. A VIP
 * gets the callback at once. A non-VIP whose stored user_free_count timestamp is not today sees
 * FreeChanceDialog, whose result either grants the callback or opens SVipPayActivity. Other
 * non-VIPs go to SVipPayActivity, and logged-out users go to LoginActivity; nothing here writes
 * user_free_count.
 */
package cn.taltelix.scanner.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cn.taltelix.scanner.bean.request.UserInfoData
import cn.taltelix.scanner.dialog.FreeChanceDialog
import cn.taltelix.scanner.ui.user.LoginActivity
import cn.taltelix.scanner.ui.user.SVipPayActivity
import com.blankj.utilcode.util.TimeUtils

object VipGuard {

    /**
     * The stored free count defaults to 0 when absent; TimeUtils.isToday decides whether it counts as none
     * left.
     */
    private fun hasFreeCount(): Boolean {
        // Example: with no stored value, the default 0L is the epoch start, not today, so this
        // returns true.
        return !TimeUtils.isToday(PrefsUtil.getValue("user_free_count", 0L) as Long)
    }

    private class PayResultListener(
        private val output: Callback,
        private val activity: AppCompatActivity
    ) : FreeChanceDialog.FreeChanceListener {
        override fun onResult(granted: Boolean) {
            if (granted) {
                output.onGranted()
            } else {
                activity.startActivity(Intent(activity, SVipPayActivity::class.java))
            }
        }
    }

    private fun confirmThenPay(activity: AppCompatActivity, output: Callback) {
        FreeChanceDialog.companion.show(activity, PayResultListener(output, activity))
    }

    fun checkAccess(activity: AppCompatActivity, output: Callback) {
        val u: UserInfoData? = UserInfoManager.getUserInfo()
        // Only the two fall-through branches build an Intent; the others return early after
        // handing off.
        val next: Intent = if (u != null) {
            if (u.isvip > 0) {
                output.onGranted()
                return
            } else if (hasFreeCount()) {
                confirmThenPay(activity, output)
                return
            } else {
                Intent(activity, SVipPayActivity::class.java)
            }
        } else {
            Intent(activity, LoginActivity::class.java)
        }
        activity.startActivity(next)
    }

    interface Callback {
        fun onGranted()
    }
}
