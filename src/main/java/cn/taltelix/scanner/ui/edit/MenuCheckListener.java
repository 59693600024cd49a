/*
 * Handles taps in the watermark-type radio group by matching the checked button's label against
 * three menu labels. The first label shows the watermark layout in the main menu. The second and
 * third hide it and replace the edit menu view's contents with a crop menu or a filter panel,
 * built from the current edit parameter and the view's menu listener. The check is cleared
 * afterwards, so the group acts like a row of plain buttons.
 */
package cn.taltelix.scanner.ui.edit;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.BitmapRotateData;
import cn.taltelix.scanner.binding.WatermarkLayoutBinding;
import cn.taltelix.scanner.ui.edit.menu.BaseMenu;
import cn.taltelix.scanner.ui.edit.menu.CropMenu;
import cn.taltelix.scanner.ui.edit.menu.FilterPanel;

import java.util.ArrayList;
import java.util.Objects;

final class MenuCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditMainMenuView menuView;
    final WatermarkLayoutBinding binding;
    /**
     * The labels are matched in order against the button text; text that matches none of the three
     * leaves the menu unchanged.
     */
    final String[] menuLabels;

    MenuCheckListener(EditMainMenuView menuView, WatermarkLayoutBinding binding, String[] menuLabels) {
        this.menuView = menuView;
        this.binding = binding;
        this.menuLabels = menuLabels;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        // clearCheck below fires this listener again with -1, and this guard makes that second
        // call do nothing.
        if (checkId != -1) {
            RadioButton selectedButton = this.binding.watermarkTypeGroup.findViewById(checkId);

            CharSequence text = selectedButton.getText();
            if (Objects.equals(text, this.menuLabels[0])) {
                View mainMenuView = EditMainMenuView.getMainMenuView(this.menuView);

                RelativeLayout watermarkLayout = mainMenuView.findViewById(R.id.layout_watermark);
                watermarkLayout.setVisibility(View.VISIBLE);
            } else if (Objects.equals(text, this.menuLabels[1])) {
                View mainMenuView = EditMainMenuView.getMainMenuView(this.menuView);
                RelativeLayout watermarkLayout = mainMenuView.findViewById(R.id.layout_watermark);
                watermarkLayout.setVisibility(View.GONE);
                this.menuView.removeAllViews();
                Context context = this.menuView.getContext();
                ArrayList<BitmapRotateData> cropSourceBitmaps = this.menuView.getEditParameter().getCropSourceBitmaps();
                // The crop menu gets the current crop sources and reports through the view's menu
                // listener.
                EditMainMenuView.setCurrentMenu(this.menuView, new CropMenu(context, cropSourceBitmaps, EditMainMenuView.getMenuListener(this.menuView)));
                // The menu is read back through the view's getter, so contentView is whatever the
                // view now holds as its current menu.
                BaseMenu currentMenu = EditMainMenuView.getCurrentMenu(this.menuView);
                View contentView = null;
                if (currentMenu != null) {
                    contentView = currentMenu.getContentView();
                }

                this.menuView.addView(contentView);
            } else if (Objects.equals(text, this.menuLabels[2])) {
                View mainMenuView = EditMainMenuView.getMainMenuView(this.menuView);

                RelativeLayout watermarkLayout = mainMenuView.findViewById(R.id.layout_watermark);
                watermarkLayout.setVisibility(View.GONE);
                this.menuView.removeAllViews();
                Context context = this.menuView.getContext();
                int filterType = this.menuView.getEditParameter().getFilterType();
                // The filter panel starts from the filter type already stored in the edit
                // parameter.
                EditMainMenuView.setCurrentMenu(this.menuView, new FilterPanel(context, filterType, EditMainMenuView.getMenuListener(this.menuView)));
                BaseMenu currentMenu = EditMainMenuView.getCurrentMenu(this.menuView);
                View contentView = null;
                if (currentMenu != null) {
                    contentView = currentMenu.getContentView();
                }

                this.menuView.addView(contentView);
            }

            // A radio button that is already checked fires no change, so clearing the check lets
            // the same button trigger again on the next tap.
            this.binding.watermarkTypeGroup.clearCheck();
        }

    }
}
