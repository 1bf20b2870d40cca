/*
 * Dismissible notice bar. setBulletinContent fills in the message and wires its clicks: the close
 * area hides the bar, and a tap on the message reports the url to a listener when one was given.
 * setVisibility is overridden so that every real change of visibility slides the bar in from
 * above, or back up, over 800 ms. hide() also notifies the close listener.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

public class BulletinView extends LinearLayout {
    private ImageView closeButton;
    private TextView messageView;

    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    private OnBulletinViewCloseListener closeListener;
    private OnBulletinUrlClickListener urlClickListener;
    private View clickArea;

    public BulletinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both constructors end here, so the layout is inflated into this view before any content is
     * set.
     */
    public BulletinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fin_sdk_bulletin_view, this);
        closeButton = (ImageView) findViewById(R.id.fin_sdk_iv_bulletin_img_button);
        messageView = (TextView) findViewById(R.id.fin_sdk_tv_bulletin_message);
        clickArea = findViewById(R.id.fin_sdk_iv_bulletin_img_button_click_area);
        initAnimations();
    }

    private void initAnimations() {
        // Slides from one own height above its place (-1) down to its place; hideAnimation runs
        // the same path in reverse.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(800);

        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        hideAnimation.setDuration(800);
    }

    /**
     * May be called more than once, and each call replaces both click listeners. The url is also
     * stored as the message view's tag, and clicks on the message do nothing when the url is null
     * or empty.
     */
    public void setBulletinContent(String content, final String url) {
        messageView.setText(content);
        messageView.setTag(url);
        final boolean canGoUrl = !TextUtils.isEmpty(url);
        closeButton.setImageResource(R.drawable.fin_sdk_icon_bulletin_close);

        // The hide click goes to this separate click area, not to the close icon itself.
        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGoUrl) {
                    notifyUrlClick(url);
                }
            }
        });
    }

    public void setOnBulletinViewCloseListener(OnBulletinViewCloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnBulletinUrlClickListener(OnBulletinUrlClickListener listener) {
        this.urlClickListener = listener;
    }

    /**
     * Notifies the close listener on every call, even when the bar was already GONE and no
     * animation ran.
     */
    public void hide() {
        setVisibility(GONE);
        notifyClose();
    }

    private void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void notifyUrlClick(String url) {
        if (urlClickListener != null) {
            urlClickListener.onUrlClick(url);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Skipping unchanged values keeps the slide from replaying. Any value other than VISIBLE,
        // INVISIBLE included, uses the hide slide. The running animation is cleared first so the
        // new one starts from its beginning.
        if (getVisibility() != visibility) {
            clearAnimation();
            boolean show = visibility == VISIBLE;
            Animation animation = show ? showAnimation : hideAnimation;
            startAnimation(animation);
            super.setVisibility(visibility);
        }
    }

    public interface OnBulletinUrlClickListener {

        void onUrlClick(String url);
    }

    public interface OnBulletinViewCloseListener {

        void onClose();
    }
}
