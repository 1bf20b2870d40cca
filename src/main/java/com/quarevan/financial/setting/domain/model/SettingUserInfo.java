/*
 * Holds the user's nickname and avatar, where the avatar is kept either as a URL or as a bitmap,
 * never both at once.
 */
package com.quarevan.financial.setting.domain.model;

import android.graphics.Bitmap;

public class SettingUserInfo {

    private String avatarUrl;

    private String nickname;

    private Bitmap avatarBitmap;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // Setting one avatar source clears the other, so a reader shows whichever is non-null.
        this.avatarBitmap = null;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public void setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
        this.avatarUrl = null;
    }
}
