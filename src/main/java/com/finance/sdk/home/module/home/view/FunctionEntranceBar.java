/*
 * Shows a horizontal bar of function shortcuts on the home page. It starts with a 70 dp
 * placeholder image, and showFuncMenus replaces that with up to the first four entries. Each entry
 * is an inflated item with an icon, a name and an optional tip, and the items share the bar's
 * width equally. Clicks open the entry's URL and report a tracking event, and each call that gets
 * a non-null list reports one display event.
 */
package com.finance.sdk.home.module.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.lanrovan.webview.WebViewSDK;
import com.finance.sdk.home.R;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.DensityUtil;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

/**
 * 功能入口栏，最多展示四个功能入口
 */
public class FunctionEntranceBar extends LinearLayoutCompat {

    public FunctionEntranceBar(Context context) {
        this(context, null);
    }

    public FunctionEntranceBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionEntranceBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        showPlaceholderView();
    }

    public void showFuncMenus(List<FuncEntrance.Func> menus) {
        // A null list leaves the current content, either the placeholder or earlier menus, in
        // place; an empty list clears the bar and adds nothing.
        if (menus == null) {
            return;
        }

        removeAllViews();

        int menuSize = menus.size();
        // i <= 3 caps the bar at indexes 0 to 3; with 6 menus only the first four appear, and with
        // 2 menus both appear.
        for (int i = 0; i <= 3 && i < menuSize; ++i) {
            FuncEntrance.Func func = menus.get(i);

            View linearItem = View.inflate(getContext(), R.layout.home_linear_item_func_btn, null);
            ImageView ivFunc = linearItem.findViewById(R.id.iv_func);
            ImageUtil.load(getContext(), func.getIconSrc(), ivFunc);

            TextView tvFuncName = linearItem.findViewById(R.id.tv_func);
            tvFuncName.setText(func.getName());

            TextView tvTip = linearItem.findViewById(R.id.tv_tip);
            String tip = func.getExtend() != null ? func.getExtend().getTip() : null;
            // INVISIBLE rather than GONE keeps the tip's space reserved in the item's layout.
            tvTip.setVisibility(TextUtils.isEmpty(tip) ? INVISIBLE : VISIBLE);
            tvTip.setText(tip);

            linearItem.setOnClickListener(v -> {
                func.getEventCode();
                String url = func.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebViewSDK.open(getContext(), url);
                }
                SkyLineTrack.trackFinanceWcbAppHomeIcon("C", func);
            });

            // Width 0 with weight 1 gives each item an equal share of the bar's width.
            LayoutParams lp = new LayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(linearItem, lp);
        }

        // Reported once per call, even when the list is empty.
        SkyLineTrack.trackFinanceWcbAppHomeIcon("D", null);
    }

    public void showPlaceholderView() {
        removeAllViews();
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(R.drawable.home_entrance_ic_funcs_placeholder);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The placeholder fills the width at a fixed 70 dp height and is center-cropped.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(70));
        addView(iv, lp);
    }
}
