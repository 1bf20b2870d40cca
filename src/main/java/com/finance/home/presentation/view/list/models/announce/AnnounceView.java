/*
 * A horizontal announcement bar built in code, with a notice icon, a scrolling single-line message
 * and an optional close button placed left to right. Construction injects a DisplayHelper and then
 * creates the three children, so every setter may touch them at once. Epoxy drives the annotated
 * setters to apply the text, the level-based colour scheme, close-button visibility and click
 * callbacks, and the listener is called back with this view for either kind of click.
 */
package com.finance.home.presentation.view.list.models.announce;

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

import androidx.annotation.Nullable;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.finance.home.presentation.internal.di.component.DaggerViewComponent;
import com.finance.home.presentation.internal.di.module.ViewModule;
import com.finance.home.presentation.view.list.models.helper.DisplayHelper;
import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

/**
 * The annotated setters below are the props the generated model binds. The default layout is the
 * resource returned by the model's getDefaultLayout.
 */
@ModelView(defaultLayout = R.layout.fin_home_sdk_defult_announce)
public class AnnounceView extends LinearLayout{
    private TextView textView;
    private ImageView noticeIcon;
    private ImageButton closeButton;
    private String text;
    private int level;
    private boolean canClose;
    private MyNoticeListener noticeListener;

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

    /**
     * Filled by DaggerViewComponent inside init; it must be set before any child is built, because
     * each child sizes itself in pixels through it.
     */
    @Inject
    DisplayHelper displayHelper;
    private void init(){
        // Injection runs before the padding and child setup, because those steps call
        // displayHelper, which is still null until this line.
        DaggerViewComponent.builder().viewModule(new ViewModule(getContext())).build().inject(this);

        setPadding(displayHelper.dpToPx(10.0f),0,0,0);
        setGravity(Gravity.CENTER);
        // The call order fixes the child order in this LinearLayout: icon first, then text, then
        // the close button at the far end.
        initIconView();
        initTextView();
        initCloseButton();
    }

    private void initCloseButton(){
        closeButton = new ImageButton(getContext());
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setImageResource(R.drawable.fin_sdk_icon_close_2);
        // Removing the default button background leaves only the close icon, inset by 10dp of
        // padding on each side inside a 35dp square.
        closeButton.setBackgroundDrawable(null);
        int padding = displayHelper.dpToPx(10.0f);
        closeButton.setPadding(padding,padding,padding,padding);

        int closeW = displayHelper.dpToPx(35.0f);
        int closeH = displayHelper.dpToPx(35.0f);
        LayoutParams closeLayoutParams = new LayoutParams(closeW,closeH);
        addView(closeButton,closeLayoutParams);
    }

    private void initTextView(){
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal scrolling, the selected state and MARQUEE ellipsizing together make long text
        // scroll. A repeat limit of -1 means the scroll repeats without end.
        textView.setHorizontallyScrolling(true);
        textView.setSelected(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusableInTouchMode(true);

        // A weight of 1 with wrap_content lets the text take the width left over by the icon and
        // the close button, which keeps the button at the right edge.
        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f);
        int margin = displayHelper.dpToPx(10.0f);
        textViewParams.setMargins(0,0,margin,0);
        addView(textView,textViewParams);
    }

    private void initIconView(){
        noticeIcon = new ImageView(getContext());
        noticeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        noticeIcon.setImageResource(R.drawable.fin_sdk_icon_notice_2);

        // The icon is a 15dp square with an 8dp margin on its top, right and bottom, so the bar is
        // at least 31dp tall.
        int iconwh = displayHelper.dpToPx(15.0f);
        int margin = displayHelper.dpToPx(8.0f);
        LayoutParams iconParams = new LayoutParams(iconwh,iconwh);
        iconParams.setMargins(0,margin,margin,margin);
        addView(noticeIcon,iconParams);
    }

    @TextProp
    public void setText(@Nullable CharSequence text) {
        // A copy of the text is kept as a String, and null input is stored as null.
        this.text = text == null ? null : text.toString();
        textView.setText(text);
    }

    @ModelProp
    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
        // GONE, not INVISIBLE, so a non-closable notice gives the button's 35dp width to the text.
        closeButton.setVisibility(canClose? View.VISIBLE:View.GONE);
    }

    @ModelProp
    public void setLevel(int level) {
        this.level = level;
        // Only levels 0 and 1 are handled. Any other value is stored, but the background and text
        // colour from the previous call stay as they were.
        switch (level){
            case 0:
                setBackgroundResource(R.drawable.fin_sdk_notice_yellow_bg);
                textView.setTextColor(Color.parseColor("#57442c"));
                break;
            case 1:
                setBackgroundResource(R.drawable.fin_sdk_notice_blue_bg);
                textView.setTextColor(Color.parseColor("#37383d"));
                break;
        }
    }

    @CallbackProp
    public void setNoticeListener(@Nullable MyNoticeListener noticeListener) {
        this.noticeListener = noticeListener;
        // Both click handlers are installed even when the listener is null, so clicks are still
        // passed to the analytics tracker. Each call replaces the handlers set before.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(noticeListener != null){
                    // A click on the bar body reports through onNoticeClick. A click on the close
                    // button is taken by the button and goes to onCloseClick instead.
                    noticeListener.onNoticeClick(AnnounceView.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(noticeListener != null){
                    noticeListener.onCloseClick(AnnounceView.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public int getLevel() {
        return level;
    }

    /**
     * Both callbacks receive the clicked AnnounceView, so one listener can serve several bars and
     * can read getLevel from the view.
     */
    public interface MyNoticeListener {
        void onNoticeClick(AnnounceView view);

        void onCloseClick(AnnounceView view);
    }
}
