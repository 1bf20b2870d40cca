/*
 * A row that shows one text from the inflated layout and forwards taps anywhere on the row to a
 * listener, with both set through Epoxy props. The constructor chain inflates the layout into this
 * LinearLayout before binding finSdkTextView, so setMoreText works only once construction has
 * finished.
 */
package com.finance.home.presentation.view.list.models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.sdkfinancehome.R;

@ModelView
public class LoadMoreView extends LinearLayout {

    @BindView(R.id.fin_sdk_text_view)
    TextView finSdkTextView;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_list_more, this);
        ButterKnife.bind(this);
    }

    @TextProp
    public void setMoreText(@Nullable CharSequence text) {
        finSdkTextView.setText(text);
    }

    @CallbackProp
    public void setClickListener(@Nullable View.OnClickListener listener) {
        // The listener is set on the whole row, and passing null clears it.
        setOnClickListener(listener);
    }
}
