package com.jalvotra.financessdk.utils;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Small view helpers: visibility shortcuts, fade animations and clear buttons of input fields.
 */
public class ViewUtils {

    public static void visible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void invisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void gone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Fades view to alpha over duration ms; start it through a ViewPropertyAnimatorCompatSet or start(). */
    public static ViewPropertyAnimatorCompat createFadeAnimator(View view, float alpha, int duration) {
        return ViewCompat.animate(view).alpha(alpha).setDuration(duration);
    }

    public static ViewPropertyAnimatorCompat animateAlpha(View view, int alpha, int duration) {
        return createFadeAnimator(view, alpha, duration);
    }

    public static ViewPropertyAnimatorCompat createAnimator(View view, float alpha, int duration) {
        return createFadeAnimator(view, alpha, duration);
    }

    /**
     * The clear button shows while the field has focus and text, and empties the field when tapped.
     */
    public static void bindClearButton(final EditText editText, final ImageView clearButton) {
        if (editText == null || clearButton == null) {
            return;
        }
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(editText.hasFocus() && !TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearButton.setVisibility(hasFocus && !TextUtils.isEmpty(editText.getText()) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
