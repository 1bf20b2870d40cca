/*
 * Holds the session data returned after login and carries it between Android components. parseJson
 * fills every field from the response JSON using opt getters, and parseHeaders ignores the
 * headers. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order and with the same types, because a Parcel carries no field names. CREATOR is what Android
 * uses to rebuild instances.
 */
package com.quarevan.financial.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiResponse3;
import unnamed.LinkBeanCreator;

/**
 * 登录成功session报文
 *
 */
public class UserAccountResp extends ApiResponse3 implements Parcelable {

    public String account;
    public boolean frozen;
    public String mobNum;
    public boolean activateSMS;
    public String email;
    public boolean activateEmail;
    public String lastLoginTime;
    public String token;
    public String refreshToken;
    public String tips;
    public long uid;
    public String userId;
    public long tokenExpire;
    public long refreshTokenExpire;
    public boolean registered;

    public String nickName;
    public String avatar;

    public String thirdPartyNickname;
    public String thirdPartyAvatar;

    @Override
    public final void parseJson(JSONObject json) {
        // The opt getters do not throw on a missing key: absent strings become empty strings,
        // absent booleans become false and absent numbers become 0.
        this.account = json.optString("account");
        this.frozen = json.optBoolean("frozen");
        this.mobNum = json.optString("mobNum");
        this.activateSMS = json.optBoolean("activateSMS");
        this.email = json.optString("email");
        this.activateEmail = json.optBoolean("activateEmail");
        this.lastLoginTime = json.optString("lastLoginTime");
        this.token = json.optString("token");
        this.refreshToken = json.optString("refreshToken");
        this.tips = json.optString("tips");
        // uid and both expiry values are longs; a missing key leaves them at 0, which callers
        // cannot tell apart from a real zero.
        this.uid = json.optLong("uid");
        this.userId = json.optString("userId");
        this.tokenExpire = json.optLong("tokenExpire");
        this.refreshTokenExpire = json.optLong("refreshTokenExpire");
        this.registered = json.optBoolean("registered");
        this.nickName = json.optString("nickName");
        this.avatar = json.optString("avatar");
        this.thirdPartyNickname = json.optString("thirdPartyNickname");
        this.thirdPartyAvatar = json.optString("thirdPartyAvatar");
    }

    /**
     * Nothing is read from the headers, so the token data must come from the JSON body.
     */
    @Override
    public final void parseHeaders(Map<String, String> headers) {

    }

    /**
     * Returning 0 means no special objects, such as file descriptors, are flattened into the
     * Parcel.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Each boolean is stored as one byte, 1 for true and 0 for false. For example, frozen=true
     * writes 1, which the constructor turns back into true through != 0.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.account);
        parcel.writeByte((byte) (this.frozen ? 1 : 0));
        parcel.writeString(this.mobNum);
        parcel.writeByte((byte) (this.activateSMS ? 1 : 0));
        parcel.writeString(this.email);
        parcel.writeByte((byte) (this.activateEmail ? 1 : 0));
        parcel.writeString(this.lastLoginTime);
        parcel.writeString(this.token);
        parcel.writeString(this.refreshToken);
        parcel.writeString(this.tips);
        parcel.writeLong(this.uid);
        parcel.writeString(this.userId);
        parcel.writeLong(this.tokenExpire);
        parcel.writeLong(this.refreshTokenExpire);
        parcel.writeByte((byte) (this.registered ? 1 : 0));
        parcel.writeString(this.nickName);
        parcel.writeString(this.avatar);
        parcel.writeString(this.thirdPartyNickname);
        parcel.writeString(this.thirdPartyAvatar);
    }

    /**
     * Reads mirror writeToParcel field for field. Inserting a field in only one of the two methods
     * shifts every later read, so registered could pick up a byte from a long.
     */
    public UserAccountResp(Parcel in) {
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

    /**
     * Leaves all fields at their defaults until parseJson runs.
     */
    public UserAccountResp() {
    }

    public static final Parcelable.Creator<UserAccountResp> CREATOR = new LinkBeanCreator(15);
}
