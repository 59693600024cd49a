/*
 * Shows the about screen with a title from a string resource and two rows that each open the web
 * screen on a fixed page: one for the user agreement and one for the privacy policy.
 */
package cn.taltelix.scanner.ui.user;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.AgreementBaseBinding;
import cn.taltelix.scanner.ui.WebActivity;

import com.fensario.baselibrary.base.BaseViewModel;

public final class AboutActivity extends BaseTitleActivity<AgreementBaseBinding, BaseViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        // super.initView runs first so the base setup is in place before the title bar in
        // commonBack is filled and the click listeners are attached.
        applyTitle(getBinding().commonBack,getString(R.string.mine_about));
        // 标题使用默认值
        getBinding().userAgreement.setOnClickListener((v) ->{
            WebActivity.Companion.start(this, "http://service.example/h5app/content/104/userservice");

        });
        getBinding().userPrivacyPolicy.setOnClickListener((v) ->{
            WebActivity.Companion.start(this, "http://service.example/h5app/content/104/privacy");

        });
    }
}
