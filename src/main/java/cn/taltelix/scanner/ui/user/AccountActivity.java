/*
 * Account screen bound to AccountViewModel. When the model emits its delete event, the screen
 * shows a confirm dialog whose positive button calls deleteUser. Pressing Back starts
 * LoginActivity and closes this screen.
 */
package cn.taltelix.scanner.ui.user;

import androidx.lifecycle.Observer;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.AccountBase;

import com.fensario.baselibrary.base.view.ConfirmDialog;

public final class AccountActivity extends BaseTitleActivity<AccountBase, AccountViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
    @Override
    public void initListener() {
        super.initListener();
        // The observer is tied to this activity's lifecycle, and only the emission matters; the
        // Boolean value is never read.
        getViewModel().getDeleteEvent().observe(this, new Observer<Boolean>(){

            @Override
            public void onChanged(Boolean aBoolean) {
                // Passes the title, confirm and cancel strings to the dialog; choosing cancel does
                // nothing, so the account stays as it is.
                ConfirmDialog.Companion.show(AccountActivity.this, new String[]{getString(R.string.mine_account_del_title), getString(R.string.mine_account_del_confirm), getString(R.string.mine_account_del_cancel)}, new ConfirmDialog.ConfirmListener(){

                    @Override
                    public void onPositive(Object obj) {
                        getViewModel().deleteUser();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        applyTitleResUnderline(getBinding().mBackLayout,R.string.mine_account_title, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // LoginActivity finishes itself when it opens this screen, so Back starts it again here
        // instead of returning to it.
        openActivity(LoginActivity.class);
        finish();
    }
}
