package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A network image drawn clipped to a circle (avatars).
 */
public class NetWorkRoundedImageView extends NetworkImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public NetWorkRoundedImageView(Context context) {
        super(context);
    }

    public NetWorkRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetWorkRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addOval(bounds, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
