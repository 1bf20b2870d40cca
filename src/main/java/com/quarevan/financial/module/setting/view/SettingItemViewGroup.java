/*
 * Vertical white container for setting rows, with a bold header TextView added as its first child
 * and a divider drawable between children. The divider inset and the header's side margins share
 * one padding value, which shrinks when FeatureFlags2 is enabled. The header text and a hide flag
 * can come from XML attributes.
 */
package com.quarevan.financial.module.setting.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quarevan.financial.R;

import unnamed.FeatureFlags2;
import unnamed.ImageLayoutParams;

public class SettingItemViewGroup extends LinearLayoutCompat {

    public static final int DEFAULT_CODE = 0;

    public final TextView headerView;

    /**
     * Null or empty text hides the header, so a group without a name shows no header and it takes
     * no space.
     */
    public void setHeaderName(CharSequence headerName) {
        this.headerView.setText(headerName);
        this.headerView.setVisibility(TextUtils.isEmpty(headerName) ? View.GONE : View.VISIBLE);
    }

    public SettingItemViewGroup(Context context) {
        this(context, null);
    }

    public SettingItemViewGroup(Context context, android.util.AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SettingItemViewGroup(Context context, android.util.AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        int padding;
        setOrientation(VERTICAL);
        setBackgroundColor(-1);
        setShowDividers(2);
        // Computed the same way as SettingItemView's horizontal padding, 20 dp times 0.833333 with
        // the flag on, then truncated, so with the same density and flag the two values match.
        int padding2 = (int) (getResources().getDisplayMetrics().density * 20.0f + 0.5f);
        if (FeatureFlags2.INSTANCE.isEnabled()) {
            padding = (int) (((float) padding2) * 0.833333f);
        } else {
            padding = padding2;
        }
        setDividerPadding(padding);
        Resources resources = getResources();
        // Uses ResourcesCompat on API 21 and up and the older Resources.getDrawable below that.
        setDividerDrawable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? androidx.core.content.res.ResourcesCompat.getDrawable(resources, 2131230842, null)
                : resources.getDrawable(2131230842));
        this.headerView = new TextView(getContext());
        this.headerView.setBackgroundColor(-1);
        this.headerView.setIncludeFontPadding(false);
        this.headerView.setTextSize(17.0f);
        this.headerView.setTypeface(Typeface.defaultFromStyle(1));
        this.headerView.setTextColor(Color.parseColor("#333333"));
        ViewGroup.MarginLayoutParams params = new ImageLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin is -1 dp and the cast truncates toward zero, so density 2 gives -1.5
        // and then -1, density 3 gives -2, and density 1 gives -0.5 and then 0.
        params.setMargins(padding, (int) (20.0f * getResources().getDisplayMetrics().density + 0.5f), padding,
                (int) (-1.0f * getResources().getDisplayMetrics().density + 0.5f));
        addView(this.headerView, params);
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.SettingItemViewGroup);
            setHeaderName(a.getString(0));
            // This runs after setHeaderName, so a true attribute 1 hides the header even when a
            // name is set.
            if (a.getBoolean(1, false)) {
                this.headerView.setVisibility(View.GONE);
            }
            a.recycle();
        }
    }
}
