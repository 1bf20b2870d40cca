/*
 * Event record that combines one native or H5 event with a snapshot of device, app and session
 * fields. fromDeviceInfo fills all fields except the event and screenshot fields from
 * DeviceInfoUtils through the Builder. ThanaSDK then sets a single event string, native or H5,
 * before passing the record to ThanaLogger. The Gson @SerializedName annotations fix the
 * upper-case JSON key each field is written under, independent of the Java field names.
 */
package com.lanrovan.android.thana.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.thana.util.DeviceInfoUtils;
import com.lanrovan.android.thana.util.StringUtils;

public final class ThanaLog {

  /**
   * Changing an annotation value renames the JSON key, while renaming only the Java field leaves
   * the serialized output unchanged.
   */
  @SerializedName("NATIVE_EVENT")
  private String nativeEvent;

  @SerializedName("H5_EVENT")
  private String h5Event;

  @SerializedName("SCREENSHOT")
  private String screenshot;

  @SerializedName("PLATFORM")
  private String platform;

  @SerializedName("APP_VERSION")
  private String appVersion;

  @SerializedName("PHONE_MODEL")
  private String phoneModel;

  @SerializedName("PHONE_BRAND")
  private String phoneBrand;

  @SerializedName("SYSTEM_MODEL")
  private String systemModel;

  @SerializedName("SYSTEM_VERSION")
  private String systemVersion;

  @SerializedName("NETWORK_STATUS")
  private String networkStatus;

  @SerializedName("APP_MODE")
  private String appMode;

  @SerializedName("DEVICE_ID")
  private String deviceId;

  @SerializedName("TOKEN")
  private String token;

  @SerializedName("MC")
  private String mc;

  @SerializedName("UID")
  private String uid;

  @SerializedName("USERID")
  private String userId;

  @SerializedName("SESSION_ID")
  private String sessionId;

  /**
   * Stored as the string DeviceInfoUtils.getTimestamp returns; no formatting happens here.
   */
  @SerializedName("TIMESTAMP")
  private String timestamp;

  /**
   * Every field passes through StringUtils.nullToEmpty, so a builder field left unset, such as
   * both event fields after fromDeviceInfo, is normalized by that helper rather than stored as the
   * builder's raw null.
   */
  private ThanaLog(@NonNull Builder builder) {

    nativeEvent = StringUtils.nullToEmpty(builder.nativeEvent);
    h5Event = StringUtils.nullToEmpty(builder.h5Event);
    screenshot = StringUtils.nullToEmpty(builder.screenshot);

    platform = StringUtils.nullToEmpty(builder.platform);
    appVersion = StringUtils.nullToEmpty(builder.appVersion);
    phoneModel = StringUtils.nullToEmpty(builder.phoneModel);
    phoneBrand = StringUtils.nullToEmpty(builder.phoneBrand);
    systemModel = StringUtils.nullToEmpty(builder.systemModel);
    systemVersion = StringUtils.nullToEmpty(builder.systemVersion);
    networkStatus = StringUtils.nullToEmpty(builder.networkStatus);
    appMode = StringUtils.nullToEmpty(builder.appMode);

    deviceId = StringUtils.nullToEmpty(builder.deviceId);
    token = StringUtils.nullToEmpty(builder.token);
    mc = StringUtils.nullToEmpty(builder.mc);

    uid = StringUtils.nullToEmpty(builder.uid);
    userId = StringUtils.nullToEmpty(builder.userId);
    sessionId = StringUtils.nullToEmpty(builder.sessionId);
    timestamp = StringUtils.nullToEmpty(builder.timestamp);
  }

  /**
   * Every call queries DeviceInfoUtils again, so each tracked event gets its own snapshot,
   * including its own timestamp.
   */
  public static ThanaLog fromDeviceInfo() {
    return new Builder()
        .setPlatform(DeviceInfoUtils.getSdkVersion())
        .setAppVersion(DeviceInfoUtils.getAppChannel())
        .setPhoneModel(DeviceInfoUtils.getModel())
        .setPhoneBrand(DeviceInfoUtils.getBrand())
        .setSystemModel(DeviceInfoUtils.getPlatform())
        .setSystemVersion(DeviceInfoUtils.getOsVersion())
        .setNetworkStatus(DeviceInfoUtils.getNetworkType())
        .setAppMode(DeviceInfoUtils.getBuildType())
        .setDeviceId(DeviceInfoUtils.getDeviceId())
        .setToken(DeviceInfoUtils.getEnvName())
        .setMc(DeviceInfoUtils.getAppName())
        .setUid(DeviceInfoUtils.getEnvId())
        .setUserId(DeviceInfoUtils.getHost())
        .setSessionId(DeviceInfoUtils.getSessionId())
        .setTimestamp(DeviceInfoUtils.getTimestamp())
        .build();
  }

  /**
   * Unlike the constructor, this setter skips nullToEmpty, so a null passed here is stored as
   * null; ThanaSDK passes only events that passed isValidEvent, which are non-empty.
   */
  public void setNativeEvent(String nativeEvent) {
    this.nativeEvent = nativeEvent;
  }

  /**
   * Works like setNativeEvent but for the H5 key; the two fields are independent, so a record
   * would carry both if both setters were called.
   */
  public void setH5Event(String h5event) {
    this.h5Event = h5event;
  }

  @Override
  public String toString() {
    return "TLog{"
        + "nativeEvent='" + nativeEvent + '\''
        + ", h5Event='" + h5Event + '\''
        + ", screenshot='" + screenshot + '\''
        + ", platform='" + platform + '\''
        + ", appVersion='" + appVersion + '\''
        + ", phoneModel='" + phoneModel + '\''
        + ", phoneBrand='" + phoneBrand + '\''
        + ", systemModel='" + systemModel + '\''
        + ", systemVersion='" + systemVersion + '\''
        + ", networkStatus='" + networkStatus + '\''
        + ", appMode='" + appMode + '\''
        + ", deviceId='" + deviceId + '\''
        + ", token='" + token + '\''
        + ", mc='" + mc + '\''
        + ", uid='" + uid + '\''
        + ", uuid='" + userId + '\''
        + ", sessionId='" + sessionId + '\''
        + ", timestamp='" + timestamp + '\''
        + '}';
  }

  /**
   * Mutable staging object for ThanaLog in which only the device and session fields have setters.
   * build copies them through the normalizing constructor, so the same Builder can produce several
   * records.
   */
  public static class Builder {
    private String nativeEvent;
    private String h5Event;
    private String screenshot;
    private String platform;
    private String appVersion;
    private String phoneModel;
    private String phoneBrand;
    private String systemModel;
    private String systemVersion;
    private String networkStatus;
    private String appMode;
    private String deviceId;
    private String token;
    private String mc;
    private String uid;
    private String userId;
    private String sessionId;
    private String timestamp;

    public Builder setPlatform(String platform) {
      this.platform = platform;
      return this;
    }

    public Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder setPhoneModel(String phoneModel) {
      this.phoneModel = phoneModel;
      return this;
    }

    public Builder setPhoneBrand(String phoneBrand) {
      this.phoneBrand = phoneBrand;
      return this;
    }

    public Builder setSystemModel(String systemModel) {
      this.systemModel = systemModel;
      return this;
    }

    public Builder setSystemVersion(String systemVersion) {
      this.systemVersion = systemVersion;
      return this;
    }

    public Builder setNetworkStatus(String networkStatus) {
      this.networkStatus = networkStatus;
      return this;
    }

    public Builder setAppMode(String appMode) {
      this.appMode = appMode;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    public Builder setMc(String mc) {
      this.mc = mc;
      return this;
    }

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }

    public Builder setTimestamp(String timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * Each call creates a separate ThanaLog, so later setter calls on this Builder do not affect
     * records already built.
     */
    public ThanaLog build() {
      return new ThanaLog(this);
    }
  }

}
