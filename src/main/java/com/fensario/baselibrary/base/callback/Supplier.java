/*
 * Produces a value on demand; ConditionalAction uses one that returns Boolean as its condition.
 */
package com.fensario.baselibrary.base.callback;

public interface Supplier<T> {
    T call();
}
