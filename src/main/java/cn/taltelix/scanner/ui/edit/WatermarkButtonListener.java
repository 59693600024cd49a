package cn.taltelix.scanner.ui.edit;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.taltelix.scanner.ResourceIds;
import cn.taltelix.scanner.bean.BitmapEditParameter;
import cn.taltelix.scanner.bean.WaterMarkParameter;
import cn.taltelix.scanner.ui.edit.menu.BaseMenu;
import cn.taltelix.scanner.ui.edit.menu.WaterMarkMenu;

/**
 * Replaces the panel with a watermark menu seeded from the current watermark settings, hiding the
 * overlay first.
 */
final class WatermarkButtonListener implements View.OnClickListener {
    final EditMainMenuView menuView;

    WatermarkButtonListener(EditMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View it) {
        View mainMenuView = EditMainMenuView.getMainMenuView(this.menuView);
        RelativeLayout watermarkLayout = (RelativeLayout) mainMenuView.findViewById(ResourceIds.layout_watermark);
        watermarkLayout.setVisibility(View.GONE);
        this.menuView.removeAllViews();
        EditMainMenuView parentView = this.menuView;
        Context context = parentView.getContext();
        BitmapEditParameter editParameter = this.menuView.getEditParameter();
        WaterMarkParameter waterMarkParameter = editParameter.getWaterMarkParameter();
        WaterMarkMenu waterMarkMenu = new WaterMarkMenu(context, waterMarkParameter, EditMainMenuView.getMenuListener(this.menuView));
        EditMainMenuView.setCurrentMenu(parentView, waterMarkMenu);
        parentView = this.menuView;
        BaseMenu currentMenu = EditMainMenuView.getCurrentMenu(parentView);
        // If no current menu is set, null is passed to addView.
        parentView.addView(currentMenu != null ? ((WaterMarkMenu) currentMenu).getContentView() : null);
    }
}
