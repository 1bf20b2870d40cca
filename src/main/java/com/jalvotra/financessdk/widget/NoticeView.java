package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

/**
 * A notice bar (icon and message) placed above a list, for example as a list header; the setters
 * chain.
 */
public class NoticeView {

    private final View view;
    private final ImageView iconView;
    private final TextView textView;

    public NoticeView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.fin_sdk_notice_view, null);
        iconView = (ImageView) view.findViewById(R.id.fin_sdk_iv_notice);
        textView = (TextView) view.findViewById(R.id.fin_sdk_tv_message);
    }

    public View getView() {
        return view;
    }

    public NoticeView setIcon(int drawableId) {
        iconView.setImageResource(drawableId);
        return this;
    }

    public NoticeView setText(String text) {
        textView.setText(text);
        return this;
    }

    public NoticeView setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
