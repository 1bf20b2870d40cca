/*
 * A full-width error item for Epoxy lists, made of an image and a line of text. Building the view
 * injects its dependencies through Dagger, inflates the item layout into itself and binds the two
 * child views. After that, the ErrorViewModel_ model pushes the error type and the text through
 * the two setters on each bind.
 */
package com.finance.home.presentation.view.list.models;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.finance.home.presentation.internal.di.component.DaggerViewComponent;
import com.finance.home.presentation.internal.di.module.ViewModule;
import com.finance.home.presentation.view.list.models.helper.DisplayHelper;
import com.sdkfinancehome.R;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

@ModelView
public class ErrorView extends FrameLayout {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text)
    TextView text;

    @Inject
    DisplayHelper displayHelper;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Injection runs before the layout is inflated, and a new component is built for every
        // ErrorView instance.
        DaggerViewComponent.builder().viewModule(new ViewModule(getContext())).build()
                .inject(this);
        inflate(getContext(), R.layout.fin_home_sdk_item_error, this);
        // Binding has to follow inflate, because img and text are looked up among the children it
        // just added; without it the setters below would hit null fields.
        ButterKnife.bind(this);
    }


    @ModelProp
    public void setErrorType(int errorType) {
        // Any code other than the two handled leaves the image as it is; for example 0, the
        // model's default, sets no drawable.
        switch (errorType) {
            // server error
            case 10000:
                img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.server_error));
                break;
            // network error
            case 40000:
                img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.sdk_finance_home_net_error));
                break;
        }
    }

    @TextProp
    public void setText(@org.jetbrains.annotations.Nullable CharSequence content) {
        text.setText(content);
    }
}
