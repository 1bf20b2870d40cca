/*
 * Top-of-home notice bar inflated from its own layout and filled by showNotice. A null notice
 * hides the bar; a present one sets the title, the optional close button, one of two colour
 * schemes and a click handler that opens the notice link. Tracking events are sent on display and
 * on click.
 */
package com.finance.sdk.home.module.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.lanrovan.webview.WebViewSDK;
import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.skyline.SkyLineTrack;

public class NoticeWidget extends LinearLayoutCompat {
    private TextView mTvNotice;
    private ImageView mIvBtnClose;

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
        initView();
    }

    private void initView() {
        mTvNotice = findViewById(R.id.tv_notice);
        mIvBtnClose = findViewById(R.id.iv_btn_close);
    }

    public void showNotice(Notice notice) {
        boolean noNotice = notice == null;
        // A null notice collapses the whole bar with GONE and stops before any field is read.
        setVisibility(noNotice ? GONE : VISIBLE);
        if (noNotice) {
            return;
        }
        mTvNotice.setText(notice.getAnnonceTitle());
        mIvBtnClose.setVisibility(notice.getCanClose() == 1 ? VISIBLE : GONE);
        // Closing only hides this view, so a later showNotice call makes it visible again.
        mIvBtnClose.setOnClickListener(v -> setVisibility(GONE));
        // showType 0 selects the yellow background and its text colour; any other value selects
        // the blue pair.
        boolean yellowBg = notice.getShowType() == 0;
        setBackgroundResource(yellowBg ? R.drawable.home_top_notice_yellow_bg : R.drawable.home_top_notice_blue_bg);
        mTvNotice.setTextColor(Color.parseColor(yellowBg ? "#57442c" : "#37383d"));
        // Each call replaces the previous listener, so clicks act on the latest notice; the click
        // event is tracked even when the link is empty and nothing opens.
        setOnClickListener(v -> {
            String linkUrl = notice.getAnnonceLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                WebViewSDK.open(getContext(), linkUrl);
            }

            SkyLineTrack.trackFinanceScbAppHomeNotice("C", notice);
        });

        SkyLineTrack.trackFinanceScbAppHomeNotice("D", null);
    }
}
