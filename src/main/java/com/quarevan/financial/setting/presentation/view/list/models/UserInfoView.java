/*
 * Shows the user header row of the settings list, with a circular avatar, a nickname, an optional
 * arrow and a click listener the caller supplies. The constructor chain inflates the layout and
 * binds the fields, then Epoxy-generated code passes each property through the setters. The avatar
 * can come from a resource, a URL or a bitmap. Each avatar setter ignores an empty value and
 * leaves whatever image is already shown.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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
import com.lanrovan.android.financelib.tools.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

@ModelView
public class UserInfoView extends FrameLayout {

    @BindView(R.id.ivUserAvatar) CircleImageView ivUserAvatar;
    @BindView(R.id.tvUserNickname) TextView tvUserNickname;
    @BindView(R.id.tvArrow) TextView tvArrow;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView(){
        inflate(getContext(), R.layout.wcb_settings_userinfo_item, this);
        ButterKnife.bind(this);
    }

    @ModelProp
    public void setAvatarRes(@DrawableRes int resId){
        // A resource id of 0 counts as "no resource", so the current avatar stays.
        if(resId != 0){
            ivUserAvatar.setImageResource(resId);
        }
    }

    @ModelProp
    public void setAvatarUrl(@Nullable String url){
        if(!TextUtils.isEmpty(url)){
            ImageUtil.loadImage(getContext(), url, ivUserAvatar);
        }
    }

    @ModelProp
    public void setAvatarBitmap(@Nullable Bitmap avatarBitmap){
        if(avatarBitmap != null){
            ivUserAvatar.setImageBitmap(avatarBitmap);
        }
    }

    @TextProp
    public void setNickname(@Nullable CharSequence nickname){
        // An empty or null nickname leaves the previous text in place rather than clearing it,
        // unlike the description in SettingsItemView, which is hidden.
        if(!TextUtils.isEmpty(nickname)){
            tvUserNickname.setText(nickname);
        }
    }

    @ModelProp
    public void setShowArrow(boolean show){
        tvArrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @CallbackProp
    public void setClickListener(@Nullable OnClickListener listener) {
        // Passing null removes the row's click listener.
        setOnClickListener(listener);
    }

}
