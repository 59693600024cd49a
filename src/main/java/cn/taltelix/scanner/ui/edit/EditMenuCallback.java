/*
 * Routes submenu results back to the edit menu view. Confirm and cancel both clear the view, put
 * the main menu back, then pass the data on. A change only passes the data on, so the open submenu
 * stays on screen.
 */
package cn.taltelix.scanner.ui.edit;

import cn.taltelix.scanner.ui.edit.menu.BaseMenu;

public final class EditMenuCallback implements BaseMenu.MenuSelectListener {
    final EditMainMenuView menuView;

    EditMenuCallback(EditMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onConfirm(Object data) {
        this.menuView.removeAllViews();
        this.menuView.addView(EditMainMenuView.getMainMenuView(this.menuView));
        this.menuView.onMenuResult(data);
    }

    @Override
    public void onCancel(Object data) {
        this.menuView.removeAllViews();
        this.menuView.addView(EditMainMenuView.getMainMenuView(this.menuView));
        this.menuView.onMenuResult(data);
    }

    @Override
    public void onChange(Object data) {
        this.menuView.onMenuResult(data);
    }
}
