/*
 * Builds the VIP screen from three parts: a fixed rights list read from two parallel resource
 * arrays, a price list filled by the view model's pay list, and a pay button that needs the rules
 * checkbox to be checked. Tapping a price row makes it the only selected row. On pay, the first
 * selected row is passed to PayHelper with the pay type taken from the radio button. The observer
 * and click handler in initListener use priceAdapter and payHelper, so initView must run first.
 * PayHelper is created in initView and unregistered in onDestroy.
 */
package cn.taltelix.scanner.ui.user;

import android.content.res.TypedArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.PayPriceData;
import cn.taltelix.scanner.bean.RightData;
import cn.taltelix.scanner.binding.LanguageSelectBinding;
import cn.taltelix.scanner.util.PayHelper;
import cn.taltelix.scanner.util.UserInfoManager;

import com.fensario.baselibrary.base.adapter.DataBindingAdapter;

import java.util.ArrayList;

/**
 * VIP centre: the rights, the price list and the pay type; the chosen price is paid through
 * PayHelper (2 = Alipay, 1 = WeChat Pay). A payment the server confirms reloads the user.
 */
public final class SVipPayActivity extends BaseTitleActivity<LanguageSelectBinding, VipPayViewModel> {
    private DataBindingAdapter<PayPriceData> priceAdapter;
    private PayHelper payHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_vip;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        applyTitleRes(getBinding().commonBackLayout, R.string.mine_vip);

        DataBindingAdapter<RightData> rightAdapter = new DataBindingAdapter<>(this, R.layout.list_item_rights, 1);
        String[] texts = getResources().getStringArray(R.array.vip_rights_text);
        TypedArray icons = getResources().obtainTypedArray(R.array.vip_rights_icon);
        ArrayList<RightData> rights = new ArrayList<>();
        // The loop bound comes from the icon array. texts needs at least as many entries, or
        // texts[i] throws; any extra texts are ignored, and an icon entry with no resource gives
        // id 0.
        for (int i = 0; i < icons.length(); i++) {
            rights.add(new RightData(texts[i], icons.getResourceId(i, 0)));
        }
        // The TypedArray is handed back once every id has been read; icons must not be read after
        // this call.
        icons.recycle();
        getBinding().recyclerViewSecond.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerViewSecond.setAdapter(rightAdapter);
        rightAdapter.setItems(rights);

        // The row's root view takes the click, so a tap anywhere on a price row selects it.
        priceAdapter = new DataBindingAdapter<>(this, R.layout.list_item_price, 1, new DataBindingAdapter.DefaultItemListener<PayPriceData>() {
            @Override
            public View findClickView(ViewDataBinding binding) {
                return binding.getRoot();
            }

            @Override
            public void onItemClick(int position, PayPriceData itemData) {
                // Compares by reference, so only the tapped row ends up selected. For example,
                // tapping row 2 of 3 clears rows 1 and 3; the full redraw covers both the old and
                // the new selection.
                for (PayPriceData price : priceAdapter.getItems()) {
                    price.setSelect(price == itemData);
                }
                priceAdapter.notifyDataSetChanged();
            }
        });
        getBinding().recyclerViewFirst.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerViewFirst.setAdapter(priceAdapter);

        // Only code 100 refreshes the user and closes the screen. Every other code leaves the
        // screen open with its current selection.
        payHelper = new PayHelper(this, (code, msg) -> {
            if (code == 100) {
                UserInfoManager.INSTANCE.fetchUserInfo();
                finish();
            }
        });
        // The result arrives through getPayList, which the observer set up in initListener passes
        // to priceAdapter.
        getViewModel().loadVipPrices();
    }

    @Override
    public void initListener() {
        super.initListener();
        getViewModel().getPayList().observe(this, list -> {
            // Gson fills the rows after their init block, so the default row is selected here.
            for (PayPriceData price : list) {
                // If no row has isdefault 1, nothing is selected and the pay button does nothing
                // until a row is tapped. If several rows have it, the pay loop takes the first in
                // list order.
                price.setSelect(price.getIsdefault() == 1);
            }
            priceAdapter.setItems(list);
        });
        getBinding().titleText.setOnClickListener(v -> {
            // The checkbox is checked before any row, so without it the toast shows even when a
            // price is selected.
            if (!getBinding().checkBox.isChecked()) {
                showToast(R.string.vip_pay_rule_toast);
                return;
            }
            for (PayPriceData price : priceAdapter.getItems()) {
                if (price.isSelect()) {
                    // The first selected row wins; if no row is selected, the click ends without a
                    // call.
                    payHelper.createOrderPay(price.getProid(), getBinding().radioButtonFirst.isChecked() ? 2 : 1);
                    return;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the PayHelper created in initView.
        payHelper.unregister();
    }
}
