package com.lanrovan.android.loginregistersdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;

import unnamed.AvatarStorage;
import unnamed.LoginState;
import unnamed.LoginType;
import unnamed.WacUserInfo;

/**
 * The login SDK's view of the signed-in user for the app: the session (LoginState's user info),
 * its tokens, the login type to offer next, and the avatar picture.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private final ArrayList<ILrHeadPicListener> headPicListeners = new ArrayList<>();
    private final LoginConfig loginConfig = new LoginConfig();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public WacUserInfo getUserInfo() {
        return LoginState.INSTANCE.userInfo;
    }

    public WacUserInfo getCurrentUser() {
        return getUserInfo();
    }

    public WacUserInfo getUser() {
        return getUserInfo();
    }

    /** Replaces the session with info and saves it. */
    public void setUserInfo(WacUserInfo info) {
        WacUserInfo user = getUserInfo();
        user.copyFrom(info);
        user.saveAsync();
    }

    public void setToken(String token) {
        WacUserInfo user = getUserInfo();
        user.token = token != null ? token : "";
        user.saveAsync();
    }

    public String getAccessToken() {
        return getUserInfo().token;
    }

    public String getRefreshToken() {
        return getUserInfo().refreshToken;
    }

    public boolean isLoggedIn() {
        return LoginState.INSTANCE.isLoggedIn();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    /** The listener replaces earlier ones and is told the saved avatar at once. */
    public synchronized void setHeadPicListener(ILrHeadPicListener listener) {
        headPicListeners.clear();
        addHeadPicListener(listener);
    }

    public synchronized void addHeadPicListener(ILrHeadPicListener listener) {
        headPicListeners.add(listener);
        getHeadPic(listener);
    }

    /** Tells listener the saved avatar picture; a missing or unreadable file is a failure. */
    public void getHeadPic(ILrHeadPicListener listener) {
        File file = AvatarStorage.getAvatarFile();
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap == null) {
            listener.onHeadPicFailed(new IllegalStateException("no avatar saved"));
            return;
        }
        listener.onHeadPic(bitmap);
        listener.onHeadPicLoaded(bitmap);
    }

    /** Drops the avatar listeners (their screens are going away). */
    public synchronized void release() {
        headPicListeners.clear();
    }

    /** The login type the login screen offers first. */
    public static final class LoginConfig {
        private LoginType loginType = LoginType.NORMAL;

        public LoginType getLoginType() {
            return loginType;
        }

        public void setLoginType(LoginType loginType) {
            this.loginType = loginType;
        }
    }
}
