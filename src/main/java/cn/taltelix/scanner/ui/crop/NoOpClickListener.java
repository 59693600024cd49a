/*
 * Click listener whose onClick does nothing, shared through the single INSTANCE.
 */
package cn.taltelix.scanner.ui.crop;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
