/*
 * Row view for the login entry. It inflates its layout, binds an avatar, a description and an
 * arrow with ButterKnife, and exposes setters that LoginViewModel_ calls while binding.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.quarevan.financial.R;

import de.hdodenhof.circleimageview.CircleImageView;

@ModelView
public class LoginView extends LinearLayout {

    @BindView(R.id.ivAvatar) CircleImageView ivAvatar;
    @BindView(R.id.tvLoginDesc) TextView tvLoginDesc;
    @BindView(R.id.tvArrow) TextView tvArrow;

    public LoginView(Context context) {
        this(context, null);
    }

    public LoginView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout must be inflated before ButterKnife.bind so that the three bound views exist.
     */
    private void init() {
        inflate(getContext(), R.layout.wcb_settings_login_item, this);
        ButterKnife.bind(this);
    }

    @ModelProp
    public void setAvatar(@DrawableRes int avatarRes) {
        ivAvatar.setImageResource(avatarRes);
    }

    @TextProp
    public void setLoginDesc(@Nullable CharSequence text) {
        tvLoginDesc.setText(text);
    }

    /**
     * false uses GONE rather than INVISIBLE, so the arrow also gives up its space in the row.
     */
    @ModelProp
    public void setShowArrow(boolean show) {
        tvArrow.setVisibility(show?VISIBLE:GONE);
    }

    /**
     * Unlike ExitView, the listener goes on the whole row rather than on one child. null removes
     * it.
     */
    @CallbackProp
    public void setLoginClickListener(@Nullable View.OnClickListener clickListener) {
        this.setOnClickListener(clickListener);
    }
}
