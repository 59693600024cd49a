/*
 * Click handler that hides the watermark layout inside the edit menu view's main menu. It only
 * changes visibility, so another handler can show the layout again.
 */
package cn.taltelix.scanner.ui.edit;

import android.view.View;
import android.widget.RelativeLayout;

import cn.taltelix.scanner.R;

final class HideWatermarkListener implements View.OnClickListener {
    final EditMainMenuView menuView;

    HideWatermarkListener(EditMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View view) {
        View mainMenuView = EditMainMenuView.getMainMenuView(this.menuView);
        RelativeLayout watermarkLayout = mainMenuView.findViewById(R.id.layout_watermark);
        watermarkLayout.setVisibility(View.GONE);
    }
}
