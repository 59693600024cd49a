/*
 * Mine screen: it shows either a login prompt or the user's profile with a function list, and it
 * sends list clicks to help, service, about, cache clearing, account or VIP payment. initView
 * registers the view model, seeds its userInfo LiveData from UserInfoManager and builds the
 * adapter. initListener observes userInfo and rebuilds the layout and list on every change. The
 * registration made in initView is undone in onDestroy.
 */
package cn.taltelix.scanner.ui.user;

import android.content.res.TypedArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.MineFunctionData;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.binding.LoginBinding;
import cn.taltelix.scanner.ui.WebActivity;
import cn.taltelix.scanner.util.UserInfoManager;

import app.ui.databinding.image.ImageLoader;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fensario.baselibrary.base.adapter.DataBindingAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class LoginActivity extends BaseTitleActivity<LoginBinding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    /**
     * Created in initView; the userInfo observer fills it through this getter.
     */
    public DataBindingAdapter<MineFunctionData> getFunctionAdapter()
    {
        return this.functionAdapter;
    }
    /**
     * 功能列表
     */
    public DataBindingAdapter<MineFunctionData> functionAdapter;

    @Override
    public void initView() {
        super.initView();
        getViewModel().register();

        UserInfoData data = UserInfoManager.INSTANCE.getUserInfo();

        // With no stored user the title is empty and userInfo gets no value, so its observer has
        // nothing to deliver and the list stays empty until a user arrives.
        if (data != null) {
            // 登陆
            applyTitleResUnderline(getBinding().includedBack,R.string.mine_title, false);
            // 触发绑定
            getViewModel().getUserInfo().setValue(data);
        } else {
            //空标题
            applyTitleWithUnderline(getBinding().includedBack,"", false);
        }


        // Each row inflates list_item_mine_function, and the row's root view is the click target.
        functionAdapter = new DataBindingAdapter<>(this, R.layout.list_item_mine_function, 1, new DataBindingAdapter.DefaultItemListener<MineFunctionData>() {
            @Override
            public View findClickView(ViewDataBinding binding) {
                return binding.getRoot();
            }

            @Override
            public void onItemClick(int position, MineFunctionData itemData) {
                super.onItemClick(position, itemData);

                String text = itemData.getText();


                // Items are told apart by comparing their text with string resources, so renaming
                // a string or list entry changes which action runs, and text that matches none
                // does nothing; for example, the VIP text opens SVipPayActivity.
                if (!Objects.equals(text, getString(R.string.mine_vip))) {
                    if (Objects.equals(text, getString(R.string.mine_question))) {
                        WebActivity.Companion.start(LoginActivity.this, "http://service.example/h5app/content/104/usehelp", getString(R.string.mine_question));
                    } else if (Objects.equals(text, getString(R.string.mine_service))) {
                        WebActivity.Companion.start(LoginActivity.this, "http://service.example/h5app/suggest/104/20D49C", getString(R.string.mine_service));

                    } else if (!Objects.equals(text,getString(R.string.mine_about))) {

                        if (Objects.equals(text, getString(R.string.mine_cache))) {
                            // Clears the external cache and then the internal cache, and then
                            // confirms with a toast.
                            CleanUtils.cleanExternalCache();
                            CleanUtils.cleanInternalCache();
                            showToast(R.string.mine_cache_toast);

                        } else if (Objects.equals(text, getString(R.string.mine_account))) {
                            // This screen finishes when it opens the account screen, and
                            // AccountActivity starts it again on Back.
                            openActivity(AccountActivity.class);
                            finish();

                        }
                    } else {
                        openActivity(AboutActivity.class);
                    }
                } else {
                    openActivity(SVipPayActivity.class);
                }
            }
        });
        getBinding().listMineFunction.setLayoutManager(new LinearLayoutManager(this));
        getBinding().listMineFunction.setAdapter(this.functionAdapter);
    }

    /**
     * 登陆数据处理
     */
    @Override
    public void initListener() {
        super.initListener();
        // A user fetched again elsewhere (after a payment) refreshes this screen.
        UserInfoManager.INSTANCE.getUserInfoCache().observe(this, user -> { if (user != null) getViewModel().getUserInfo().setValue(user); });
        getViewModel().getUserInfo().observe(this, new Observer<UserInfoData>() {
            @Override
            public void onChanged(UserInfoData data) {
                LogUtils.i("initViewObservable:" + data);


                // A userid above zero counts as logged in; zero or a negative value shows the
                // login layout instead.
                if (data.getUserid() > 0) {
                    // 登陆
                    LoginActivity.this.getBinding().layoutUserLogin.setVisibility(View.GONE);
                    LoginActivity.this.getBinding().layoutUserInfo.setVisibility(View.VISIBLE);
                    LoginActivity.this.getBinding().userName.setText(data.getNickname() + "   ID:" + data.getUserid());

                    //加载在线图片
                    ImageLoader.load(LoginActivity.this, data.getFaceurl(), LoginActivity.this.getBinding().userPhoto, R.drawable.icn_default_user_photo);

                    // An isvip of 0 hides the badge and shows the full list; any other value shows
                    // the badge and info and drops the first list entry.
                    if (data.getIsvip() == 0) {
                        //不是会员

                        LoginActivity.this.getBinding().vipImage.setVisibility(View.GONE);

                        LoginActivity.this.getBinding().vipInfo.setVisibility(View.GONE);

                        //普通用户
                        ArrayList<MineFunctionData> functions = new ArrayList<>();
                        // Texts and icons come from two parallel arrays read by the same index;
                        // the loop runs over the icon count, so the text array needs at least that
                        // many entries, and the TypedArray is recycled after use.
                        String[] texts = LoginActivity.this.getResources().getStringArray(R.array.mine_function_text);
                        TypedArray icons = LoginActivity.this.getResources().obtainTypedArray(R.array.mine_function_icon);
                        int length = icons.length();
                        for (int i = 0; i < length; i++) {
                            // An entry with no resource gives 0.
                            int resourceId = icons.getResourceId(i, 0);
                            String str = texts[i];
                            functions.add(new MineFunctionData(resourceId, str, ""));
                        }
                        LoginActivity.this.getFunctionAdapter().setItems(functions);
                        icons.recycle();
                    } else {
                        //  vip和永久vip
                        LoginActivity.this.getBinding().vipImage.setVisibility(View.VISIBLE);
                        LoginActivity.this.getBinding().vipInfo.setVisibility(View.VISIBLE);

                        LoginActivity.this.getBinding().userPhoto.setBackgroundResource(R.drawable.bg_vip_tag);

                        // For isvip 1, viptime is in seconds and is cast to long before being
                        // multiplied by 1000 so the product cannot overflow int; for example,
                        // 86400 becomes 86400000 ms. An isvip of 2 shows the permanent text, and
                        // any other value leaves vipInfo's text unchanged.
                        if (data.getIsvip() == 1) {
                            String string = LoginActivity.this.getString(R.string.login_vip_time);
                            String format = String.format(string, TimeUtils.date2String(new Date(((long) data.getViptime()) * 1000), "yyyy-MM-dd"));
                            LoginActivity.this.getBinding().vipInfo.setText(format);
                        } else if (data.getIsvip() == 2) {
                            LoginActivity.this.getBinding().vipInfo.setText(LoginActivity.this.getString(R.string.login_vip_time_forever));
                        }


                        //vip用户
                        ArrayList<MineFunctionData> functions = new ArrayList<>();
                        String[] texts = LoginActivity.this.getResources().getStringArray(R.array.mine_function_text);
                        TypedArray icons = LoginActivity.this.getResources().obtainTypedArray(R.array.mine_function_icon);
                        int length2 = icons.length();
                        // vip用户不显示第一项
                        for (int i2 = 1; i2 < length2; i2++) {
                            int resourceId2 = icons.getResourceId(i2, 0);
                            String str2 = texts[i2];
                            functions.add(new MineFunctionData(resourceId2, str2, ""));
                        }
                        LoginActivity.this.getFunctionAdapter().setItems(functions);
                        icons.recycle();
                    }


                } else {
                    //  没有登陆
                    LoginActivity.this.getBinding().layoutUserLogin.setVisibility(View.VISIBLE);
                    LoginActivity.this.getBinding().layoutUserInfo.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initView once the activity is destroyed.
        getViewModel().unregister();
    }
}
