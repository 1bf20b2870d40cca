/*
 * Builds a horizontal notice bar in code: a small notice icon, a single-line scrolling text that
 * takes the remaining width, and an optional close button, all created by init() from every
 * constructor. show() is the call that fills the bar. It stores its arguments, shows or hides the
 * close button, and wires both the close button and the whole bar to the MyNoticeListener
 * callbacks. It then picks colors from level, sets the text and makes the bar visible. Taps on the
 * close button reach only onCloseClick, and taps anywhere else on the bar reach onContentClick.
 */
package com.finance.shelf.presentation.widget.bulletin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mironia.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.lib.extension.util.DimenUtils;

/**
 * 上部gonggao布局
 */

public class AnnounceView extends LinearLayout {
    /**
     * These hold the arguments of the last show() call; level can also be read and replaced
     * through getLevel/setLevel, which do not restyle the bar.
     */
    private String text;
    private boolean canClose;
    private int level;
    private MyNoticeListener listener;
    private ImageButton closeButton;
    private ImageView noticeIcon;
    private TextView textView;

    public AnnounceView(Context context) {
        super(context);
        init();
    }

    public AnnounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Padding is on the left only, so the icon is inset while the close button's own padding
        // and size reach the right edge.
        setPadding(DimenUtils.dp2px(getContext(), 10f), 0, 0, 0);
        setGravity(Gravity.CENTER);
        // The creation order sets the left-to-right order of children in this horizontal
        // LinearLayout: icon, then text, then close button.
        createNoticeIcon();
        createTextView();
        createCloseButton();
    }

    private void createCloseButton() {
        closeButton = new ImageButton(getContext());
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setImageResource(R.drawable.sdk_finance_shelf_icon_close_2);
        // Removing the default ImageButton background leaves only the icon drawn.
        closeButton.setBackgroundDrawable(null);
        // With 10 padding on each side of a 35 by 35 box, the close image gets about a 15 by 15
        // area, the same size as the notice icon, while the whole 35 box stays tappable.
        int padding = DimenUtils.dp2px(getContext(), 10f);
        closeButton.setPadding(padding, padding, padding, padding);
        int width = DimenUtils.dp2px(getContext(), 35f);
        int height = DimenUtils.dp2px(getContext(), 35f);
        LayoutParams layoutParams = new LayoutParams(width, height);
        addView(closeButton, layoutParams);
    }

    private void createTextView() {
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setHorizontallyScrolling(true);
        // A marquee only scrolls while its TextView is selected or focused, so selection is forced
        // on here.
        textView.setSelected(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end instead of stopping after a few passes.
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusableInTouchMode(true);//获取得到焦点
        // Weight 1 makes the text take all leftover width, which pushes the close button to the
        // right end.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(0, 0, DimenUtils.dp2px(getContext(), 10f), 0);
        addView(textView, layoutParams);
    }

    private void createNoticeIcon() {
        noticeIcon = new ImageView(getContext());
        noticeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        noticeIcon.setImageResource(R.drawable.sdk_finance_shelf_icon_notice_2);
        int width = DimenUtils.dp2px(getContext(), 15f);
        int height = DimenUtils.dp2px(getContext(), 15f);
        int margin = DimenUtils.dp2px(getContext(), 8f);
        LayoutParams layoutParams = new LayoutParams(width, height);
        // There is no left margin because the bar's own padding provides the left inset; the 8 top
        // and bottom margins set a minimum height around the 15-high icon.
        layoutParams.setMargins(0, margin, margin, margin);
        addView(noticeIcon, layoutParams);
    }

    public AnnounceView show(final String text, boolean canClose, final int level, final MyNoticeListener listener) {
        this.text = text;
        this.canClose = canClose;
        this.level = level;
        this.listener = listener;

        // GONE takes the button out of the layout, so the weighted text widens into its space.
        closeButton.setVisibility(canClose ? View.VISIBLE : View.GONE);
        // Listeners are replaced on each show(), so only the latest MyNoticeListener is called;
        // with a null listener, taps are only tracked.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Level 1 selects the _blue_bg drawable and level 0 the _yellow_bg drawable, each with its
        // own text color. Any other value keeps the previous styling: a bar first shown with level
        // 0 and then with level 2 keeps the yellow drawable.
        switch (level) {
            case 1:
                setBackgroundResource(R.drawable.sdk_finance_shelf_notice_blue_bg);
                textView.setTextColor(Color.parseColor("#37383d"));
                break;
            case 0:
                setBackgroundResource(R.drawable.sdk_finance_shelf_notice_yellow_bg);
                textView.setTextColor(Color.parseColor("#57442c"));
                break;
            default:
                break;
        }
        textView.setText(text);
        // This undoes a GONE set elsewhere, such as by AnnounceViewCloseListener.
        setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * This only stores the flag; the close button's visibility changes only inside show().
     */
    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public interface MyNoticeListener {
        void onCloseClick();

        void onContentClick();
    }
}
