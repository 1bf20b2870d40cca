package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.lanrovan.webview.WebViewSDK;
import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.skyline.SkyLineTrack;

import unnamed.NoticeClickListener2;

/**
 * The announcement strip at the top of the home. Closing it hides the strip and tells the closed
 * listener, which records the close.
 */
public class NoticeWidget extends LinearLayoutCompat {
    private TextView mTvNotice;
    private ImageView mIvBtnClose;
    private OnClosedListener mClosedListener;

    public interface OnClosedListener {
        void onClosed(Notice notice);
    }

    public NoticeWidget(Context context) {
        this(context, null);
    }

    public NoticeWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.home_top_notice_layout, this);
        mTvNotice = findViewById(R.id.tv_notice);
        mIvBtnClose = findViewById(R.id.iv_btn_close);
    }

    public void setClosedListener(OnClosedListener listener) {
        mClosedListener = listener;
    }

    /**
     * A null notice hides the widget. The close button shows only when canClose is 1; showType 0
     * picks the yellow style, any other value blue.
     */
    public void showNotice(Notice notice) {
        setVisibility(notice == null ? GONE : VISIBLE);
        if (notice == null) {
            return;
        }
        mTvNotice.setText(notice.getAnnonceTitle());
        mIvBtnClose.setVisibility(notice.getCanClose() == 1 ? VISIBLE : GONE);
        mIvBtnClose.setOnClickListener(new NoticeClickListener2(this, notice, 1));
        boolean yellowBg = notice.getShowType() == 0;
        setBackgroundResource(yellowBg ? R.drawable.home_top_notice_yellow_bg : R.drawable.home_top_notice_blue_bg);
        mTvNotice.setTextColor(Color.parseColor(yellowBg ? "#57442c" : "#37383d"));
        setOnClickListener(new NoticeClickListener2(this, notice, 0));
        SkyLineTrack.trackFinanceScbAppHomeNotice("D", null);
    }

    public static void handleNoticeClick(NoticeWidget widget, Notice notice, View view) {
        String linkUrl = notice.getAnnonceLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewSDK.open(widget.getContext(), linkUrl);
        }
        SkyLineTrack.trackFinanceScbAppHomeNotice("C", notice);
    }

    public static void handleNoticeAction(NoticeWidget widget, Notice notice, View view) {
        widget.setVisibility(GONE);
        if (widget.mClosedListener != null) {
            widget.mClosedListener.onClosed(notice);
        }
    }
}
