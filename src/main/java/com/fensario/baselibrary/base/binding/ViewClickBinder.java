/*
 * Binds a view's click to a ConditionalAction: each click calls execute, which runs the action
 * only when its condition passes. A null command makes clicks do nothing.
 */
package com.fensario.baselibrary.base.binding;

import android.view.View;

import com.fensario.baselibrary.base.callback.ConditionalAction;

public class ViewClickBinder {
    public static void setClickAction(View view, ConditionalAction bindCommand,
                                      boolean visible) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindCommand != null) {
                    bindCommand.execute();
                }
            }
        });
    }
}
