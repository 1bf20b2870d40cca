/*
 * Shrinks a TextView's text so it fits the view's padded width within a line limit, using a
 * recursive bisection over sizes from zero up to a maximum and a floor at a minimum. Enabling
 * attaches a text watcher and a layout-change listener built around this helper and runs autofit
 * at once. Disabling detaches them and restores the size captured at construction. The min, max
 * and precision values are converted to pixels, and autofit re-runs only when a value actually
 * changes. The resizing flag is raised for the length of each autofit pass.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;
import me.grantland.widget.R;

public final class AutofitHelper {

    public final ConfigurableTextWatcher textWatcher = new ConfigurableTextWatcher(this, 1);
    public final AutofitLayoutChangeListener layoutListener = new AutofitLayoutChangeListener(this, 0);
    public final TextView textView;
    public final TextPaint textPaint;
    public boolean enabled;
    /**
     * True only while autofit is running. It is set before measuring and cleared before the size
     * comparison at the end.
     */
    public boolean resizing;
    /**
     * The view's pixel text size at construction, restored when autofit is disabled.
     */
    public float defaultTextSize;
    public ArrayList listeners;
    /**
     * 1 when the view uses a single-line transformation, otherwise the view's max lines. With 0 or
     * Integer.MAX_VALUE, autofit leaves the size alone.
     */
    public int maxLines;
    public float minTextSize;
    public float maxTextSize;
    /**
     * The bisection stops once its range is narrower than this many pixels.
     */
    public float precision;

    public AutofitHelper(TextView textView) {
        // The default minimum is 8 scaled pixels expressed in raw pixels. For example, a
        // scaledDensity of 2.0 gives 16px.
        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;

        this.textView = textView;
        this.textPaint = new TextPaint();
        float textSize = textView.getTextSize();
        // defaultTextSize starts at 0, so this stores any non-zero starting size.
        if (this.defaultTextSize != textSize) {
            this.defaultTextSize = textSize;
        }

        TransformationMethod tm = textView.getTransformationMethod();
        if (tm != null && tm instanceof SingleLineTransformationMethod) {
            this.maxLines = 1;
        } else {
            this.maxLines = textView.getMaxLines();
        }

        this.minTextSize = scaledDensity * 8.0F;
        // The maximum defaults to the starting size, so autofit only ever shrinks text below what
        // the view began with.
        this.maxTextSize = this.defaultTextSize;
        this.precision = 0.5F;
    }

    public static AutofitHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        AutofitHelper helper = new AutofitHelper(textView);
        if (attrs != null) {
            Context context = textView.getContext();
            // The current minimum is truncated to int so it can serve as the default for
            // getDimensionPixelSize.
            int minTextSize = (int) helper.minTextSize;
            float precision = helper.precision;
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            boolean sizeToFit = ta.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            minTextSize = ta.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, minTextSize);
            precision = ta.getFloat(R.styleable.AutofitTextView_precision, precision);
            ta.recycle();
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the attribute's pixel value passes through
            // unconverted.
            helper.setMinTextSize(0, (float) minTextSize);
            // Precision is assigned directly, and autofit re-runs only if the attribute changed
            // it.
            if (helper.precision != precision) {
                helper.precision = precision;
                helper.autofit();
            }

            // sizeToFit defaults to true, so autofit is enabled both for a view lacking the
            // attribute and for one with no attrs at all.
            helper.setEnabled(sizeToFit);
        } else {
            helper.setEnabled(true);
        }

        return helper;
    }

    public final void setEnabled(boolean enabled) {
        // Because of this guard, repeated calls do nothing, and the watcher and listener are never
        // added twice.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (this.enabled) {
                this.textView.addTextChangedListener(this.textWatcher);
                this.textView.addOnLayoutChangeListener(this.layoutListener);
                this.autofit();
            } else {
                this.textView.removeTextChangedListener(this.textWatcher);
                this.textView.removeOnLayoutChangeListener(this.layoutListener);
                this.textView.setTextSize(0, this.defaultTextSize);
            }
        }
    }

    public final void autofit() {
        TextView textView = this.textView;
        // Kept so that the end of the pass can tell whether the size changed.
        float oldTextSize = textView.getTextSize();
        this.resizing = true;

        float minTextSize = this.minTextSize;
        float maxTextSize = this.maxTextSize;
        int maxLines = this.maxLines;
        float precision = this.precision;
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE) {
            int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            // Before the view is measured its width is zero, and nothing is resized until then.
            if (targetWidth > 0) {
                CharSequence text = textView.getText();
                TransformationMethod method = textView.getTransformationMethod();
                if (method != null) {
                    // The transformed text is measured because that form is what the view
                    // displays.
                    text = method.getTransformation(text, textView);
                }

                Context context = textView.getContext();
                Resources r = Resources.getSystem();
                if (context != null) {
                    r = context.getResources();
                }

                DisplayMetrics displayMetrics = r.getDisplayMetrics();
                TextPaint textPaint = textView.getPaint();
                TextPaint measurePaint = this.textPaint;
                // The view's paint is copied into the helper's own paint, so measuring never
                // changes the view's paint.
                measurePaint.set(textPaint);
                measurePaint.setTextSize(maxTextSize);
                float newTextSize;
                // In the single-line case the width is measured directly at the maximum size. Only
                // an overflow starts a search over [0, max].
                if (maxLines == 1 && measurePaint.measureText(text, 0, text.length()) > (float)targetWidth) {
                    newTextSize = findTextSize(text, measurePaint, (float)targetWidth, maxLines, 0.0F, maxTextSize, precision, displayMetrics);
                } else {
                    measurePaint.setTextSize(TypedValue.applyDimension(0, maxTextSize, displayMetrics));
                    // For the multi-line check, text is wrapped at the target width with spacing
                    // multiplier 1 and no extra spacing. The search runs only when the line count
                    // exceeds the limit.
                    StaticLayout layout = new StaticLayout(text, measurePaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    if (layout.getLineCount() > maxLines) {
                        newTextSize = findTextSize(text, measurePaint, (float)targetWidth, maxLines, 0.0F, maxTextSize, precision, displayMetrics);
                    } else {
                        newTextSize = maxTextSize;
                    }
                }

                // The search can return a size below the floor. It is clamped here, so text never
                // goes under minTextSize even if it then overflows.
                if (newTextSize < minTextSize) {
                    newTextSize = minTextSize;
                }

                textView.setTextSize(0, newTextSize);
            }
        }

        this.resizing = false;
        if (textView.getTextSize() != oldTextSize) {
            ArrayList listeners = this.listeners;
            if (listeners != null) {
                int i = 0;

                for(int size = listeners.size(); i < size; ++i) {
                    Object listener = listeners.get(i);
                    AutofitTextView autofitTextView = (AutofitTextView)listener;
                }
            }
        }

    }

    public final void setMaxTextSize(int unit, float maxTextSize) {
        Context context = this.textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }
        // The value is converted to pixels before the comparison. For example, 20 in
        // COMPLEX_UNIT_SP with scaledDensity 2 becomes 40px, and re-setting the same pixel size
        // skips autofit.
        maxTextSize = TypedValue.applyDimension(unit, maxTextSize, r.getDisplayMetrics());
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            autofit();
        }
    }

    public final void setMinTextSize(int unit, float minTextSize) {
        Context context = this.textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }
        // Same conversion and change check as setMaxTextSize, applied to the floor.
        minTextSize = TypedValue.applyDimension(unit, minTextSize, r.getDisplayMetrics());
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            autofit();
        }
    }

    /**
     * Recursive bisection over [low, high] that tests the midpoint size. It moves down when the
     * text needs more lines or is wider than targetWidth, and moves up when it needs fewer lines
     * or is narrower. For example, with low 0, high 40 and precision 0.5: mid 20 overflows, giving
     * [0,20]; mid 10 is narrower, giving [10,20]; halving continues until the range is under 0.5.
     * The paint is left at the last size tried.
     */
    public static float findTextSize(CharSequence text,
                               TextPaint paint,
                               float targetWidth,
                               int maxLines,
                               float low,
                               float high,
                               float precision,
                               DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2.0F;
        float maxLineWidth = 0f;
        // In single-line mode no layout is built and lineCount stays 1, so width alone decides.
        int lineCount = 1;
        paint.setTextSize(TypedValue.applyDimension(0, mid, displayMetrics));
        Layout layout = null;
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > maxLines) {
            // Too many lines means the size is too big. Once the range is below precision, low is
            // returned as the largest size not yet rejected.
            return (high - low < precision)
                    ? low:
                    findTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        }
        if (lineCount < maxLines) {
            // Fewer lines than allowed means the text has room to grow, so the search moves to the
            // upper half.
            return (findTextSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics));
        }

        // With exactly maxLines lines, the widest line decides the direction.
        if (maxLines == 1) {
            maxLineWidth = paint.measureText(text, 0, text.length());
        }
        else {
            for (int i = 0; i < lineCount; i++) {
                if (layout.getLineWidth(i) > maxLineWidth) {
                    maxLineWidth = layout.getLineWidth(i);
                }
            }
        }
        if (high - low < precision) {
            return low;
        }
        else if (maxLineWidth > targetWidth) {
            return findTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        }
        else if (maxLineWidth < targetWidth) {
            return (findTextSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics));
        }
        else {
            // An exact width match returns mid at once.
            return mid;
        }
    }
}
