/*
 * A two-button screen whose only state is one path string from the intent extras; the buttons pass
 * it to FileViewModel for sharing or close the screen.
 */
package cn.taltelix.scanner.ui.file;

import android.os.Bundle;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.TwoButtonLayoutBinding;

import com.fensario.baselibrary.base.BaseActivity;

/**
 * 导出完成：分享导出的文件("filePath")或返回
 */
public final class OutPutFileActivity extends BaseActivity<TwoButtonLayoutBinding, FileViewModel> {
    private String filePath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_put_file;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initParams() {
        super.initParams();
        Bundle bundle = getIntent().getExtras();
        // With no filePath string extra the field keeps its empty default, and share then receives
        // that.
        if (bundle != null && bundle.getString("filePath") != null) {
            filePath = bundle.getString("filePath");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().shareButton.setOnClickListener(view -> getViewModel().shareFile(filePath));
        getBinding().backButton.setOnClickListener(view -> finish());
    }
}
