package com.pelrolix.setreturn.retailer.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands on only the new text; override onTextChanged(String).
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void onTextChanged(String value) {
    }
}
