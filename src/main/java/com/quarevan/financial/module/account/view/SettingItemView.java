/*
 * Renders one settings row with a name, an optional description, tip text, a toggle image and an
 * entry arrow, inflated from a layout into this ConstraintLayout. Construction runs in a fixed
 * order: padding, inflation and view lookup, attributes, then the default background and switch
 * click handler, because each later step uses the views found earlier. The checked state lives in
 * one field. setChecked updates the switch image and notifies the listener, and both toggle and
 * switch taps go through it. A mode value decides whether the switch or the entry arrow is shown.
 */
package com.quarevan.financial.module.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarevan.financial.R;

public class SettingItemView extends ConstraintLayout implements Checkable {

    private TextView nameView;
    private TextView descView;
    private TextView tipView;
    private ImageView switchView;
    private ImageView enterView;

    private boolean checked;
    private OnCheckedChangeListener checkListener;

    public SettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Padding of 20dp horizontally and 14dp vertically is converted to pixels for the current
        // screen density.
        setPadding(dp2px(20), dp2px(14), dp2px(20), dp2px(14));

        initViews();
        applyAttributes(attrs);
        initBackground();
    }

    /**
     * In both branches a switch tap calls toggle. The pressed and normal state drawable is
     * installed only when no background came from XML.
     */
    private void initBackground() {
        if (getBackground() != null) {
            //若用户已配置背景，则无需设置默认点击背景
            switchView.setOnClickListener(this::onSwitchClicked);
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        int stopColor = Color.parseColor("#F3F3F3");
        GradientDrawable pressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{stopColor, stopColor});
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        GradientDrawable normalDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFFFFFF, 0xFFFFFFFF});
        // The empty state set matches every state, so it must be added after the pressed entry.
        // StateListDrawable uses the first match, so in the other order the pressed colour would
        // never show.
        drawable.addState(new int[]{}, normalDrawable);
        setBackground(drawable);

        SettingItemView view = this;
        switchView.setOnClickListener((v) -> {
            view.onSwitchClicked(v);
        });
    }

    private void onSwitchClicked(View view) {
        toggle();
    }

    private void initViews() {
        inflate(getContext(), R.layout.setting_setting_item_view, this);
        nameView = findViewById(R.id.tv_name);
        descView = findViewById(R.id.tv_desc);
        tipView = findViewById(R.id.tv_tip);
        switchView = findViewById(R.id.iv_switch);
        enterView = findViewById(R.id.iv_enter);
    }

    /**
     * Without attributes the row falls back to common mode, the arrow is set through
     * setEnterVisible(false) and the checked flag stays false.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null) {
            setEnterVisible(false);
            setUiMode(UiMode.COMMON);
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // Attributes are read by raw index into the styleable array, so these numbers must match
        // the order of that declaration.
        setSettingName(array.getString(3));
        setSettingDesc(array.getString(2));
        setSettingTip(array.getString(4));
        // The default is the current field value, which is false at this point. setChecked also
        // fires the listener, but none can be set yet during construction.
        setChecked(array.getBoolean(0, checked));
        setEnterVisible(array.getBoolean(1, false));
        // setUiMode runs after setEnterVisible so that switch mode can override the arrow's
        // visibility.
        setUiMode(array.getInt(5, UiMode.COMMON.ordinal()));
        array.recycle();
    }

    public void setSettingName(CharSequence text) {
        nameView.setText(text);
    }

    public void setSettingDesc(CharSequence text) {
        descView.setText(text);
        // An empty or null description removes the line with GONE, so it takes no space.
        descView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setSettingTip(CharSequence text) {
        tipView.setText(text);
    }

    public void setEnterVisible(boolean hidden) {
        enterView.setVisibility(hidden ? GONE : VISIBLE);
    }

    /**
     * 设置Switch的监听器
     *
     * @param listener 监听器
     */
    public void setSwitchCheckListener(OnCheckedChangeListener listener) {
        checkListener = listener;
    }

    /**
     * 设置Switch的Click监听器
     *
     * @param listener 监听器
     */
    public void setSwitchClickListener(OnClickListener listener) {
        // Replaces the click handler installed in initBackground. Switch taps then stop toggling
        // unless the new listener toggles itself.
        switchView.setOnClickListener(listener);
    }


    @Override
    public void setChecked(boolean checked) {
        // The listener fires on every call, even when the value has not changed.
        this.checked = checked;
        updateSwitchImage();

        if (checkListener != null) {
            checkListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    private void updateSwitchImage() {
        switchView.setImageResource(checked ? R.drawable.check_on : R.drawable.check_off);
    }

    private void setUiMode(int ordinal) {
        setUiMode(UiMode.fromOrdinal(ordinal));
    }

    public void setUiMode(UiMode uiMode) {
        // Switch mode hides the arrow. Common mode only hides the switch and leaves the arrow as
        // setEnterVisible last set it.
        switch (uiMode) {
            case SWITCH:
                switchView.setVisibility(VISIBLE);
                enterView.setVisibility(GONE);
                break;
            case COMMON:
            default:
                switchView.setVisibility(GONE);
                break;
        }
    }

    private int dp2px(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example,
        // 14dp at density 2.75 is 38.5, plus 0.5 gives 39 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SettingItemView settingItemView, boolean checked);
    }

    private enum UiMode {
        COMMON,
        SWITCH;

        /**
         * Any ordinal outside the declared constants falls back to COMMON.
         */
        private static UiMode fromOrdinal(int ordinal) {
            for (UiMode uiMode : values()) {
                if (uiMode.ordinal() == ordinal) {
                    return uiMode;
                }
            }
            return COMMON;
        }
    }
}
