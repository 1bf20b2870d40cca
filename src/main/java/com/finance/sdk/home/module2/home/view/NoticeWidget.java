/*
 * Shows a closable announcement strip built from a Notice model, and hides itself when the model
 * is null. showNotice sets the text, the close button, yellow or blue styling and a click that
 * opens the link, then records an exposure event.
 */
package com.finance.sdk.home.module2.home.view;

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

    /**
     * Call this again for each new notice; each call replaces the listeners rather than adding to
     * them. The close button appears only when canClose is 1.
     */
    public void showNotice(final Notice notice) {
        // A null notice hides the widget. A later non-null notice makes it visible again, even
        // after the user has closed it.
        setVisibility(notice == null ? GONE : View.VISIBLE);
        if (notice == null) {
            return;
        }
        //内容
        mTvNotice.setText(notice.getAnnonceTitle());

        //关闭按钮的显示
        mIvBtnClose.setVisibility(notice.getCanClose() == 1 ? View.VISIBLE : View.GONE);
        //点击关闭事件
        mIvBtnClose.setOnClickListener(v -> {
            // Hides the whole widget, not just the text.
            setVisibility(View.GONE);
        });
        // showType 0 selects yellow; any other value, such as 1, selects blue.
        boolean isYellow = notice.getShowType() == 0;
        //黄色和蓝色背景
        setBackgroundResource(isYellow ? R.drawable.home_top_notice_yellow_bg : R.drawable.home_top_notice_blue_bg);
        //文字颜色
        mTvNotice.setTextColor(Color.parseColor(isYellow ? "#57442c" : "#37383d"));

        // The link is read when the click fires. The click is tracked even when the link is empty
        // and nothing opens.
        setOnClickListener(v -> {
            String linkUrl = notice.getAnnonceLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                WebViewSDK.open(getContext(), linkUrl);
            }
            //点击
            SkyLineTrack.trackFinanceScbAppHomeNotice("C", notice);
        });
        //曝光
        SkyLineTrack.trackFinanceScbAppHomeNotice("D", null);
    }
}
