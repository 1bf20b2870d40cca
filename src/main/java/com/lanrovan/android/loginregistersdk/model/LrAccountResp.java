/*
 * Holds account, contact and token fields. They are filled either from a nested JSON object
 * through fromJson or from a flat JSON object through updateFromJson, and the object is passed
 * between components as a Parcelable. fromJson reads nested "token" and "user" objects under short
 * keys and sets only the tokens, contact details, activation flags, uid and userId. updateFromJson
 * sets every field from long key names and keeps the raw object. The Parcel constructor and
 * writeToParcel must handle the fields in the same order. rawJson is not parcelled, so it is null
 * after unparcelling.
 */
package com.lanrovan.android.loginregistersdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelableCreator;

public class LrAccountResp implements Parcelable {

    public static final Creator<LrAccountResp> CREATOR = new ParcelableCreator(7);

    /**
     * Set only by updateFromJson and never written to a Parcel.
     */
    public JSONObject rawJson;
    public String account;//用户账号
    public boolean frozen;//用户是否被冻结
    public String mobNum;//用户绑定的手机号
    public boolean activateSMS;//是否激活手机号，"true"是 "false"否
    public String email;//用户绑定的邮箱
    public boolean activateEmail;//是否激活邮箱，"true"是 "false"否
    public String lastLoginTime;//上次登录时间
    //token信息
    public String token;//用作token认证的字符串
    public String refreshToken;
    public String tips;
    //用户信息
    public long uid;//用户uid
    public String userId;//用户Id
    public long tokenExpire;
    public long refreshTokenExpire;
    public boolean registered;
    public String nickName;
    public String avatar;
    public String thirdPartyNickname;
    public String thirdPartyAvatar;

    /**
     * Returns null for a null or empty object. The "token" and "user" objects, the token keys and
     * user key "eo" are required, and a missing one throws JSONException. The other user keys fall
     * back to an empty string or 0, and both activation flags are false when "fk" is absent.
     * Fields not read here, such as frozen or tokenExpire, keep their defaults.
     */
    public static LrAccountResp fromJson(JSONObject json) throws JSONException {
        if (json == null || json.length() <= 0) {
            return null;
        }
        LrAccountResp account = new LrAccountResp();
        account.token = json.getJSONObject("token").getString("t");
        account.refreshToken = json.getJSONObject("token").getString("r");
        JSONObject user = json.getJSONObject("user");
        account.account = user.optString("en");
        account.mobNum =user.optString("cz");
        JSONObject fk = user.optJSONObject("fk");
        account.activateSMS = fk != null && fk.optBoolean("fd");
        account.email = user.optString("em");
        account.activateEmail = fk != null && fk.optBoolean("fc");
        account.uid = user.optLong("ff");
        account.userId = user.getString("eo");
        return account;
    }

    /**
     * Overwrites every field. A missing key gives "", false or 0 instead of keeping the old value,
     * and a null argument throws NullPointerException at the first optString.
     */
    public void updateFromJson(JSONObject rawJson) {
        this.rawJson = rawJson;
        this.account = rawJson.optString("account");
        this.frozen = rawJson.optBoolean("frozen");
        this.mobNum = rawJson.optString("mobNum");
        this.activateSMS = rawJson.optBoolean("activateSMS");
        this.email = rawJson.optString("email");
        this.activateEmail = rawJson.optBoolean("activateEmail");
        this.lastLoginTime = rawJson.optString("lastLoginTime");
        this.token = rawJson.optString("token");
        this.refreshToken = rawJson.optString("refreshToken");
        this.tips = rawJson.optString("tips");
        this.uid = rawJson.optLong("uid");
        this.userId = rawJson.optString("userId");
        this.tokenExpire = rawJson.optLong("tokenExpire");
        this.refreshTokenExpire = rawJson.optLong("refreshTokenExpire");
        this.registered = rawJson.optBoolean("registered");
        this.nickName = rawJson.optString("nickName");
        this.avatar = rawJson.optString("avatar");
        this.thirdPartyNickname = rawJson.optString("thirdPartyNickname");
        this.thirdPartyAvatar = rawJson.optString("thirdPartyAvatar");
    }

    /**
     * Reads in exactly the order writeToParcel writes, with each boolean carried as one byte and
     * any non-zero value read as true. A new field must be added to both methods at the same
     * position.
     */
    public LrAccountResp(Parcel in) {
        this.account = in.readString();
        this.frozen = in.readByte() != 0;
        this.mobNum = in.readString();
        this.activateSMS = in.readByte() != 0;
        this.email = in.readString();
        this.activateEmail = in.readByte() != 0;
        this.lastLoginTime = in.readString();
        this.token = in.readString();
        this.refreshToken = in.readString();
        this.tips = in.readString();
        this.uid = in.readLong();
        this.userId = in.readString();
        this.tokenExpire = in.readLong();
        this.refreshTokenExpire = in.readLong();
        this.registered = in.readByte() != 0;
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.thirdPartyNickname = in.readString();
        this.thirdPartyAvatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account);
        dest.writeByte(this.frozen ? (byte)1 : 0);
        dest.writeString(this.mobNum);
        dest.writeByte(this.activateSMS ? (byte)1 : 0);
        dest.writeString(this.email);
        dest.writeByte(this.activateEmail ? (byte)1 : 0);
        dest.writeString(this.lastLoginTime);
        dest.writeString(this.token);
        dest.writeString(this.refreshToken);
        dest.writeString(this.tips);
        dest.writeLong(this.uid);
        dest.writeString(this.userId);
        dest.writeLong(this.tokenExpire);
        dest.writeLong(this.refreshTokenExpire);
        dest.writeByte(this.registered ? (byte)1 : 0);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.thirdPartyNickname);
        dest.writeString(this.thirdPartyAvatar);
    }

    /**
     * Used by fromJson. Fields start as null, false or 0 until they are filled.
     */
    public LrAccountResp() {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
