/*
 * Adapts a Kotlin function to Android's TextWatcher, so that each completed edit passes the
 * field's whole text as a String; the before and during callbacks are ignored.
 */
package cn.taltelix.scanner.ui.orc;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextChangeWatcher implements TextWatcher {

    final Function1<? super String, Unit> callback;

    TextChangeWatcher(Function1<? super String, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        callback.invoke(String.valueOf(editable));
    }

}
