/*
 * Full-screen guide overlay built from an inflated layout. Only the close button dismisses it.
 * Dismissing hides the view, frees the overlay's mask bitmap and records a preference flag. A
 * separate listener can be attached to a target area.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarevan.financial.R;
import com.quarevan.financial.util.UtlPreferences;

public class MQGuideView extends RelativeLayout implements View.OnClickListener, AbsGuideOverlay {

    private OverlayView overlayView;
    private ImageView iconImage;
    private ImageView arrowImage;
    private View hintView;
    private ImageView closeButton;
    private View targetArea;

    public MQGuideView(Context context) {
        this(context, null);
    }

    public MQGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MQGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Passing attachToRoot true adds the layout's views directly under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_guide_mq, this, true);
        overlayView = (OverlayView) findViewById(R.id.guide_mq_overlay);
        hintView = findViewById(R.id.guide_mq_hint);
        iconImage = (ImageView) findViewById(R.id.guide_mq_hint_image);
        arrowImage = (ImageView) findViewById(R.id.guide_mq_arrow);
        closeButton = (ImageView) findViewById(R.id.guide_mq_close);
        targetArea = findViewById(R.id.guide_mq_target);
        // The overlay is registered too, making it clickable so it absorbs taps, but onClick below
        // ignores every view except the close button.
        overlayView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * A null listener is ignored, leaving any earlier one in place.
     */
    public void setTargetAreaClickListener(OnClickListener listener) {
        if (listener != null) {
            targetArea.setOnClickListener(listener);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Releasing the overlay recycles its bitmap. A later onDraw rebuilds it because release resets
     * the creation flag.
     */
    public void dismiss() {
        setVisibility(GONE);
        overlayView.release();
        UtlPreferences.putBooleanPreference(getContext(), "key_has_show_mqq_guide", true);
    }

    @Override
    public void onClick(View v) {
        if (closeButton == v) {
            dismiss();
        }
    }
}
