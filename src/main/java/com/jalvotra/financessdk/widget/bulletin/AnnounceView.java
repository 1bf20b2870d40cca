/*
 * Builds a horizontal notice banner in code: a notice icon, a scrolling message that takes the
 * free width, and an optional close button, added in that order. bind sets the message text and
 * the close button's visibility, picks background and text colours from the level, and routes taps
 * on the banner and on the close button to a MyNoticeListener. setCanClose and setLevel only store
 * the field; the views change only through bind.
 */
package com.jalvotra.financessdk.widget.bulletin;

import android.annotation.TargetApi;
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

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.UnitsTool;

public class AnnounceView extends LinearLayout {

    private TextView messageView;
    private ImageButton closeButton;

    private ImageView noticeIcon;
    private String content;
    private boolean canClose;
    private int level;
    private MyNoticeListener listener;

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

    @TargetApi(21)
    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The call order fixes the child order in this LinearLayout: icon, message, then close button.
     * The 10dp left padding is the only gap before the icon.
     */
    private void init() {
        setPadding(UnitsTool.dpToPx(getContext(), 10f), 0, 0, 0);
        setGravity(Gravity.CENTER);

        initNoticeIcon();
        initMessageView();
        initCloseButton();
    }

    private void initCloseButton() {
        closeButton = new ImageButton(getContext());
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setImageResource(R.drawable.fin_sdk_icon_close_2);
        closeButton.setBackgroundDrawable(null);
        // Padding of 10dp on each side of the 35dp box leaves 35 - 2 * 10 = 15dp for the image,
        // the same size as the notice icon.
        int averPadding = UnitsTool.dpToPx(getContext(), 10f);
        closeButton.setPadding(averPadding, averPadding, averPadding, averPadding);

        int width = UnitsTool.dpToPx(getContext(), 35f);
        int height = UnitsTool.dpToPx(getContext(), 35f);
        LayoutParams layoutParams = new LayoutParams(width, height);

        addView(closeButton, layoutParams);
    }

    private void initMessageView() {
        messageView = new TextView(getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        // A marquee needs single-line horizontal scrolling and a selected state to run without
        // focus. A repeat limit of -1 makes it loop indefinitely.
        messageView.setHorizontallyScrolling(true);
        messageView.setSelected(true);
        messageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        messageView.setMarqueeRepeatLimit(-1);
        messageView.setFocusableInTouchMode(true);

        // Weight 1 gives the message the width left over between the icon and the close button, so
        // long text scrolls instead of pushing the button off the row.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 1);
        int marginRight = UnitsTool.dpToPx(getContext(), 10f);
        layoutParams.setMargins(0, 0, marginRight, 0);

        addView(messageView, layoutParams);
    }

    /**
     * 添加公告icon
     */
    private void initNoticeIcon() {
        noticeIcon = new ImageView(getContext());
        noticeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        noticeIcon.setImageResource(R.drawable.fin_sdk_icon_notice_2);

        int width = UnitsTool.dpToPx(getContext(), 15f);
        int height = UnitsTool.dpToPx(getContext(), 15f);
        LayoutParams layoutParams = new LayoutParams(width, height);
        int margin = UnitsTool.dpToPx(getContext(), 8f);
        // The margins are 8dp at the top, right and bottom, with no left margin because the
        // banner's own 10dp left padding already separates the icon from the edge.
        layoutParams.setMargins(0, margin, margin, margin);

        addView(noticeIcon, layoutParams);
    }

    /**
     * 设置公告信息
     *
     * @param canClose 是否可关闭
     * @param level 公告等级，0-黄色、1-蓝色
     * @param content 内容
     * @param listener 监听器
     */
    public AnnounceView bind(String content, boolean canClose, int level,
            MyNoticeListener listener) {
        this.content = content;
        this.canClose = canClose;
        this.level = level;
        this.listener = listener;

        // GONE rather than INVISIBLE lets the message take over the button's 35dp when the banner
        // cannot be closed.
        closeButton.setVisibility(canClose ? VISIBLE : GONE);

        // Listeners are replaced on every bind, and a null listener makes both taps do nothing. A
        // tap on the clickable close button is handled by the button, so it does not also fire
        // onContentClick.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick();
                }
            }
        });

        // A level other than 0 or 1 leaves the background and text colour as they were, either
        // from an earlier bind or the defaults.
        switch (level) {
            case 0:
                setBackgroundResource(R.drawable.fin_sdk_notice_yellow_bg);
                messageView.setTextColor(Color.parseColor("#57442c"));
                break;
            case 1:
                setBackgroundResource(R.drawable.fin_sdk_notice_blue_bg);
                messageView.setTextColor(Color.parseColor("#37383d"));
                break;
        }

        messageView.setText(content);

        return this;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Both callbacks come from the click handlers that bind installs. onCloseClick can only fire
     * while the close button is visible, that is, when bind received canClose true.
     */
    public interface MyNoticeListener {
        /**
         * 内容点击事件
         */
        void onContentClick();

        /**
         * 关闭事件
         */
        void onCloseClick();
    }
}
