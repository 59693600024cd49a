package cn.taltelix.scanner.ui.edit.menu;

import android.content.Context;
import android.view.View;

/**
 * Base of the edit panels: holds the context, the listener the panel reports to, and the panel's
 * view that the menu bar shows in place of its own.
 */
public abstract class BaseMenu {
    protected final Context mContext;
    protected final MenuSelectListener mOnMenuSelectListener;
    /**
     * Null until the subclass calls setMenuView, which the panels do in their init.
     */
    private View contentView;

    public BaseMenu(Context context, MenuSelectListener onMenuSelectListener) {
        this.mContext = context;
        this.mOnMenuSelectListener = onMenuSelectListener;
    }

    protected final void setMenuView(View view) {
        this.contentView = view;
    }

    public final View getContentView() {
        return contentView;
    }

    /**
     * Confirm and cancel close the panel; change only passes the new value on.
     */
    public interface MenuSelectListener {
        /**
         * What data holds is set by each panel: FilterPanel passes null on confirm and its opening
         * type on cancel.
         */
        void onConfirm(Object data);

        void onCancel(Object data);

        void onChange(Object data);
    }
}
