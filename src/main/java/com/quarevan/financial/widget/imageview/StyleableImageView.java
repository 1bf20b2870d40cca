package com.quarevan.financial.widget.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A bottom-tab icon whose pictures can come from the server: {@link #setImageUrl} loads one
 * picture for the normal and one for the selected state; null goes back to the layout's icon.
 */
public class StyleableImageView extends AppCompatImageView {
    private final Drawable defaultDrawable;
    private String offUrl;
    private String onUrl;
    private Drawable offDrawable;
    private Drawable onDrawable;

    public StyleableImageView(Context context) {
        this(context, null);
    }

    public StyleableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultDrawable = getDrawable();
    }

    public void setImageUrl(String offUrl, String onUrl) {
        this.offUrl = offUrl;
        this.onUrl = onUrl;
        offDrawable = null;
        onDrawable = null;
        if (offUrl == null || onUrl == null) {
            setImageDrawable(defaultDrawable);
            return;
        }
        load(offUrl, false);
        load(onUrl, true);
    }

    private void load(final String url, final boolean on) {
        Glide.with(getContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // An answer for urls set before the latest call is dropped.
                if (!url.equals(on ? onUrl : offUrl)) {
                    return;
                }
                if (on) {
                    onDrawable = resource;
                } else {
                    offDrawable = resource;
                }
                if (onDrawable != null && offDrawable != null) {
                    StateListDrawable states = new StateListDrawable();
                    states.addState(new int[]{android.R.attr.state_selected}, onDrawable);
                    states.addState(new int[0], offDrawable);
                    setImageDrawable(states);
                }
            }
        });
    }
}
