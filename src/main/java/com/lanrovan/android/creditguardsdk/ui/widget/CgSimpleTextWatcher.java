package com.lanrovan.android.creditguardsdk.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks; users override only the ones they need.
 */
public class CgSimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
