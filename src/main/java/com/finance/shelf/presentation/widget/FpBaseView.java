package com.finance.shelf.presentation.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpItemBean;

/**
 * A product row of the classic shelf list: the title, text1..text3 (the values) and a line of
 * tag1..tag3 (what the values are). bind fills it from the row's FpItemBean.
 */
public abstract class FpBaseView extends LinearLayout {
    private final TextView title;
    private final TextView textView1;
    private final TextView textView2;
    private final TextView textView3;
    private final TextView tags;

    public FpBaseView(ViewGroup parent) {
        super(parent.getContext());
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = add(15, Color.BLACK);
        textView1 = add(20, Color.parseColor("#FF5A5A"));
        textView2 = add(13, Color.DKGRAY);
        textView3 = add(13, Color.DKGRAY);
        tags = add(11, Color.GRAY);
    }

    private TextView add(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        addView(view);
        return view;
    }

    public FpBaseView bind(DisplayItem item) {
        if (item.getData() instanceof FpItemBean) {
            FpItemBean bean = (FpItemBean) item.getData();
            title.setText(bean.getTitle());
            textView1.setText(bean.getText1());
            textView2.setText(bean.getText2());
            textView3.setText(bean.getText3());
            tags.setText(TextUtils.join("  ", new String[]{nonNull(bean.getTag1()), nonNull(bean.getTag2()), nonNull(bean.getTag3())}).trim());
        }
        return this;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public TextView getTextView3() {
        return textView3;
    }
}
