/*
 * Stores one remembered login: ids, phone number, name, avatar, token, login type and third-party
 * name and avatar. Annotated fields are serialized in msgpack @Index order, which is how
 * UserAccountListStore saves them. The getters for head URL and user name switch to the
 * third-party values when the login type is QQ, Weibo or WeChat, and fall back to the local values
 * when those are empty. createByCurrentUser builds an instance from the global LoginState, and
 * clone copies another instance into this one.
 */
package com.quarevan.financial.data.bean;

import android.text.TextUtils;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

import unnamed.LoginState;
import unnamed.WacUserInfo;

/**
 * 从个人信息中获取
 */
@Message
public class UserAccount {

    @Index(0)
    private long uid = -1;

    @Index(1)
    private String userId;

    @Index(2)
    private String mobNum;

    @Index(3)
    private String userName;

    /**
     * 用户头像地址
     */
    @Index(4)
    private String headUrl;

    /**
     * 登陆 token
     */
    @Index(5)
    private String token;

    /**
     * 用户最近一次登录类型
     */
    @Index(6)
    private int loginType;

    ////// 三方登录信息 ///////

    /**
     * 第三方头像地址
     */
    @Index(7)
    private String thirdHeadUrl;

    /**
     * 第三方用户昵称
     */
    @Index(8)
    private String thirdNickName;

    /**
     * isSmsLogin and isUserNameLogin compare against the literals 9 and 6 instead of named
     * constants like these.
     */
    private static final int LAST_LOGIN_TYPE_QQ = 1;
    private static final int LAST_LOGIN_TYPE_WEIBO = 2;
    private static final int LAST_LOGIN_TYPE_WECHAT = 4;

    /**
     * Snapshots LoginState.INSTANCE.userInfo. The stored userName is used when nickName is null or
     * empty.
     */
    public static UserAccount createByCurrentUser(String nickName) {
        // Reads LoginState.INSTANCE.userInfo once and copies its fields without checks, so
        // userInfo must be non-null when this runs.
        WacUserInfo wacUserInfo = LoginState.INSTANCE.userInfo;
        String token = wacUserInfo.token;
        UserAccount userAccount = new UserAccount();
        userAccount.setUserId(wacUserInfo.getUuid());
        userAccount.setUid(wacUserInfo.uid);
        // A nickName of null or "" keeps the stored userName. Any other value replaces it.
        userAccount.setUserName(TextUtils.isEmpty(nickName) ? wacUserInfo.userName : nickName);
        userAccount.setHeadUrl(wacUserInfo.avatar);
        userAccount.setMobNum(wacUserInfo.mobNum);
        userAccount.setToken(token);
        userAccount.setLoginType(wacUserInfo.loginType);
        userAccount.setThirdHeadUrl(wacUserInfo.thirdPartyAvatar);
        userAccount.setThirdNickName(wacUserInfo.thirdPartyNickname);
        return userAccount;
    }

    /**
     * Copies all nine fields into this object, unlike Object.clone, which would make a new one. It
     * reads the raw fields, not the getters, so the third-party fallbacks are not applied to the
     * copied values.
     */
    public void clone(UserAccount userAccount) {
        setUserId(userAccount.userId);
        setUid(userAccount.uid);
        setUserName(userAccount.userName);
        setHeadUrl(userAccount.headUrl);
        setMobNum(userAccount.mobNum);
        setToken(userAccount.token);
        setLoginType(userAccount.loginType);
        setThirdHeadUrl(userAccount.thirdHeadUrl);
        setThirdNickName(userAccount.thirdNickName);
    }

    /**
     * For loginType 4 with an empty thirdHeadUrl, this goes through getThirdHeadUrl and still
     * returns headUrl.
     */
    public String getHeadUrl() {
        if (isThirdLogin()) {
            return getThirdHeadUrl();
        } else {
            return headUrl;
        }
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMobNum() {
        return mobNum;
    }

    public String getThirdHeadUrl() {
        if (TextUtils.isEmpty(thirdHeadUrl)) {
            return headUrl;
        } else {
            return thirdHeadUrl;
        }
    }

    /**
     * Falls back to userName when the third-party nickname is null or empty.
     */
    public String getThirdNickName() {
        if (TextUtils.isEmpty(thirdNickName)) {
            return userName;
        }
        return thirdNickName;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * For a third-party login, returns the third-party nickname, or userName when that nickname is
     * empty. For all other login types, returns userName.
     */
    public String getUserName() {
        if (isThirdLogin()) {
            return getThirdNickName();
        } else {
            return userName;
        }
    }

    public boolean isQQLogin() {
        return LAST_LOGIN_TYPE_QQ == loginType;
    }

    public boolean isSinaLogin() {
        return LAST_LOGIN_TYPE_WEIBO == loginType;
    }

    public boolean isSmsLogin() {
        return 9 == loginType;
    }

    /**
     * Only types 1, 2 and 4 count as third-party. SMS (9), user name (6) and any other value do
     * not.
     */
    public boolean isThirdLogin() {
        return isQQLogin() || isWechatLogin() || isSinaLogin();
    }

    public boolean isUserNameLogin() {
        return 6 == loginType;
    }

    public boolean isWechatLogin() {
        return LAST_LOGIN_TYPE_WECHAT == loginType;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMobNum(String mobNum) {
        this.mobNum = mobNum;
    }

    public void setThirdHeadUrl(String thirdHeadUrl) {
        this.thirdHeadUrl = thirdHeadUrl;
    }

    public void setThirdNickName(String thirdNickName) {
        this.thirdNickName = thirdNickName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
