/*
 * Lets the user pick a card type from five categories, shown as a vertical tab bar beside a list.
 * initView builds five fixed lists of MoreCardData, each a name with a Size. It then creates the
 * list adapter and adds one tab per category, and selecting a tab swaps the adapter's items.
 * Tapping an item sends that entry back to the caller in the "cardType" extra with result code
 * 10001 and closes the activity.
 */
package cn.taltelix.scanner.ui.camera.model;

import android.content.Intent;
import android.util.Size;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.MoreCardData;
import cn.taltelix.scanner.binding.CategoryLayoutBinding;

import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.adapter.DataBindingAdapter;
import com.fensario.baselibrary.base.view.verticaltablayout.VerticalTabLayout;
import com.fensario.baselibrary.base.view.verticaltablayout.widget.TabTitle;
import com.fensario.baselibrary.base.view.verticaltablayout.widget.TabView;
import com.fensario.baselibrary.base.view.verticaltablayout.widget.TitleTabView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MoreCardActivity extends BaseTitleActivity<CategoryLayoutBinding, BaseViewModel> {

    /**
     * Null until initView runs, and also exposed through getAdapter for the tab listener.
     */
    public DataBindingAdapter<MoreCardData> adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_card_list;
    }

    @Override
    public void initView() {
        super.initView();
        CategoryLayoutBinding binding = this.getBinding();
        applyTitle(binding.layoutTitle, "");
        // These locals are captured by the anonymous tab listener below, so they must stay
        // effectively final. Several entries carry Size(0, 0).
        ArrayList<MoreCardData> allCards = CollectionsKt.arrayListOf(new MoreCardData("企业证件", new Size(0, 0)), new MoreCardData("居住证", new Size(85, 54)), new MoreCardData("结婚证", new Size(188, 128)), new MoreCardData("离婚证", new Size(188, 128)), new MoreCardData("社保卡", new Size(85, 54)), new MoreCardData("市民卡", new Size(85, 54)), new MoreCardData("军官证", new Size(150, 110)), new MoreCardData("残疾人证", new Size(150, 103)), new MoreCardData("存折", new Size(110, 70)), new MoreCardData("医保卡", new Size(85, 54)), new MoreCardData("病历本", new Size(210, 168)), new MoreCardData("台湾通行证", new Size(85, 54)), new MoreCardData("港澳通行证", new Size(85, 54)));
        ArrayList<MoreCardData> studentCards = CollectionsKt.arrayListOf(new MoreCardData("学生证", new Size(100, 70)), new MoreCardData("本科毕业证", new Size(235, 165)), new MoreCardData("学位证", new Size(0, 0)), new MoreCardData("结业证", new Size(0, 0)), new MoreCardData("四六级证书", new Size(203, 133)), new MoreCardData("计算机等级证书", new Size(255, 183)), new MoreCardData("报到证", new Size(0, 0)), new MoreCardData("录取通知书", new Size(0, 0)));
        ArrayList<MoreCardData> birthCards = CollectionsKt.arrayListOf(new MoreCardData("出生医学证明(新版)", new Size(210, 297)), new MoreCardData("出生医学证明", new Size(308, 130)), new MoreCardData("预防接种证", new Size(110, 155)), new MoreCardData("儿童保健册", new Size(182, 124)));
        // Some names contain a line break so a long title spans two lines in the list row.
        ArrayList<MoreCardData> professionalCards = CollectionsKt.arrayListOf(new MoreCardData("教师资格证", new Size(210, 297)), new MoreCardData("导游证", new Size(308, 130)), new MoreCardData("医师", new Size(110, 155)), new MoreCardData("注册消防工程师", new Size(182, 124)), new MoreCardData("法律职业资格", new Size(210, 297)), new MoreCardData("律师职业资格", new Size(308, 130)), new MoreCardData("中国委托公证人资格", new Size(110, 155)), new MoreCardData("注册会计师", new Size(182, 124)), new MoreCardData("民用核安全设备\n无损检验人员资格", new Size(210, 297)), new MoreCardData("民用核设施\n操纵人员资格", new Size(308, 130)), new MoreCardData("注册核安全工程师", new Size(110, 155)), new MoreCardData("注册建筑师", new Size(182, 124)), new MoreCardData("监理工程师", new Size(210, 297)));
        ArrayList<MoreCardData> deathCertCards = CollectionsKt.arrayListOf(new MoreCardData("死亡证", new Size(210, 297)));
        // The order here must match the switch in onTabSelected: index 0 shows allCards, 1
        // studentCards, 2 birthCards, 3 professionalCards and 4 deathCertCards.
        final String[] tabNames = new String[]{"常规证件", "学生证件", "儿童证件", "职业资格证", "其他证件"};
        binding.verticalTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabView tab, int position) {
            }

            @Override
            public void onTabSelected(TabView tab, int position) {
                // Case 4 falls through into an empty default. Any position outside 0 to 4 leaves
                // the list unchanged.
                switch (position) {
                    case 0:
                        MoreCardActivity.this.getAdapter().setItems(allCards);
                        break;
                    case 1:
                        MoreCardActivity.this.getAdapter().setItems(studentCards);
                        break;
                    case 2:
                        MoreCardActivity.this.getAdapter().setItems(birthCards);
                        break;
                    case 3:
                        MoreCardActivity.this.getAdapter().setItems(professionalCards);
                        break;
                    case 4:
                        MoreCardActivity.this.getAdapter().setItems(deathCertCards);
                    default:
                }
            }
        });
        // The adapter is created before any tab is added. That way a selection callback that
        // reaches getAdapter finds it non-null.
        this.adapter = new DataBindingAdapter<MoreCardData>(this, R.layout.list_item_more_card, 1, new DataBindingAdapter.DefaultItemListener<MoreCardData>() {
            @Override
            public View findClickView(ViewDataBinding binding) {
                // The whole row is the click target.
                return binding.getRoot();
            }

            @Override
            public void onItemClick(int position, MoreCardData itemData) {
                super.onItemClick(position, itemData);
                Intent intent = new Intent();
                // putExtra with an object only compiles for Serializable or Parcelable values, so
                // MoreCardData must be one of these.
                intent.putExtra("cardType", itemData);
                // The caller has to match result code 10001 rather than RESULT_OK to read the
                // chosen card.
                MoreCardActivity.this.setResult(10001, intent);
                MoreCardActivity.this.finish();
            }
        });
        this.getBinding().listCategory.setAdapter(this.adapter);
        this.getBinding().listCategory.setLayoutManager(new LinearLayoutManager(this));
        // The count 5 matches tabNames.length; adding a name also needs this bound and the switch
        // changed.
        for (int i = 0; i < 5; ++i) {
            String tabName = tabNames[i];
            TitleTabView tab = new TitleTabView(this);
            TabTitle.Builder tabBuilder = new TabTitle.Builder();
            tabBuilder.setContent(tabName);
            tabBuilder.setTextColor(ContextCompat.getColor(this, R.color.text_color_green), ContextCompat.getColor(this, R.color.text_color_light_black));
            tabBuilder.setTextSize(16);
            tab.setTitle(tabBuilder.build());
            this.getBinding().verticalTabLayout.addTab(tab);
            // Runs on every pass, but each time it sets allCards. The list ends up showing the
            // first category, whatever selection callbacks fired during addTab.
            this.adapter.setItems(allCards);
        }

    }

    @Override
    public int getVariableId() {
        return 3;
    }

    public final DataBindingAdapter<MoreCardData> getAdapter() {
        return this.adapter;
    }
}
