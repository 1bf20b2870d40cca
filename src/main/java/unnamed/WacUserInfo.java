/*
 * Serializable record of a signed-in account: identity, bound email and mobile, access and refresh
 * tokens with their lifetimes, and display names and avatars. It is filled from an LrAccountResp,
 * copied from another instance, or read back by refresh from a JSON string kept in shared
 * preferences. toJson writes every key that refresh reads; nickname goes out as nickName2, while
 * nickName carries the user name. getUuid creates a missing uuid and queues saveTask on a
 * one-thread executor through saveAsync.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 登录用户信息
 */
public final class WacUserInfo implements Serializable {

    public String userName; // 用户名
    public String uuid; // 用户uuid
    public long uid; // 用户uid
    public String email; //用户绑定的邮箱
    public boolean emailBound; //用户绑定的邮箱是否已激活
    public String mobNum; //用户绑定的手机号
    public boolean mobNumBound; //用户绑定的手机是否已激活

    // Authorization
    public String token = ""; // 授权token[默认空串]
    public String refreshToken = ""; // 刷新授权token的refreshToken[默认空串]
    public int loginType = 0; // 登录方式选项id[默认0]

    public long tokenTime; // 获取token时的时间戳(毫秒)
    public long tokenExpire; // token的有效期
    public long refreshTokenExpire; // refreshToken的有效期

    /**
     * The response constructor sets this to the same code as loginType, but unlike loginType it is
     * written by toJson and restored by refresh.
     */
    public int lastLoginMethod;

    // Display
    public String nickname = "";
    public String avatar = "";
    public String thirdPartyNickname = "";
    public String thirdPartyAvatar = "";

    /**
     * With no core threads and an unbounded queue, the pool starts one thread when work arrives,
     * never a second, and runs queued tasks one after another. The idle thread ends after 60
     * seconds.
     */
    public final ThreadPoolExecutor ioExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    // 保存任务
    public final IndexedTask saveTask = new IndexedTask(this, 6);

    public final String getUuid() {
        // A null or empty uuid is replaced by a random UUID with its dashes removed (32 hex
        // characters) and a save is queued; later calls return the stored value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", ""); // 生成新的uuid并保存
            Monitor.INSTANCE.handler.getClass();
            saveAsync();
        }
        return uuid;
    }

    /**
     * Holds this instance's lock only while handing the task over; the save itself runs later on
     * the executor thread.
     */
    public final synchronized void saveAsync() {
        ioExecutor.execute(saveTask);
    }


    /**
     * Left out of copyFrom, toJson and refresh, so it changes only through setDeviceId.
     */
    public String deviceId = "";

    /**
     * 构造一个空对象
     */
    public WacUserInfo() { }

    /** Logged in: a user id and a token are held. */
    public final boolean isLogin() {
        // For example, uid 0 with a token, or uid 5 with an empty token, both count as logged out.
        return uid > 0L && !TextUtils.isEmpty(token);
    }

    public final String getToken() {
        return token;
    }

    public final long getUid() {
        return uid;
    }

    public final LoginType getLoginType() {
        return LoginType.fromCode(loginType);
    }

    /** The name shown for the account: the user name, else the mobile number, else the email. */
    public final String getAccount() {
        // An object from the no-arg constructor with no setters has all three fields null, so null
        // comes back; a user name of "" falls through to the mobile number.
        return !TextUtils.isEmpty(userName) ? userName : !TextUtils.isEmpty(mobNum) ? mobNum : email;
    }

    /** Whether refresh ran in this process: a logout's new empty user doesn't read back the pending save. */
    private static boolean restored;

    /**
     * Before the first login of this process (no uid in memory) the session saved by saveAsync is
     * read back; a live session is left as it is.
     */
    public final void refresh() {
        // restored is static, so only the first refresh in the process can read the saved session,
        // and only when this instance's uid is 0 or less. For example, a first call on an instance
        // with uid 5 sets the flag, and every later call on any instance returns early.
        boolean first = !restored;
        restored = true;
        if (uid > 0L || !first) {
            return;
        }
        // The value is a JSON object string in a private preferences file, and an empty value
        // means there is nothing to restore.
        String saved = ToastUtils2.getContext().getSharedPreferences("lr_lanrovan_preferences", Context.MODE_PRIVATE)
                .getString("has_login_in_account_uikit", "");
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            // Only a malformed string throws, here in the constructor before any field is set, so
            // a bad value leaves the object unchanged. A missing key gives "", 0 or false through
            // the opt getters.
            JSONObject json = new JSONObject(saved);
            userName = json.optString("account");
            mobNum = json.optString("mobNum");
            email = json.optString("email");
            uid = json.optLong("uid");
            uuid = json.optString("userId");
            token = json.optString("token");
            refreshToken = json.optString("refreshToken");
            nickname = json.optString("nickName2");
            avatar = json.optString("avatar");
            emailBound = json.optBoolean("activateEmail");
            mobNumBound = json.optBoolean("activateSMS");
            // tokenTime, loginType and deviceId are not read here and keep their current values.
            tokenExpire = json.optLong("tokenExpire");
            refreshTokenExpire = json.optLong("refreshTokenExpire");
            lastLoginMethod = json.optInt("lastLoginMethod");
            thirdPartyNickname = json.optString("thirdPartyNickname");
            thirdPartyAvatar = json.optString("thirdPartyAvatar");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setUsername(String name) {
        userName = name;
    }

    public final void setMobile(String mobile) {
        mobNum = mobile;
    }

    public final void setDeviceId(String id) {
        deviceId = id;
    }

    public final void setUid(Long id) {
        // A null id becomes 0, which makes isLogin false.
        uid = id != null ? id : 0L;
    }

    /**
     * 用服务器返回的实体对象构造一个
     * @param resp 服务器返回的实体对象
     * @param loginType 登录方式
     */
    public WacUserInfo(LrAccountResp resp, LoginType loginType) {
        // Every string field passes through EmptyRunnable.toNonNullString, while numbers and flags
        // are copied as they are.
        this.userName = EmptyRunnable.toNonNullString(resp.account);

        this.uuid = EmptyRunnable.toNonNullString(resp.userId);
        this.uid = resp.uid;

        this.email = EmptyRunnable.toNonNullString(resp.email);
        this.emailBound = resp.activateEmail;
        this.mobNum = EmptyRunnable.toNonNullString(resp.mobNum);
        this.mobNumBound = resp.activateSMS;

        this.refreshToken = EmptyRunnable.toNonNullString(resp.refreshToken);
        this.token = EmptyRunnable.toNonNullString(resp.token);
        this.loginType = loginType.code;
        // Token age is counted from when this object is built on the device, not from any time in
        // the response.
        this.tokenTime = System.currentTimeMillis();
        this.tokenExpire = resp.tokenExpire;
        this.refreshTokenExpire = resp.refreshTokenExpire;

        this.nickname = EmptyRunnable.toNonNullString(resp.nickName);
        this.avatar = EmptyRunnable.toNonNullString(resp.avatar);
        this.thirdPartyNickname = EmptyRunnable.toNonNullString(resp.thirdPartyNickname);
        this.thirdPartyAvatar = EmptyRunnable.toNonNullString(resp.thirdPartyAvatar);

        this.lastLoginMethod = loginType.code;
    }

    /**
     * Copies every account field but leaves deviceId, the executor and saveTask of this instance
     * untouched.
     */
    public final void copyFrom(WacUserInfo source) {
        this.userName = source.userName;
        this.uuid = source.uuid;
        this.uid = source.uid;

        this.mobNum = source.mobNum;
        this.mobNumBound = source.mobNumBound;
        this.email = source.email;
        this.emailBound = source.emailBound;

        this.token = source.token;
        this.refreshToken = source.refreshToken;

        this.loginType = source.loginType;
        this.tokenTime = source.tokenTime;
        this.tokenExpire = source.tokenExpire;
        this.refreshTokenExpire = source.refreshTokenExpire;
        this.lastLoginMethod = source.lastLoginMethod;

        this.nickname = source.nickname;
        this.avatar = source.avatar;
        this.thirdPartyNickname = source.thirdPartyNickname;
        this.thirdPartyAvatar = source.thirdPartyAvatar;
    }

    public final String toJson() {
        ComponentHolder json = new ComponentHolder(8);
        json.putJsonField("account", userName);
        json.putJsonField("mobNum", mobNum);
        json.putJsonField("email", email);
        // nickName carries the user name rather than nickname; nickname is written as nickName2,
        // the key that refresh reads back.
        json.putJsonField("nickName", userName);
        json.putJsonField("uid", uid);
        json.putJsonField("userId", uuid);
        json.putJsonField("activateEmail", emailBound);
        json.putJsonField("activateSMS", mobNumBound);
        json.putJsonField("token", token);
        json.putJsonField("tokenExpire", tokenExpire);
        json.putJsonField("refreshToken", refreshToken);
        json.putJsonField("refreshTokenExpire", refreshTokenExpire);
        json.putJsonField("lastLoginMethod", lastLoginMethod);
        json.putJsonField("nickName2", nickname);
        json.putJsonField("avatar", avatar);
        json.putJsonField("thirdPartyNickname", thirdPartyNickname);
        json.putJsonField("thirdPartyAvatar", thirdPartyAvatar);
        return ((JSONObject)json.target).toString();
    }

    @Override
    public final String toString() {
        return "WacUserInfo{" +
                "mUserName='" + userName + '\'' +
                ", mUuid='" + uuid + '\'' +
                ", mUid=" + uid +
                ", mEmail='" + email + '\'' +
                ", mIsEmailBound=" + emailBound +
                ", mMobNum='" + mobNum + '\'' +
                ", mIsMobNumBound=" + mobNumBound +
                ", mToken='" + token + '\'' +
                ", mRefreshToken='" + refreshToken + '\'' +
                ", mLoginType=" + loginType +
                ", mIoThread=" + ioExecutor +
                ", mSaveTask=" + saveTask +
                ", mTokenTime=" + tokenTime +
                ", mTokenExpire=" + tokenExpire +
                ", mRefreshTokenExpire=" + refreshTokenExpire +
                ", mNickname=" + nickname +
                ", mAvatar=" + avatar +
                ", mThirdPartyNickname=" + thirdPartyNickname +
                ", mThirdPartyAvatar=" + thirdPartyAvatar +
                '}';
    }
}
