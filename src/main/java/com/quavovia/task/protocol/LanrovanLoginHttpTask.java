/*
 * Logs a user in with either an account name, password and UUID or a third-party account's tokens,
 * then stores the returned identity in UserProfile. Each constructor sets only one of the two
 * request holders, and generateSendRequest lets whichever was given build the JSON body for
 * request number 100. When the response arrives, parse reads the "user" object, picks a display
 * name, writes name, UUID and password to UserProfile and then calls GlobalInfo's init.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.BaseJsonData;
import com.quavovia.task.JsonHttpTask;
import com.quavovia.util.Helper;
import com.quavovia.util.MD5;

import org.json.JSONObject;

public class LanrovanLoginHttpTask extends JsonHttpTask {

    // 请求
    public static final String JSON_FIELD_NAME = "en";
    /**
     * These short keys are the wire names used by both request builders; parse reads the response
     * with the literals "en", "eo", "ep" and "cz" rather than through these constants, so changing
     * a constant here does not change how responses are read.
     */
    public static final String JSON_FIELD_PASSWORD = "ep";
    public static final String JSON_FIELD_THIRD = "ee";
    public static final String JSON_FIELD_PHONE = "cz";
    public static final String JSON_FIELD_SOURCE_SYSTEM = "bx";
    public static final String JSON_FIELD_THIRD_ACCOUNT_ID = "by";
    public static final String JSON_FIELD_TOKEN = "dk";
    public static final String JSON_FIELD_THIRD_FRESH_TOKEN = "dl";
    public static final String JSON_FIELD_THIRD_ACCOUNT_NAME = "aw";
    public static final String JSON_FIELD_THIRD_NICK_NAME = "fv";
    public static final String JSON_FIELD_THIRD_EXPIRE_TIME = "fb";
    public static final String JSON_FIELD_UUID = "eo";

    // 账号登录的数据
    private LanrovanReqData mLanrovanData;
    // 第三方的数据
    private ThirdReqData mThirdData;

    // 构造方法
    public LanrovanLoginHttpTask(LanrovanReqData request) {
        super();
        // Only one holder is set per task, and generateSendRequest relies on the other staying
        // null to choose between them.
        mLanrovanData = request;
    }

    // 构造方法
    public LanrovanLoginHttpTask(ThirdReqData request) {
        super();
        mThirdData = request;
    }

    @Override
    public String getRequestNO() {
        return "100";
    }

    @Override
    public String generateSendRequest() throws Exception {
        // Account data wins if present; a task built from ThirdReqData has mLanrovanData null and
        // falls through to the third-party body. Either builder returns an empty string when
        // building throws.
        return mLanrovanData != null ? mLanrovanData.buildJson() : mThirdData.buildJson();
    }

    @Override
    protected boolean parse(JSONObject json) throws Exception {
        // Base parsing runs before the user fields are read, and because it is outside the try, an
        // exception it throws leaves this method instead of reaching the catch below.
        super.parse(json);
        try {

            // If the response has no "user" object, optJSONObject gives null and the next
            // optString call throws, which lands in the catch and marks the task failed; optString
            // itself returns an empty string for absent keys.
            final JSONObject user = json.optJSONObject("user");
            String name = user.optString("en");// name
            String UUID = user.optString("eo");
            String password = user.optString("ep").trim();
            String phone = user.optString("cz");
            String email = user.optString("em");

            // If Helper rejects the name, the phone is used when Helper accepts it, otherwise the
            // email, otherwise the literal "empty", so key 11 never receives the rejected name.
            if (Helper.isInvalid(name)) {
                if (Helper.isValidString(phone)) {
                    name = phone;
                } else if (Helper.isValidString(email)) {
                    name = email;
                } else {
                    name = "empty";
                }
            }
            // 登录成功,更新用户信息
            UserProfile.put(11, name);
            UserProfile.put(4, UUID);
            UserProfile.put(12, password);
            // init is called only after all three profile writes, and not at all when parsing
            // fails.
            GlobalInfo.getInstance().init();

        } catch (Exception e) {
            Frame.logFile(e);
            // Returning false alone leaves the result succeeded, so mark it failed.
            getResult().syncExceptionHandler(e);
            return false;
        }
        return true;
    }

    @Override
    public int getRequestPort() {
        return super.getRequestPort();
    }

    @Override
    public String getRequestSite() {
        return super.getRequestSite();
    }


    /**
     * Holds a third-party login's source system, account ID, tokens, expiry and names as plain
     * strings set by the caller; none is checked before the body is built.
     */
    public static class ThirdReqData extends BaseJsonData {

        // 来源系统
        private String mSourceSystem;
        // 系统ID
        private String mSourceSystemId;
        // token
        private String mToken;
        // 刷新token
        private String mRefreshToken;

        // account
        private String mAccount;
        // 失效时间
        private String mExpireTime;

        // 用户名
        private String mNickName;

        private String mThirdAccountName;


        public String getSourceSystem() {
            return mSourceSystem;
        }

        public void setSourceSystem(String sourceSystem) {
            this.mSourceSystem = sourceSystem;
        }

        public String getSourceSystemId() {
            return mSourceSystemId;
        }

        public void setSourceSystemId(String sourceSystemId) {
            this.mSourceSystemId = sourceSystemId;
        }

        public String getToken() {
            return mToken;
        }

        public void setToken(String token) {
            this.mToken = token;
        }

        public String getAccount() {
            return mAccount;
        }

        public void setAccount(String account) {
            this.mAccount = account;
        }

        public String getRefreshToken() {
            return mRefreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.mRefreshToken = refreshToken;
        }

        public String getExpireTime() {
            return mExpireTime;
        }

        public void setExpireTime(String expireTime) {
            this.mExpireTime = expireTime;
        }

        public String getNickName() {
            return mNickName;
        }

        public void setNickName(String nickName) {
            this.mNickName = nickName;
        }

        public String getThirdAccountName() {
            return mThirdAccountName;
        }

        public void setThirdAccountName(String thirdAccountName) {
            this.mThirdAccountName = thirdAccountName;
        }

        @Override
        protected String buildJson() {

            // Third-party fields go in a nested object under "ee", while the account sits at the
            // top level under "en" beside it; on any exception the error is logged and an empty
            // body is returned.
            String post_json = "";
            try {
                JSONObject third = new JSONObject();
                third.put(JSON_FIELD_SOURCE_SYSTEM, getSourceSystem());
                third.put(JSON_FIELD_THIRD_ACCOUNT_ID, getSourceSystemId());
                third.put(JSON_FIELD_THIRD_ACCOUNT_NAME, getThirdAccountName());
                third.put(JSON_FIELD_THIRD_NICK_NAME, getNickName());
                third.put(JSON_FIELD_THIRD_EXPIRE_TIME, getExpireTime());
                third.put(JSON_FIELD_TOKEN, getToken());
                third.put(JSON_FIELD_THIRD_FRESH_TOKEN, getRefreshToken());

                JSONObject user = new JSONObject();
                user.put(JSON_FIELD_NAME, getAccount());
                user.put(JSON_FIELD_THIRD, third);

                // Anti-cheating info is added to the outer object after the nested one is
                // attached, so it sits beside "en" and "ee" rather than inside the third-party
                // data.
                LanrovanLoginHttpTask.addAntiCheatingInfo(user);
                post_json = user.toString();

            } catch (Exception e) {
                Frame.logFile(e);
            }
            return post_json;
        }
    }

    /**
     * Holds account, password and UUID for a password login; the password is kept as given and
     * hashed only when the body is built.
     */
    public static class LanrovanReqData extends BaseJsonData {
        //密码
        private String mPassword;

        //UUID
        private String mUUID;

        public String getAccount() {
            return mAccount;
        }

        public void setAccount(String account) {
            this.mAccount = account;
        }

        //用户名
        private String mAccount;

        public String getPassword() {
            return mPassword;
        }

        public void setPassword(String password) {
            this.mPassword = password;
        }

        public String getUUID() {
            return mUUID;
        }

        public void setUUID(String UUID) {
            this.mUUID = UUID;
        }

        @Override
        protected String buildJson() {
            String post_json = "";
            try {
                JSONObject query = new JSONObject();
                query.put(JSON_FIELD_NAME, getAccount());
                // Hashing happens at build time, so callers must pass the plain password; setting
                // an already hashed value would hash it a second time.
                query.put(JSON_FIELD_PASSWORD, MD5.toMD5(getPassword()));
                query.put(JSON_FIELD_UUID, getUUID());

                LanrovanLoginHttpTask.addAntiCheatingInfo(query);

                post_json = query.toString();
            } catch (Exception e) {
                Frame.logFile(e);
            }

            return post_json;
        }
    }
}
