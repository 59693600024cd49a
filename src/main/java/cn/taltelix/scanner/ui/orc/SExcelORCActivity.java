/*
 * Shows the pages of a scanned folder, sends them for table recognition and lets the user export
 * the result as a spreadsheet. initParams collects the folder's files, and initView previews the
 * first one and starts requestOrc; the view model answers through two live data streams observed
 * in initListener. A non-empty page URL replaces the preview with a WebView and reveals the export
 * button. After VipGuard grants access, that button calls a script in the page, and any download
 * the page starts is handed to the view model's saveExcelFromBase64. A saved path opens
 * OutPutFileActivity and closes this screen.
 */
package cn.taltelix.scanner.ui.orc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.ResultWebLayoutBinding;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.ui.file.OutPutFileActivity;
import cn.taltelix.scanner.ui.user.LoginActivity;
import cn.taltelix.scanner.util.PrefsUtil;
import cn.taltelix.scanner.util.UserInfoManager;
import cn.taltelix.scanner.util.VipGuard;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fensario.baselibrary.base.view.ConfirmDialog;

import app.ui.databinding.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拍照识别成excel
 */
public final class SExcelORCActivity extends BaseTitleActivity<ResultWebLayoutBinding, ExcelORCViewModel> {
    private static final String TAG= SExcelORCActivity.class.getSimpleName();
    /**
     * Pages of the scanned folder, in the order listFiles() returns them, which is not guaranteed
     * to be sorted; filled by initParams and only read afterwards.
     */
    private ArrayList<File> files = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orc_excel;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        // The title text is empty, and the right-hand title button is styled as the export button
        // but stays hidden until a result page is loaded.
        applyTitle(getBinding().layoutTitle, "");
        getBinding().layoutTitle.commonRight.setBackgroundResource(R.drawable.bg_green_corner_2);
        getBinding().layoutTitle.commonRight.setText(getString(R.string.edit_title_output));
        getBinding().layoutTitle.commonRight.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
        getBinding().layoutTitle.commonRight.setVisibility(View.GONE);
        configureWebView(this,getBinding().resoutWeb);
        // Only onGranted is handled here, so the export runs only once VipGuard calls it.
        getBinding().layoutTitle.commonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipGuard.INSTANCE.checkAccess(SExcelORCActivity.this, new VipGuard.Callback() {
                    @Override
                    public void onGranted() {
                        // The name has minute precision, so two exports in the same minute get the
                        // same name; it is passed as a single-quoted script argument.
                        String fileName="excel"+TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
                        // Calls the page's own sysapp_downfile function, which needs JavaScript
                        // enabled in configureWebView and a result page already loaded; the button
                        // is therefore hidden until then.
                        getBinding().resoutWeb.loadUrl("javascript:sysapp_downfile(1,'"+fileName+"')");
                    }
                });
            }
        });
        // An empty folder or a missing extra leaves no page: the screen closes without a request.
        if (files.isEmpty()) {
            finish();
            return;
        }
        // The first page is previewed while recognition runs; the other pages are only uploaded.
        ImageLoader.load(this,files.get(0),getBinding().imageSource);
        requestOrc();
    }

    @Override
    public void initParams() {
        super.initParams();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String folderPath=bundle.getString("intent_file_path");
            if (folderPath != null){
                File folder = new File(folderPath);
                if (folder.exists() && folder.isDirectory()){
                    File[] pages = folder.listFiles();
                    // listFiles() returns null when the folder cannot be read: no pages then.
                    if (pages != null) files.addAll(Arrays.asList(pages));
                }
            }else{
                finish();
            }
        }
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public void initListener() {
        super.initListener();
        getViewModel().getWeburlLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                dismissLoadingDialog();
                // An empty or null URL means recognition failed; the dialog gets four strings
                // (title, message and two button labels), its negative choice returns to
                // MainActivity and its positive choice just closes this screen.
                if (StringUtils.isEmpty(url)){
                    //处理提示
                    ConfirmDialog.Companion.show(SExcelORCActivity.this
                            , new String[]{getString(R.string.output_excel_fail_title)
                                    , getString(R.string.output_excel_fail_content)
                                    , getString(R.string.output_excel_fail_retake)
                                    , getString(R.string.output_excel_fail_back)}
                            , new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onNegative() {
                                    openActivity(MainActivity.class);
                                    finish();
                                }

                                @Override
                                public void onPositive(Object data) {
                                    finish();
                                }
                            });
                }else{
                    //展示识别结果
                    getBinding().resoutWeb.loadUrl(url);
                    // The export button and the WebView appear only after a result URL has been
                    // loaded, replacing the page preview.
                    getBinding().layoutTitle.commonRight.setVisibility(View.VISIBLE);
                    getBinding().imageSource.setVisibility(View.GONE);
                    getBinding().resoutWeb.setVisibility(View.VISIBLE);
                }
            }
        });
        getViewModel().getDownloadPathLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String filePath) {
                // An empty path means saving failed, and the user stays on this screen with a
                // toast and can export again.
                dismissLoadingDialog();
                if (StringUtils.isEmpty(filePath)){
                    //提示保存不成功
                    showToast(R.string.output_file_fail);
                }else{
                    long time = System.currentTimeMillis();
                    // Stores the current time in milliseconds under the "user_free_count" key
                    // before leaving.
                    PrefsUtil.putValue("user_free_count",time);
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath",filePath);
                    // The saved path travels under the "filePath" key, and this screen finishes so
                    // that back navigation skips it.
                    openActivityWithBundle(OutPutFileActivity.class,bundle);
                    finish();
                }
            }
        });
    }

    /**
     * Recognition needs the logged-in user's devcode. Without user info the login screen opens and
     * this screen stays open, and nothing in this class repeats the request afterwards.
     */
    private void requestOrc(){
        UserInfoData userInfo=UserInfoManager.INSTANCE.getUserInfo();
        if(userInfo!=null){
            getViewModel().uploadAndConvert(userInfo.getDevcode(),files);
        }else{
            openActivity(LoginActivity.class);
        }
    }

    private void configureWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();

        // Always save WebView state.
        webView.setSaveEnabled(true);
        settings.setAllowFileAccess(true);
        // Needed for the javascript: call made by the export button.
        settings.setJavaScriptEnabled(true);
        // Together with the wide viewport, the page is laid out at its own width and then zoomed
        // out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // The mixed content mode exists from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Plugin state and render priority apply only below API 18, so they are set only on those
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new ExcelWebViewClient());
        // Downloads started by the page are not fetched by the system; instead, their url and mime
        // type go to the view model's saveExcelFromBase64.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(
                    String url,
                    String userAgent,
                    String contentDisposition,
                    String mimetype,
                    long contentLength) {
                getViewModel().saveExcelFromBase64(url,mimetype);
            }
        });
    }

    /**
     * Keeps every navigation inside this WebView: shouldOverrideUrlLoading loads the URL itself
     * and returns true, so no other app is asked to open it. Load errors are only logged, and the
     * page start and finish callbacks do nothing.
     */
    public static final class ExcelWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.i("onReceivedError:"+description);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }
}
