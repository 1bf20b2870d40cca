/*
 * Settings row widget with a name, an optional description, a tip text, a switch image and an
 * arrow, inflated into itself. It implements Checkable with its own checked flag, swapping the
 * switch image and notifying an optional EnabledListener on each setChecked. UiMode decides
 * whether the row shows the switch or the arrow. The constructor takes padding from a feature flag
 * and content and mode from XML attributes, and installs a default switch click handler.
 */
package com.quarevan.financial.module.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.finance.sdk.home.R;

import unnamed.EnabledListener;
import unnamed.UiMode;
import unnamed.FeatureFlags2;
import unnamed.ClickDispatcher;

public class SettingItemView extends ConstraintLayout implements Checkable {
    public static final int DEFAULT_FLAG = 0;

    public final TextView descView;

    public final TextView nameView;

    public final ImageView switchView;
    public final TextView tipView;

    public final ImageView arrowView;
    public boolean checked;

    public EnabledListener switchCheckListener;

    /**
     * Maps an XML integer to the UiMode with that ordinal, falling back to COMMON when no ordinal
     * matches.
     */
    private void setUiMode(int ordinal) {
        UiMode mode;
        for (UiMode value : UiMode.values()) {
            if (value.ordinal() == ordinal) {
                mode = value;
                setUiMode(mode);
                return;
            }
        }
        setUiMode(UiMode.COMMON);
    }

    public final void setArrowHidden(boolean arrowHidden) {
        this.arrowView.setVisibility(arrowHidden ? GONE : VISIBLE);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * State, image and listener are all updated even when the value is unchanged, so the listener
     * can hear the same value twice in a row.
     */
    @Override
    public void setChecked(boolean checkedState) {
        this.checked = checkedState;
        this.switchView.setImageResource(checkedState ? 2131230869 : 2131230868);
        EnabledListener enabledListener = this.switchCheckListener;
        if (enabledListener != null) {
            enabledListener.setEnabledState(checkedState);
        }
    }

    /**
     * A null or empty description hides the view.
     */
    public void setSettingDesc(CharSequence desc) {
        this.descView.setText(desc);
        this.descView.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }

    public void setSettingName(CharSequence name) {
        this.nameView.setText(name);
    }

    public void setSettingTip(CharSequence tip) {
        this.tipView.setText(tip);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setSwitchCheckListener(EnabledListener listener) {
        this.switchCheckListener = listener;
    }

    public void setSwitchClickListener(OnClickListener onClickListener) {
        this.switchView.setOnClickListener(onClickListener);
    }

    @Override
    public final void toggle() {
        setChecked(!this.checked);
    }

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding;
        // Horizontal padding is 20 dp, scaled by 0.833333 when FeatureFlags2 is enabled; the
        // second cast truncates, so at density 3, 60.5 becomes 60 and then 49.99998 becomes 49,
        // not 50.
        int basePadding = (int) (20.0f * getResources().getDisplayMetrics().density + 0.5f);
        if (FeatureFlags2.INSTANCE.isEnabled()) {
            padding = (int) (((float) basePadding) * 0.833333f);
        } else {
            padding = basePadding;
        }
        // Top and bottom padding stay at 14 dp whatever the flag says.
        setPadding(padding, (int) (getResources().getDisplayMetrics().density * 14.0f + 0.5f), padding,
                (int) (14.0f * getResources().getDisplayMetrics().density + 0.5f));
        inflate(getContext(), 2131493219, this);
        this.nameView = findViewById(R.id.tv_name);
        this.descView = findViewById(2131297474);
        this.tipView = findViewById(2131297538);
        this.switchView = findViewById(2131296828);
        this.arrowView = findViewById(2131296802);
        // setArrowHidden runs before setUiMode on both paths, so the switch mode's arrow hiding
        // wins over the arrow setting.
        if (attrs == null) {
            setArrowHidden(false);
            setUiMode(UiMode.COMMON);
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            setSettingName(a.getString(3));
            setSettingDesc(a.getString(2));
            setSettingTip(a.getString(4));
            // The default is the current flag, false at this point, and switchCheckListener is
            // still null, so this first setChecked notifies no one.
            setChecked(a.getBoolean(0, this.checked));
            setArrowHidden(a.getBoolean(1, false));
            setUiMode(a.getInt(5, 0));
            a.recycle();
        }
        // Same default background as InfoItemView, built only when none was given.
        if (getBackground() == null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            int pressedColor = Color.parseColor("#F3F3F3");
            stateListDrawable.addState(new int[]{16842919}, new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{pressedColor, pressedColor}));
            stateListDrawable.addState(new int[0], new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-1, -1}));
            setBackground(stateListDrawable);
        }
        // The default switch listener toggles the switch. setSwitchClickListener replaces it.
        this.switchView.setOnClickListener(new ClickDispatcher(this, 16));
    }

    /**
     * Ordinal 1 shows the switch and hides the arrow; every other mode hides the switch and leaves
     * the arrow as it was.
     */
    public void setUiMode(UiMode ui) {
        if (ui.ordinal() != 1) {
            this.switchView.setVisibility(GONE);
            return;
        }
        this.switchView.setVisibility(VISIBLE);
        this.arrowView.setVisibility(GONE);
    }
}
