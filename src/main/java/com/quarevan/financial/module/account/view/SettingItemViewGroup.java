/*
 * Stacks a bold header and a list of settings rows vertically on a white background, with dividers
 * between children. initViews creates the header as child 0. bindGroup later builds rows from a
 * banner group and replaces the rows of any earlier call while keeping the header. Each row with
 * an Android URL becomes clickable: a tap opens the URL and records an event when one is named.
 * The header hides itself whenever its text is empty.
 */
package com.quarevan.financial.module.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import com.quarevan.financial.R;
import com.quarevan.financial.data.bean.Banner;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.skyline.Skyline;

import java.util.List;

public class SettingItemViewGroup extends LinearLayoutCompat {

    private TextView headerView;

    public SettingItemViewGroup(Context context) {
        this(context, null);
    }

    public SettingItemViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        setOrientation(LinearLayoutCompat.VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        // Dividers appear only between children, so the first one sits under the header. The
        // divider padding insets each divider by 20dp.
        setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);
        setDividerPadding(dp2px(20));
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.base_line_divider, null));

        headerView = new TextView(getContext());
        headerView.setBackgroundColor(0xFFFFFFFF);
        headerView.setIncludeFontPadding(false);
        headerView.setTextSize(17);
        headerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        headerView.setTextColor(Color.parseColor("#333333"));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin of dp2px(-1) pulls the next child up slightly. The cast truncates
        // toward zero, so at density 3.0 the value is -2.5 and the margin is -2 px.
        params.setMargins(dp2px(20), dp2px(20), dp2px(20), dp2px(-1));
        addView(headerView, params);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemViewGroup);
        // Header visibility is set from the attribute first, but setHeaderName then sets it again
        // from whether the name is empty. The name therefore decides the final state.
        setHeaderVisible(array.getBoolean(1, false));
        setHeaderName(array.getString(0));
        array.recycle();
    }

    public void setHeaderName(CharSequence name) {
        headerView.setText(name);

        // An empty or null name hides the header with GONE, and any text shows it.
        setHeaderVisible(TextUtils.isEmpty(name));
    }

    public void bindGroup(Banner.SettingExtraGroup group) {
        if (group == null) {
            return;
        }
        List<Banner.SettingExtraItem> data = group.getData();
        // A null or empty item list returns before anything is cleared, so rows from an earlier
        // bind stay on screen.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Index 0 is the header, so every child after it is removed before the new rows are built.
        removeViews(1, getChildCount() - 1);

        setHeaderName(group.getGroupName());

        for (int index = 0; index < data.size(); index++) {
            Banner.SettingExtraItem extraItem = data.get(index);
            SettingItemView itemView = new SettingItemView(getContext());
            itemView.setSettingName(extraItem.getTitle());
            itemView.setSettingDesc(extraItem.getSubtitle());
            itemView.setSettingTip(extraItem.getExplain());

            String androidUrl = extraItem.getAndroidUrl();
            // True when the item has no URL. The value is passed to setEnterVisible, whose
            // argument hides the arrow, so only rows with a link show the arrow and get a click
            // handler.
            boolean visible = TextUtils.isEmpty(androidUrl);
            itemView.setEnterVisible(visible);
            if (!visible) {
                SettingItemViewGroup view = this;
                itemView.setOnClickListener((v) -> {
                    view.onItemClick(androidUrl, extraItem, v);
                });
            }
            addView(itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * The URL is opened first. Tracking runs only when the item has a non-empty event code. The
     * clicked view is not used.
     */
    private void onItemClick(String url, Banner.SettingExtraItem item, View v) {
        FinanceLink.openUrl(getContext(), url);

        String eventCode = item.getEventCode();
        if (!TextUtils.isEmpty(eventCode)) {
            Skyline.track(eventCode);
        }
    }

    public void setHeaderVisible(boolean hidden) {
        headerView.setVisibility(hidden ? GONE : VISIBLE);
    }


    private int dp2px(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

}
