/*
 * Profile header that switches between a login prompt and the user's avatar and name. Setting
 * either the avatar or the name switches to the logged-in state. Callers attach separate listeners
 * for settings, login and user taps, and can enlarge a second avatar image through setAvatarScale.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarevan.financial.R;

public class DiscoveryHeaderView extends RelativeLayout {

    private TextView loginText;
    private ImageView avatarImage;
    private TextView userNameText;
    private TextView settingsText;
    private ImageView avatarScaleImage;

    /**
     * The one- and two-argument constructors delegate to the three-argument one, so initViews runs
     * exactly once whichever is used.
     */
    public DiscoveryHeaderView(Context context) {
        this(context, null);
    }

    public DiscoveryHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_discovery_header, this);
        loginText = (TextView) findViewById(R.id.text_html_login);
        userNameText = (TextView) findViewById(R.id.text_html_user);
        avatarImage = (ImageView) findViewById(R.id.img_html_avatar);
        settingsText = (TextView) findViewById(R.id.text_html_settings);
        avatarScaleImage = (ImageView) findViewById(R.id.img_html_avatar_scale);
        // Marking the header clickable makes it consume touches on its empty areas.
        setClickable(true);
    }

    /**
     * Fractions up to 1 reset the scale, so the image only grows: 1.3 scales it to 130%, and 0.8
     * leaves it at 100%.
     */
    public void setAvatarScale(float fraction) {
        if (fraction > 1) {
            avatarScaleImage.setScaleX(fraction);
            avatarScaleImage.setScaleY(fraction);
        } else {
            avatarScaleImage.setScaleX(1f);
            avatarScaleImage.setScaleY(1f);
        }
    }

    public void setOnSettingsClickListener(OnClickListener listener) {
        settingsText.setOnClickListener(listener);
    }

    public void setOnLoginClickListener(OnClickListener listener) {
        loginText.setOnClickListener(listener);
    }

    /**
     * One listener serves both the name and the avatar, so either tap acts the same.
     */
    public void setOnUserClickListener(OnClickListener listener) {
        userNameText.setOnClickListener(listener);
        avatarImage.setOnClickListener(listener);
    }

    /**
     * Calling either setter also switches the header to the logged-in state; no separate
     * showLoggedIn call is needed.
     */
    public void setAvatar(Bitmap bitmap) {
        avatarImage.setImageBitmap(bitmap);
        showLoggedIn();
    }

    public void setUserName(String username) {
        userNameText.setText(username);
        showLoggedIn();
    }

    /**
     * Login text is GONE, not INVISIBLE, so it frees its space in the layout.
     */
    public void showLoggedIn() {
        userNameText.setVisibility(VISIBLE);
        avatarImage.setVisibility(VISIBLE);
        loginText.setVisibility(GONE);
    }

    public void showLoggedOut() {
        userNameText.setVisibility(GONE);
        avatarImage.setVisibility(GONE);
        loginText.setVisibility(VISIBLE);
    }
}
