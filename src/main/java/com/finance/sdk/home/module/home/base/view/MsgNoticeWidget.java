package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.model.MsgNotice;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.DispatchingClickListener;
import unnamed.Router2;

/**
 * The message notices of the home, one line each, opening the notice's page when tapped.
 */
public class MsgNoticeWidget extends LinearLayoutCompat {

    public MsgNoticeWidget(Context context) {
        this(context, null);
    }

    public MsgNoticeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showNotice(MsgNotice msgNotice) {
        removeAllViews();
        List<MsgNotice.MsgNoticeItem> items = msgNotice == null ? null : msgNotice.getNoticeList();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MsgNotice.MsgNoticeItem item = items.get(i);
            TextView line = new TextView(getContext());
            line.setText(item.getTitle());
            line.setOnClickListener(new DispatchingClickListener(this, item.getUrl(), i, 7));
            addView(line);
        }
    }

    /** An empty url opens nothing; the tap is tracked either way. */
    public static void onNoticeClick(MsgNoticeWidget widget, String url, int position, View view) {
        if (!TextUtils.isEmpty(url)) {
            Router2.open(widget.getContext(), url);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
