/*
 * Adds tick-mark support to an AppCompatSeekBar. applyStyle reads the thumb, the tick-mark
 * drawable, and the tint list and mode from the AppCompatSeekBar styleable attributes.
 * applyTickMarkTint applies whichever tint was given, and drawTickMarks paints one tick per step
 * across the bar. The hasTint flags record whether a tint attribute was present, so a tint is
 * applied only when one was set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarTintHelper extends ServiceHub {
    /**
     * applyTickMarkTint may replace this with a mutated, wrapped copy, so read the field again
     * after calling it.
     */
    public Drawable tickMarkDrawable;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    /**
     * Each flag is set when its attribute is found and is never reset here, so it stays true for
     * later applyStyle calls.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public final AppCompatSeekBar seekBar;

    public SeekBarTintHelper(AppCompatSeekBar appCompatSeekBar) {
        super(appCompatSeekBar);
        this.seekBar = appCompatSeekBar;
    }

    @Override
    public final void applyStyle(AttributeSet attributeSet, int i) {
        super.applyStyle(attributeSet, i);
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        Context context = appCompatSeekBar.getContext();
        int[] iArr = R.styleable.AppCompatSeekBar;
        TypedArrayWrapper obtainWithDefStyle = TypedArrayWrapper.obtainWithDefStyle(context, attributeSet, iArr, i, 0);
        TypedArray typedArray = (TypedArray) obtainWithDefStyle.typedArray;
        ViewCompat.saveAttributes(appCompatSeekBar, appCompatSeekBar.getContext(), iArr, attributeSet, (TypedArray) obtainWithDefStyle.typedArray, i);
        // The thumb is replaced only when the attribute resolves to a drawable.
        Drawable drawableIfKnown = obtainWithDefStyle.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (drawableIfKnown != null) {
            appCompatSeekBar.setThumb(drawableIfKnown);
        }
        Drawable drawable = obtainWithDefStyle.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        Drawable drawable2 = this.tickMarkDrawable;
        // The old drawable's callback is cleared so it stops invalidating the seek bar. The new
        // one then takes the seek bar as its callback.
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.tickMarkDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(appCompatSeekBar);
            EmptyRunnable.setDrawableLayoutDirection(drawable, ViewTintUtils.getTintList(appCompatSeekBar));
            if (drawable.isStateful()) {
                drawable.setState(appCompatSeekBar.getDrawableState());
            }
            // This call runs before the tint attributes below are read, so it can only use tint
            // values left from an earlier applyStyle. The call after recycle applies the new ones.
            applyTickMarkTint();
        }
        appCompatSeekBar.invalidate();
        int i2 = R.styleable.AppCompatSeekBar_tickMarkTintMode;
        if (typedArray.hasValue(i2)) {
            // getInt defaults to -1 when the value can't be read, and the current mode is passed
            // to parseTintMode as its fallback.
            this.tickMarkTintMode = DrawableCompatHelper.parseTintMode(typedArray.getInt(i2, -1), this.tickMarkTintMode);
            this.hasTintMode = true;
        }
        int i3 = R.styleable.AppCompatSeekBar_tickMarkTint;
        if (typedArray.hasValue(i3)) {
            this.tickMarkTintList = obtainWithDefStyle.getColorStateList(i3);
            this.hasTintList = true;
        }
        // The typed array is recycled before the final tint call, which needs only the values
        // already copied into fields.
        obtainWithDefStyle.recycle();
        applyTickMarkTint();
    }

    /**
     * Does nothing without a drawable, or when neither tint attribute was given. Otherwise it
     * mutates the drawable first, so tinting does not change state shared with other instances
     * from the same resource. It then wraps and tints the drawable and reapplies the seek bar's
     * drawable state.
     */
    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMarkDrawable;
        if (drawable != null) {
            if (this.hasTintList || this.hasTintMode) {
                Drawable mutate = drawable.mutate();
                this.tickMarkDrawable = mutate;
                Drawable wrapDrawable = EmptyRunnable.wrapDrawable(mutate);
                this.tickMarkDrawable = wrapDrawable;
                if (this.hasTintList) {
                    EmptyRunnable.setDrawableTintList(wrapDrawable, this.tickMarkTintList);
                }
                if (this.hasTintMode) {
                    EmptyRunnable.setDrawableTintMode(this.tickMarkDrawable, this.tickMarkTintMode);
                }
                if (this.tickMarkDrawable.isStateful()) {
                    this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    /**
     * Draws max + 1 ticks spaced evenly across the padded width, centered vertically. Example:
     * width 210 with padding 5 on each side and max 4 gives a spacing of 200 / 4 = 50, with ticks
     * at x = 5, 55, 105, 155 and 205.
     */
    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMarkDrawable != null) {
            AppCompatSeekBar appCompatSeekBar = this.seekBar;
            int max = appCompatSeekBar.getMax();
            // With max 0 or 1, no ticks are drawn.
            if (max > 1) {
                int intrinsicWidth = this.tickMarkDrawable.getIntrinsicWidth();
                int intrinsicHeight = this.tickMarkDrawable.getIntrinsicHeight();
                // Bounds are centered on the origin using half the intrinsic size. A negative
                // intrinsic size, which means none, gets a half-extent of 1, giving a 2-pixel box.
                if (intrinsicWidth >= 0) {
                    intrinsicWidth /= 2;
                } else {
                    intrinsicWidth = 1;
                }
                if (intrinsicHeight >= 0) {
                    intrinsicHeight /= 2;
                } else {
                    intrinsicHeight = 1;
                }
                this.tickMarkDrawable.setBounds(-intrinsicWidth, -intrinsicHeight, intrinsicWidth, intrinsicHeight);
                float width = (appCompatSeekBar.getWidth() - appCompatSeekBar.getPaddingLeft()) - appCompatSeekBar.getPaddingRight();
                float f = width / max;
                // Saving and restoring the canvas keeps these translations from affecting later
                // drawing.
                int save = canvas.save();
                canvas.translate(appCompatSeekBar.getPaddingLeft(), appCompatSeekBar.getHeight() / 2);
                for (int i = 0; i <= max; i++) {
                    this.tickMarkDrawable.draw(canvas);
                    canvas.translate(f, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
