package cn.taltelix.scanner.ui.orc;

import android.text.Editable;
import android.text.TextWatcher;

import h.a0.c.l;
import h.s;

public final class TextChangeWatcher implements TextWatcher {

    final l<? super String, s> callback;

    TextChangeWatcher(l<? super String, s> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        callback.i(String.valueOf(editable));
    }

}
