/*
 * A vertical bar shows a 70dp placeholder image until showFuncMenus replaces it with one row of
 * function buttons. Each button shows an icon, a name and a tip of up to three characters. A click
 * goes through a dispatching listener to onItemClick, which opens the item's URL and records
 * tracking. showBg loads a remote bitmap with Glide and sets it as the background whenever it
 * arrives.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import unnamed.DispatchingClickListener;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.PageNavigator;

public class SuperFunctionEntranceBar extends androidx.appcompat.widget.LinearLayoutCompat {

    public SuperFunctionEntranceBar(Context context) {
        this(context, null);
    }

    public SuperFunctionEntranceBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFunctionEntranceBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        showFuncPlaceholderView();
    }

    private void createLines(List<FunctionMenu> funcList, int lineNum, int perLineNum) {
        // Because of the break only the first row is built. For example, seven items at four per
        // line give lineNum 2, but only items 0 to 3 appear.
        for (int line = 0; line < lineNum; line++) {
            if (line > 0) {// 下面隐藏了一排
                break;
            }
            int rowLineStartIndex = line * perLineNum;
            createLineFuncList(funcList, rowLineStartIndex, perLineNum);
        }
    }

    private void createLineFuncList(List<FunctionMenu> funcList, int rowLineStartIndex, int perLineNum) {

        LinearLayoutCompat rowLayout = new LinearLayoutCompat(getContext());
        rowLayout.setOrientation(HORIZONTAL);

        final int funcNumber = funcList.size();


        for (int i = 0; i < perLineNum; i++) {
            int currentGlobalIndex = rowLineStartIndex + i;
            // Slots past the end of the list get an empty View so the row keeps perLineNum slots;
            // three items in a four-slot row leave one blank slot.
            if (currentGlobalIndex >= funcNumber) {
                rowLayout.addView(new View(getContext()), new ImageLayoutParams(new ImageLayoutParams(LayoutParams.WRAP_CONTENT)));
                continue;
            }

            final FunctionMenu item = funcList.get(currentGlobalIndex);
            final View gr广场Btn = View.inflate(getContext(), R.layout.home_linear_item_super_func_btn, null);
            ImageView ivFunc = (ImageView) gr广场Btn.findViewById(R.id.iv_func);
            ImageLoader2.load(item.getIconSrc(), ivFunc);
            TextView tvFuncName = (TextView) gr广场Btn.findViewById(R.id.tv_func);
            tvFuncName.setText(item.getName());
            TextView tvFuncTip = (TextView) gr广场Btn.findViewById(R.id.tv_tip);
            final String tip = item.getTip();
            // INVISIBLE rather than GONE keeps the tip's space in the layout when there is no tip.
            tvFuncTip.setVisibility(TextUtils.isEmpty(tip) ? INVISIBLE : VISIBLE);
            String cutTip = tip;
            // Tips longer than three characters are cut, so "ABCDE" shows as "ABC".
            if (!TextUtils.isEmpty(cutTip) && cutTip.length() > 3) {
                cutTip = cutTip.substring(0, 3);
            }
            tvFuncTip.setText(cutTip);
            // The listener receives the global index, which onItemClick passes on to tracking.
            gr广场Btn.setOnClickListener(new DispatchingClickListener(this, item, currentGlobalIndex, 10));

            rowLayout.addView(gr广场Btn, new ImageLayoutParams(new ImageLayoutParams(LayoutParams.WRAP_CONTENT)));
        }
        ViewGroup.MarginLayoutParams lp = new ImageLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each row gets a small bottom margin.
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.home_size2);

        addView(rowLayout, lp);
    }

    // 供外部监听器类回调
    public static void forwardOnItemClick(SuperFunctionEntranceBar bar, FunctionMenu item, int index, View v) {
        bar.onItemClick(item, index, v);
    }

    @SensorsDataInstrumented
    private void onItemClick(FunctionMenu item, int index, View v) {
        String url = item.getUrl();
        // An empty URL skips navigation, but the click is still tracked.
        if (!TextUtils.isEmpty(url)) {
            PageNavigator.openLink(this.getContext(), url);
        }

        SkyLineTrack.trackFinanceWcbAppHomeSuperIcon(item, index);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showFuncPlaceholderView() {
        removeAllViews();
        // Padding is reset because showFuncMenus sets its own padding.
        setPadding(0, 0, 0, 0);
        ImageView ivPlaceholder = new ImageView(this.getContext());
        ivPlaceholder.setImageResource(R.drawable.home_fucs_ic_funcs_placeholder);
        ivPlaceholder.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ImageFontUtils.dpToPx(70));
        addView(ivPlaceholder, lp);
    }

    public void showBg(String bgUrl) {
        // The load is asynchronous, so a bitmap that arrives later replaces whatever background is
        // set at that moment.
        Glide.with(getContext()).load(bgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                setBackground(new BitmapDrawable(resource));
            }
        });
    }

    public void showFuncMenus(List<FunctionMenu> funcList) {
        // A null or empty list leaves the bar blank rather than showing the placeholder, and keeps
        // the current background and padding.
        removeAllViews();

        if (funcList == null || funcList.isEmpty()) {
            return;
        }

        // The default background is used only when none is set, so it does not override an earlier
        // showBg result.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.home_super_func_menus_bg);
        }

        final int padding = ImageFontUtils.dpToPx(6);
        setPadding(0, padding, 0, ImageFontUtils.dpToPx(10));

        final int funcNumber = funcList.size();

        final boolean isEvenNumber = funcNumber % 2 == 0;

        // This case matches only exactly two items, giving one row of two.
        if (isEvenNumber && funcNumber < 3) {
            int lineNum = funcNumber / 2;
            createLines(funcList, lineNum, 2);
            return;
        }

        final boolean isTripleNumber = funcNumber % 3 == 0;

        // This case matches only exactly three items, giving one row of three.
        if (isTripleNumber && funcNumber < 4) {
            int lineNum = funcNumber / 3;
            createLines(funcList, lineNum, 3);
            return;
        }

        // Every other count uses rows of four. One item gives one row with three blank slots. Six
        // items give two rows, of which only the first is built.
        float quadNumber = (float) Math.ceil(funcNumber / 4f);
        int lineNum = (int) quadNumber;
        createLines(funcList, lineNum, 4);

    }

}
