/*
 * Opens the watermark editor. On click it hides the main menu's watermark layout and clears the
 * edit menu view. It then installs a WaterMarkMenu, seeded with the current watermark parameter
 * and the view's menu listener, as the current menu and shows that menu's content.
 */
package cn.taltelix.scanner.ui.edit;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.WaterMarkParameter;
import cn.taltelix.scanner.ui.edit.menu.BaseMenu;
import cn.taltelix.scanner.ui.edit.menu.WaterMarkMenu;

final class WatermarkButtonListener implements View.OnClickListener {
    final EditMainMenuView menuView;

    WatermarkButtonListener(EditMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View view) {
        View mainMenuView = EditMainMenuView.getMainMenuView(this.menuView);
        RelativeLayout watermarkLayout = mainMenuView.findViewById(R.id.layout_watermark);
        watermarkLayout.setVisibility(View.GONE);
        this.menuView.removeAllViews();
        Context context = this.menuView.getContext();
        WaterMarkParameter waterMarkParameter = this.menuView.getEditParameter().getWaterMarkParameter();
        WaterMarkMenu waterMarkMenu = new WaterMarkMenu(context, waterMarkParameter, EditMainMenuView.getMenuListener(this.menuView));
        // The new menu is stored as current before its content is added, so later lookups through
        // the view refer to it.
        EditMainMenuView.setCurrentMenu(this.menuView, waterMarkMenu);
        BaseMenu currentMenu = EditMainMenuView.getCurrentMenu(this.menuView);
        this.menuView.addView(currentMenu != null ? currentMenu.getContentView() : null);
    }
}
