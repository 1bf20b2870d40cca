/*
 * Shows a horizontal row of up to four function-entry buttons on the home page, with a placeholder
 * image until showFuncMenus supplies data. Each button is inflated from a layout and filled with
 * an icon, a name and an optional tip bubble. Tapping a button opens its link through WebViewSDK
 * and tracks a click event, and each call that gets past the null check tracks one display event.
 */
package com.finance.sdk.home.module2.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.lanrovan.webview.WebViewSDK;
import com.finance.sdk.home.R;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.DensityUtil;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

/**
 * app首页功能入口bar
 */
public class FunctionEntranceBar extends LinearLayoutCompat {

    public FunctionEntranceBar(Context context) {
        this(context, null);
    }

    public FunctionEntranceBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionEntranceBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化展示功能模块
        setOrientation(LinearLayoutCompat.HORIZONTAL);
        // The placeholder is added during construction, so the bar has content and height before
        // any data arrives.
        setBackgroundColor(Color.WHITE);
        // 初始化设置默认占位图
        showPlaceholderView();
    }

    /** 显示展示数据 */
    public void showFuncMenus(List<FuncEntrance.Func> data) {
        // Null data returns early and keeps the current views (the placeholder or earlier
        // buttons); an empty list instead clears the bar and adds no buttons.
        if (data == null) {
            return;
        }
        removeAllViews();
        // The bound i <= 3 caps the bar at four buttons, indexes 0 to 3; for example, 6 entries
        // show only the first 4.
        for (int i = 0, glen = data.size(); i < glen && i <= 3; i++) {
            final FuncEntrance.Func func = data.get(i);
            View view = View.inflate(getContext(), R.layout.home_linear_item_func_btn, null);
            //logo
            ImageUtil.load(getContext(), func.getIconSrc(), (ImageView) view.findViewById(R.id.iv_func));
            //名字
            ((TextView) view.findViewById(R.id.tv_func)).setText(func.getName());
            //气泡
            TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);

            String tipText = null;
            if (func.getExtend() != null) {
                tipText = func.getExtend().getTip();
            }
            // INVISIBLE rather than GONE keeps the bubble's space, so buttons with and without
            // tips line up.
            tvTip.setVisibility(TextUtils.isEmpty(tipText) ? INVISIBLE : VISIBLE);
            tvTip.setText(tipText);

            view.setOnClickListener(v -> {
                final String eventCode = func.getEventCode();
                final String url = func.getUrl();
                // The link opens only if it is non-empty; the click event below is tracked
                // regardless.
                if (!TextUtils.isEmpty(url)) {
                    WebViewSDK.open(getContext(), url);
                }

                SkyLineTrack.trackFinanceWcbAppHomeIcon("C", func);
            });

            // 设置平分空间
            addView(view, new LayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)));
        }

        // One "D" display event per call, even when the list was empty.
        SkyLineTrack.trackFinanceWcbAppHomeIcon("D", null);
    }

    /** 显示展示占位图 */
    public void showPlaceholderView() {
        removeAllViews();

        ImageView placeholder = new ImageView(getContext());
        placeholder.setImageResource(R.drawable.home_entrance_ic_funcs_placeholder);
        placeholder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder fills the full width at a fixed 70dp height, center-cropped.
        addView(placeholder, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(70)));
    }


}
