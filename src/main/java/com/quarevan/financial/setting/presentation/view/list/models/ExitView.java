/*
 * Row view for the exit item. Its constructors inflate its own layout, bind the button with
 * ButterKnife and set up the row's layout. ExitViewModel_ then calls its two setters while
 * binding: one for the button's text and one for its click listener.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.quarevan.financial.R;
import com.lanrovan.lib.extension.util.DimenUtils;

@ModelView
public class ExitView extends LinearLayout {

    @BindView(R.id.btnExit) TextView btnExit;

    public ExitView(Context context) {
        this(context, null);
    }

    public ExitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExitView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflation must come before ButterKnife.bind, because btnExit is looked up among the views
     * that the layout adds to this container.
     */
    private void init() {
        inflate(getContext(), R.layout.wcb_settings_exit_item, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        applyBottomPadding();
    }

    /**
     * Left, top and right padding are kept, including any that the super constructor read from XML
     * attributes. Only the bottom is replaced, with the lib_finance_size35 dimension in pixels.
     */
    private void applyBottomPadding() {
        int padding = this.getResources().getDimensionPixelSize(R.dimen.lib_finance_size35);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }

    @TextProp
    public void setExitText(@Nullable CharSequence text) {
        btnExit.setText(text);
    }

    /**
     * The listener is attached to btnExit rather than to the row itself. Passing null detaches it.
     */
    @CallbackProp
    public void setExitClickListener(@Nullable View.OnClickListener clickListener) {
        btnExit.setOnClickListener(clickListener);
    }
}
