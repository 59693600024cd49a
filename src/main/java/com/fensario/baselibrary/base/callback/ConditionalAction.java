/*
 * Wraps an Action with an optional condition; execute runs the action only when an action is set
 * and the condition passes.
 */
package com.fensario.baselibrary.base.callback;

public class ConditionalAction<T> {
    // 默认值为null,支持无条件直接调用
    private Supplier<Boolean> condition;
    private Action action;

    public ConditionalAction(Action action) {
        this.action = action;
    }

    private boolean checkCondition() {
        // A missing condition counts as passed.
        return condition == null ? true : condition.call();
    }

    /**
     * 触发函数，判断了条件才会真正出发。
     */
    public void execute() {
        if(action != null && checkCondition()) {
            action.call();
        }
    }
}
