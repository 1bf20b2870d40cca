/*
 * A banner view that inflates its notice layout into itself and keeps references to the icon,
 * message text and root layout. Two 800 ms slide animations are built at construction: the show
 * animation moves in from one view height above, and the hide animation moves back up by the same
 * distance. setMessage and setMessageVisible return the view itself so calls can be chained.
 */
package com.jalvotra.financessdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorNoticeView extends FrameLayout {
    private Context context;
    private TextView messageText;
    private ImageView noticeIcon;
    private View rootView;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    private LinearLayout rootLayout;

    public ErrorNoticeView(Context context) {
        this(context, null);
    }

    public ErrorNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as the parent attaches the layout and returns this view, so
        // rootView and getView refer to the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.fin_sdk_notice_view, this);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.fin_sdk_ll_root);
        noticeIcon = (ImageView) rootView.findViewById(R.id.fin_sdk_iv_notice);
        messageText = (TextView) rootView.findViewById(R.id.fin_sdk_tv_message);
        // Relative-to-self Y values of -1 and 0 mean the move starts one full view height above
        // and ends in place.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(800);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        hideAnimation.setDuration(800);
    }

    public ErrorNoticeView setMessage(String message) {
        messageText.setText(message);
        // An empty or null message hides the text view completely (GONE), so it takes no space.
        setMessageVisible(!TextUtils.isEmpty(message));
        return this;
    }

    public ErrorNoticeView setMessageVisible(boolean show) {
        messageText.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public View getView() {
        return rootView;
    }
}
