/*
 * Shows a consent dialog that back press and outside touches cannot close, and stores acceptance
 * in PrefsUtil under the class's simple name. showIfNeeded reads that flag first: it returns true
 * when consent is already stored; otherwise it shows the dialog and returns false, so the caller
 * must not proceed on false. onCreateView builds the text with two clickable blue ranges that open
 * web pages, and onActivityCreated sizes the window afterwards. Confirm writes the flag and closes
 * the dialog, while exit closes it and quits the app.
 */
package cn.taltelix.scanner.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cn.taltelix.scanner.R
import cn.taltelix.scanner.binding.PrivacyPolicyLayoutBinding
import cn.taltelix.scanner.ui.WebActivity
import cn.taltelix.scanner.util.PrefsUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class PrivacyPolicyDialog : DialogFragment() {

    companion object {
        fun showIfNeeded(activity: AppCompatActivity): Boolean {
            // A missing flag reads as false, so a fresh install always shows the dialog.
            val privacy = PrefsUtil.getValue(PrivacyPolicyDialog::class.java.simpleName, false) as Boolean
            if (privacy) {
                return true
            }
            val privacyPolicyDialog = PrivacyPolicyDialog()
            // The fragment tag is the host activity's class name.
            privacyPolicyDialog.show(activity.supportFragmentManager, activity.javaClass.simpleName)
            return false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is the screen width less 55dp on each side.
        val width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55F) * 2//屏幕宽度固定，高度随内容自适应
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.setLayout(width, height)//必须在onActivityCreated中才有效
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The no-title feature has to be requested before the dialog gets its content.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val binding: PrivacyPolicyLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_policy, container, false)
        // The text must contain 《 and 》, because a missing one makes indexOf return -1 and setSpan
        // then throws; the end index adds 1 so the closing 》 falls inside the span.
        val spannableString = SpannableString(getString(R.string.privacy_policy_content))
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // activity is null once the dialog is detached, and then the tap does nothing.
                activity?.let { WebActivity.Companion.start(it, "http://sysapp.scanner.example/h5app/content/104/userservice") }
            }
        }, spannableString.indexOf("《"), spannableString.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_color_blue)), spannableString.indexOf("《"), spannableString.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This uses lastIndexOf, so the link covers the last bracketed title; if the text holds
        // only one, both links land on the same range.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let { WebActivity.Companion.start(it, "http://sysapp.scanner.example/h5app/content/104/privacy") }
            }
        }, spannableString.lastIndexOf("《"), spannableString.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_color_blue)), spannableString.lastIndexOf("《"), spannableString.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.privacyPolicyContent.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.privacyPolicyContent.movementMethod = LinkMovementMethod.getInstance()

        binding.exitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                AppUtils.exitApp()
            }
        })

        binding.confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This is the same key that showIfNeeded reads, so changing one means changing
                // both.
                PrefsUtil.putValue(PrivacyPolicyDialog::class.java.simpleName, true)
                dismiss()
            }
        })

        isCancelable = false
        return binding.root
    }
}
