package com.quarevan.financial.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Helpers of the login and password pages' input fields.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The button shows while the field has text and empties the field when tapped. */
    public static void bindClearButton(final EditText input, final ImageView clearButton) {
        clearButton.setVisibility(TextUtils.isEmpty(input.getText()) ? View.GONE : View.VISIBLE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
    }

    /**
     * Each tap on the toggle shows or hides the password; the toggle is selected while the password
     * shows. The cursor stays at the end.
     */
    public static void bindPasswordToggle(final EditText input, final ImageView toggle) {
        toggle.setSelected(false);
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = !toggle.isSelected();
                toggle.setSelected(show);
                input.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                input.setSelection(input.getText().length());
            }
        });
    }

    /** Sets the hint in its own text size (px), so the typed text keeps the field's size. */
    public static void setHintTextSize(Context context, EditText input, String hint, int sizePx) {
        SpannableString span = new SpannableString(hint);
        span.setSpan(new AbsoluteSizeSpan(sizePx, false), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        input.setHint(span);
    }
}
