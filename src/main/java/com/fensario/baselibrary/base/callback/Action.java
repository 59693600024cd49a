/*
 * A callback with no arguments and no result, run by ConditionalAction.
 */
package com.fensario.baselibrary.base.callback;

public interface Action {
    void call();
}
