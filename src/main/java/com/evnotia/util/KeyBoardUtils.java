/*
 * Hides the soft keyboard for the window that a given view belongs to, using the
 * InputMethodManager fetched from the view's application context.
 */
package com.evnotia.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

/**
 * 描述：键盘帮助类
 */

public class KeyBoardUtils {

    public static void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = ((InputMethodManager) view.getContext()
                .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
