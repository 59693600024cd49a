package cn.taltelix.scanner.ui.edit;

import android.view.View;
import android.widget.RelativeLayout;

import cn.taltelix.scanner.ResourceIds;

/**
 * Only hides the watermark overlay; the current panel is not changed.
 */
final class HideWatermarkListener implements View.OnClickListener {
    final EditMainMenuView menuView;

    HideWatermarkListener(EditMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View it) {
        View mainMenuView = EditMainMenuView.getMainMenuView(this.menuView);
        RelativeLayout watermarkLayout = (RelativeLayout) mainMenuView.findViewById(ResourceIds.layout_watermark);
        watermarkLayout.setVisibility(View.GONE);
    }
}
