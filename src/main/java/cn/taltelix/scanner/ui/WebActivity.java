/*
 * Shows a web page on a titled screen. Companion.start puts a url and a title into an Intent as
 * extras and launches the activity. initParams copies those extras into the title and url fields.
 * initView then applies the title to the back bar and loads the url into the web view. Both fields
 * start as empty strings and keep that value when an extra is absent.
 */
package cn.taltelix.scanner.ui;

import android.app.Activity;
import android.content.Intent;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.WebBinding;

import com.fensario.baselibrary.base.BaseViewModel;

public final class WebActivity extends BaseTitleActivity<WebBinding, BaseViewModel> {
    /**
     * Static holder so callers can write WebActivity.Companion.start without an instance.
     */
    public static final Companion Companion = new Companion();
    private String title = "";
    private String url = "";

    public static final class Companion {
        private Companion() {
        }

        // Opens the page with an empty title.
        public static void start(Activity activity, String url) {
            WebActivity.Companion.start(activity, url, "");
        }

        /**
         * The extra keys here must match the ones read in initParams.
         */
        public final void start(Activity activity, String url, String title) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("intent_url", url);
            intent.putExtra("intent_title", title);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        super.initView();
        // Uses the title and url that initParams read before the views were bound.
        applyTitle(getBinding().commonBack, this.title);
        getBinding().webView.loadUrl(this.url);
    }

    @Override
    public void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            // A null extra, or a null intent, leaves the field at its empty-string default rather
            // than storing null.
            String urlExtra = intent.getStringExtra("intent_url");
            if (urlExtra != null) {
                this.url = urlExtra;
            }
        }
        // Each extra is null-checked on its own, so a url arriving without a title still loads,
        // with the title left empty.
        Intent titleIntent = getIntent();
        if (titleIntent != null) {
            String titleExtra = titleIntent.getStringExtra("intent_title");
            if (titleExtra != null) {
                this.title = titleExtra;
            }
        }
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
