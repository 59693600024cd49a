package cn.taltelix.scanner.ui.user;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Mine screen: shows either the login prompt or the user's profile with a function list that
 * depends on VIP status.
 */
public final class LoginActivity extends BaseTitleActivity<LoginBinding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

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
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        getViewModel().register();

        UserInfoData data = UserInfoManager.INSTANCE.getUserInfo();

        // With a stored user, pushing it into the LiveData runs the observer from initListener and
        // fills the screen.
        if (data != null) {
            // 登陆
            applyTitleResUnderline(getBinding().includedBack,R.string.mine_title, false);
            // 触发绑定
            getViewModel().getUserInfo().setValue(data);
        } else {
            //空标题
            applyTitleWithUnderline(getBinding().includedBack,"", false);
        }


        functionAdapter = new DataBindingAdapter<>(this, R.layout.list_item_mine_function, 1, new DataBindingAdapter.DefaultItemListener<MineFunctionData>() {
            @Override
            public View findClickView(ViewDataBinding binding) {
                return binding.getRoot();
            }

            @Override
            public void onItemClick(int position, MineFunctionData itemData) {
                super.onItemClick(position, itemData);

                String text = itemData.getText();


                // Items are matched by their displayed string, so the text in mine_function_text
                // must equal these string resources.
                if (!Intrinsics.areEqual(text, getString(R.string.mine_vip))) {
                    if (Intrinsics.areEqual(text, getString(R.string.mine_question))) {
                        WebActivity.Companion companion = WebActivity.Companion;
                        LoginActivity activity = LoginActivity.this;
                        String string = activity.getString(R.string.mine_question);
                        companion.start(activity, "http://service.example/h5app/content/104/usehelp", string);
                    } else if (Intrinsics.areEqual(text, getString(R.string.mine_service))) {
                        WebActivity.Companion companion2 = WebActivity.Companion;
                        LoginActivity activity2 = LoginActivity.this;
                        String string2 = activity2.getString(R.string.mine_service);
                        companion2.start(activity2, "http://service.example/h5app/suggest/104/20D49C", string2);

                    } else if (!Intrinsics.areEqual(text,getString(R.string.mine_about))) {

                        if (Intrinsics.areEqual(text, getString(R.string.mine_cache))) {
                            CleanUtils.cleanExternalCache();
                            CleanUtils.cleanInternalCache();
                            showToast(R.string.mine_cache_toast);

                        } else if (Intrinsics.areEqual(text, getString(R.string.mine_account))) {
                            openActivity(AccountActivity.class);
                            // Closes this screen on opening the account screen; AccountActivity
                            // reopens it on back.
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
        RecyclerView view = getBinding().listMineFunction;
        view.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView view2 = getBinding().listMineFunction;
        DataBindingAdapter<MineFunctionData> funcAdapter = this.functionAdapter;
        view2.setAdapter(funcAdapter);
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


                // A user id of 0 or less counts as not logged in.
                if (data.getUserid() > 0) {
                    // 登陆
                    RelativeLayout relativeLayout = LoginActivity.this.getBinding().layoutUserLogin;
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    relativeLayout.setVisibility(8);
                    LinearLayout linearLayout = LoginActivity.this.getBinding().layoutUserInfo;
                    linearLayout.setVisibility(0);
                    LoginActivity.this.getBinding().userName.setText(data.getNickname() + "   ID:" + data.getUserid());

                    //加载在线图片
                    ImageLoader.load(LoginActivity.this, data.getFaceurl(), LoginActivity.this.getBinding().userPhoto, R.drawable.icn_default_user_photo);

                    if (data.getIsvip() == 0) {
                        //不是会员

                        ImageView imageView = LoginActivity.this.getBinding().vipImage;
                        imageView.setVisibility(8);

                        TextView textView = LoginActivity.this.getBinding().vipInfo;
                        textView.setVisibility(8);

                        //普通用户
                        ArrayList arrayList = new ArrayList();
                        String[] stringArray = LoginActivity.this.getResources().getStringArray(R.array.mine_function_text);
                        TypedArray obtainTypedArray = LoginActivity.this.getResources().obtainTypedArray(R.array.mine_function_icon);
                        int length = obtainTypedArray.length();
                        // Reads one text per icon, so mine_function_text needs at least as many
                        // entries as mine_function_icon.
                        for (int i = 0; i < length; i++) {
                            int resourceId = obtainTypedArray.getResourceId(i, 0);
                            String str = stringArray[i];
                            arrayList.add(new MineFunctionData(resourceId, str, ""));
                        }
                        LoginActivity.this.getFunctionAdapter().setItems(arrayList);
                        // The TypedArray is recycled only after all resource ids have been read.
                        obtainTypedArray.recycle();
                    } else {
                        //  vip和永久vip
                        ImageView imageView2 = LoginActivity.this.getBinding().vipImage;
                        imageView2.setVisibility(0);
                        TextView textView2 = LoginActivity.this.getBinding().vipInfo;
                        textView2.setVisibility(0);

                        LoginActivity.this.getBinding().userPhoto.setBackgroundResource(R.drawable.bg_vip_tag);

                        // isvip 1 shows the expiry date; 2 shows the permanent label; other
                        // non-zero values leave the text unchanged.
                        if (data.getIsvip() == 1) {
                            TextView textView3 = LoginActivity.this.getBinding().vipInfo;
                            String string = LoginActivity.this.getString(R.string.login_vip_time);
                            // viptime is in seconds and is multiplied by 1000 for Date; the long
                            // cast comes first so it cannot overflow, e.g. 1700000000 gives
                            // 1700000000000 ms.
                            String format = String.format(string, Arrays.copyOf(new Object[]{TimeUtils.date2String(new Date(((long) data.getViptime()) * 1000), "yyyy-MM-dd")}, 1));
                            textView3.setText(format);
                        } else if (data.getIsvip() == 2) {
                            LoginActivity.this.getBinding().vipInfo.setText(LoginActivity.this.getString(R.string.login_vip_time_forever));
                        }


                        //vip用户
                        ArrayList arrayList2 = new ArrayList();
                        String[] stringArray2 = LoginActivity.this.getResources().getStringArray(R.array.mine_function_text);
                        TypedArray obtainTypedArray2 = LoginActivity.this.getResources().obtainTypedArray(R.array.mine_function_icon);
                        int length2 = obtainTypedArray2.length();
                        // vip用户不显示第一项
                        for (int i2 = 1; i2 < length2; i2++) {
                            int resourceId2 = obtainTypedArray2.getResourceId(i2, 0);
                            String str2 = stringArray2[i2];
                            arrayList2.add(new MineFunctionData(resourceId2, str2, ""));
                        }
                        LoginActivity.this.getFunctionAdapter().setItems(arrayList2);
                        obtainTypedArray2.recycle();
                    }


                } else {
                    //  没有登陆
                    RelativeLayout relativeLayout2 = LoginActivity.this.getBinding().layoutUserLogin;
                    relativeLayout2.setVisibility(0);
                    LinearLayout linearLayout2 = LoginActivity.this.getBinding().layoutUserInfo;
                    linearLayout2.setVisibility(8);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getViewModel().unregister();
    }
}
