/*
 * Builds a grid of function menu entries, each with an icon, a name and a short tip, in at most
 * two rows. Until showFuncMenus is called the bar shows a 70dp placeholder image. showFuncMenus
 * clears the bar, picks three, four or five columns from the number of menus and fills the rows.
 * Tapping an entry opens its URL, if it has one, and records a tracking event with the entry's
 * index.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.Router2;

/**
 * @desc: 功能菜单栏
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

        setOrientation(VERTICAL);

        setBackgroundColor(Color.WHITE);
        // Padding is set to zero, so the placeholder image fills the full width of the bar.
        showFuncPlaceholderView();
    }

    /**
     * 点击某个功能菜单
     *
     * @param menu  功能菜单
     * @param index 菜单中的位置
     */
    @SensorsDataInstrumented
    // Static entry point for DispatchingClickListener.
    public static void onMenuClick(FunctionEntranceBar bar, FunctionMenu menu, int index, View view) {
        // Delegates to the private handler, so this entry point and the item listeners run the
        // same code.
        bar.onFuncClick(menu, index, view);
    }

    private void onFuncClick(FunctionMenu menu, int index,View view) {

        String landingPageUrl = menu.getUrl();

        // An entry without a URL opens nothing, but the click is still tracked.
        if (!TextUtils.isEmpty(landingPageUrl)) {

            Router2.openPage(getContext(), landingPageUrl);
        }

        // 发神策数据
        SkyLineTrack.trackFinanceWcbAppHomeIcon("C", menu, index);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** 占位显示 */
    private void showFuncPlaceholderView() {

        removeAllViews();

        setPadding(0, 0, 0, 0);

        ImageView panel = new ImageView(getContext());
        panel.setImageResource(R.drawable.home_fucs_ic_funcs_placeholder);
        panel.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageFontUtils.dpToPx(70));
        addView(panel, panelParams);
    }

    private void createLines(List<FunctionMenu> menus, int lineCount, int columnCount) {

        // No more than two rows are built whatever lineCount says, e.g. 12 menus give ceil(2.4) =
        // 3 lines but only menus 0–9 appear.
        for (int lineIndex = 0; lineIndex < lineCount && lineIndex < 2; lineIndex++) {

            // Row n starts at menu n * columnCount.
            createLineFuncList(menus, lineIndex * columnCount, columnCount);
        }
    }

    private void createLineFuncList(List<FunctionMenu> menus, int start, int size) {

        LinearLayoutCompat lineLayout = new LinearLayoutCompat(getContext());
        lineLayout.setOrientation(HORIZONTAL);

        ImageLayoutParams layoutParams;

        int menuSize = menus.size();

        for (int i = 0; i < size; i++) {

            int itemIndex = start + i;
            // Slots past the last menu get an empty View with the same kind of layout params, so a
            // short last row keeps its column positions; e.g. 7 menus in 4 columns leave one empty
            // slot.
            if (itemIndex >= menuSize) {

                View emptyView = new View(getContext());
                layoutParams = new ImageLayoutParams(new ImageLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
                lineLayout.addView(emptyView, layoutParams);
                continue;
            }

            FunctionMenu menu = menus.get(itemIndex);

            View root = View.inflate(getContext(), R.layout.home_linear_item_func_btn, null);
            ImageView ivFunc = (ImageView) root.findViewById(R.id.iv_func);

            ImageLoader2.load(getContext(), menu.getIconSrc(), ivFunc);

            TextView tvTitle = (TextView) root.findViewById(R.id.tv_func);
            tvTitle.setText(menu.getName());

            TextView tvTip = (TextView) root.findViewById(R.id.tv_tip);

            String tipText = menu.getTip();
            // INVISIBLE rather than GONE keeps the tip's space, so items with and without a tip
            // stay aligned.
            tvTip.setVisibility(TextUtils.isEmpty(tipText) ? INVISIBLE : VISIBLE);

            // 标签最长不能超过三个字
            if (!TextUtils.isEmpty(tipText) && tipText.length() > 3) {
                tipText = tipText.substring(0, 3);
            }
            tvTip.setText(tipText);

            // itemIndex is the menu's position in the whole list, not within the row, and that
            // position is what gets tracked.
            root.setOnClickListener(v -> onFuncClick(menu, itemIndex, v));
            layoutParams = new ImageLayoutParams(new ImageLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
            lineLayout.addView(root, layoutParams);
        }

        layoutParams = new ImageLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(lineLayout, layoutParams);
    }

    public void showFuncMenus(List<FunctionMenu> menus) {
        // This also removes the placeholder, so a null or empty list leaves the bar with no
        // children.
        removeAllViews();

        if (menus == null || menus.isEmpty()) {

            // 没有布局内容
            return;
        }

        boolean hasFoundLayoutRule = FeatureFlags2.INSTANCE.isCompactScreen();

        // Side padding is 6.66dp on compact screens and 8dp otherwise.
        int allPadding = ImageFontUtils.dpToPx(hasFoundLayoutRule ? 6.66f : 8);
        int topPadding = ImageFontUtils.dpToPx(6);
        int bottomPadding = ImageFontUtils.dpToPx(10);
        setPadding(allPadding, topPadding, allPadding, bottomPadding);

        int menusSize = menus.size();
        // Only 3 and 6 menus take this branch, giving one or two full rows of three.
        if (menusSize % 3 == 0 && menusSize < 9) {

            int lineCount = menusSize / 3;
            createLines(menus, lineCount, 3);
            return;
        }

        // Multiples of five and any count of nine or more use five columns, e.g. 9 menus make two
        // rows with one empty slot.
        if (menusSize % 5 == 0 || menusSize > 8) {

            int lineCount = (int) Math.ceil(menusSize / 5f);
            createLines(menus, lineCount, 5);
            return;
        }

        // The remaining counts (1, 2, 4, 7, 8) use four columns, e.g. 7 menus give ceil(1.75) = 2
        // rows.
        int lineCount = (int) Math.ceil(menusSize / 4f);
        createLines(menus, lineCount, 4);
    }

}
