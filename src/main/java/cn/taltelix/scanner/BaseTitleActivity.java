/*
 * Styles the shared back-arrow title bar for activities that extend this class. Each public apply
 * method fills in default colours or turns a string resource into text, then hands off to
 * applyTitleBar. applyTitleBar sets the text, the colours, the underline visibility and the
 * back-button click.
 */
package cn.taltelix.scanner;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.binding.CommonBackLayoutBinding;

import com.fensario.baselibrary.base.BaseActivity;
import com.fensario.baselibrary.base.BaseViewModel;

public abstract class BaseTitleActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
    /**
     * Returns true for every subclass that does not override it.
     */
    @Override // com.fensario.baselibrary.base.BaseActivity
    public boolean isImmersive() {
        return true;
    }

    /**
     * Default look: light black text on the primary colour, with the underline shown.
     */
    public final void applyTitle(CommonBackLayoutBinding titleBar, String title) {
        applyTitleBar(titleBar, title, R.color.text_color_light_black, R.color.colorPrimary, true);
    }

    public final void applyTitleWithUnderline(CommonBackLayoutBinding titleBar, String title, boolean underLine) {
        applyTitleBar(titleBar, title, R.color.text_color_light_black, R.color.colorPrimary, underLine);
    }

    public final void applyTitleResUnderline(CommonBackLayoutBinding titleBar, int textRes, boolean underLine) {
        // getString throws if textRes is not a valid string resource id.
        String string = getString(textRes);
        applyTitleBar(titleBar, string, R.color.text_color_light_black, R.color.colorPrimary, underLine);
    }

    public final void applyTitleRes(CommonBackLayoutBinding titleBar, int textRes) {
        applyTitleResUnderline(titleBar, textRes, true);
    }

    // Sets title text and colours, shows or hides the underline and makes the back button call onBackPressed.
    public final void applyTitleBar(CommonBackLayoutBinding titleBar, String title, int textColor, int bgColor, boolean underLine) {
        TextView textView = titleBar.commonTitle;
        textView.setText(title);
        // textColor and bgColor must be colour resource ids, because ContextCompat.getColor looks
        // them up as resources and cannot take raw ARGB values.
        textView.setTextColor(ContextCompat.getColor(this, textColor));
        // A hidden underline keeps its space, so the bar height does not change.
        titleBar.titleUnderLine.setVisibility(underLine ? View.VISIBLE : View.INVISIBLE);
        titleBar.rootLayout.setBackgroundColor(ContextCompat.getColor(this, bgColor));
        titleBar.commonBack.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                // The qualified this is needed, since a plain this here would mean the anonymous
                // listener.
                BaseTitleActivity.this.onBackPressed();
            }
        });
    }
}
