/*
 * Gson-mapped log record filled from a TLogInfo with app, device, network, session and user
 * fields, each bound to an upper-case JSON key. Every copied value goes through Dialogs.orEmpty.
 * The native event, H5 event and screenshot start from orEmpty(null). Only h5Event can change
 * later, through setH5Event, and toString prints every field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class TLogRecord
{
   /**
    * The SerializedName keys decide the JSON names, so renaming a Java field does not change the
    * output.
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
   /**
    * TOKEN, UID, USERID and SESSION_ID hold session identifiers, and toString prints them in full.
    */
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
   @SerializedName("TIMESTAMP")
   private String timestamp;

   /**
    * Copies each field of data in turn; a null data throws NullPointerException at the first
    * access.
    */
   public TLogRecord(TLogInfo data)
   {
      // These have no source value, so they get whatever orEmpty returns for null.
      this.h5Event = Dialogs.orEmpty(null);
      this.screenshot = Dialogs.orEmpty(null);
      this.platform = Dialogs.orEmpty(data.platform);
      this.appVersion = Dialogs.orEmpty(data.appVersion);
      this.phoneModel = Dialogs.orEmpty(data.phoneModel);
      this.phoneBrand = Dialogs.orEmpty(data.phoneBrand);
      this.systemModel = Dialogs.orEmpty(data.systemModel);
      this.systemVersion = Dialogs.orEmpty(data.systemVersion);
      this.networkStatus = Dialogs.orEmpty(data.networkStatus);
      this.appMode = Dialogs.orEmpty(data.appMode);
      this.deviceId = Dialogs.orEmpty(data.deviceId);
      this.token = Dialogs.orEmpty(data.token);
      this.mc = Dialogs.orEmpty(data.mc);
      this.uid = Dialogs.orEmpty(data.uid);
      this.userId = Dialogs.orEmpty(data.userId);
      this.sessionId = Dialogs.orEmpty(data.sessionId);
      this.timestamp = Dialogs.orEmpty(data.timestamp);
      // nativeEvent is set last and has no setter, so it keeps the orEmpty(null) value for the
      // object's life.
      this.nativeEvent = Dialogs.orEmpty(null);
   }

   public final void setH5Event(String h5Event)
   {
      // Stored without orEmpty, so a null passed here stays null, unlike the constructor's values.
      this.h5Event = h5Event;
   }

   @Override
   public String toString()
   {
      // userId prints under the label uuid although its JSON key is USERID; the timestamp and the
      // closing "'}" are handed to StringUtils.appendPair.
      return StringUtils.appendPair(
              new StringBuilder()
              .append("TLog{")
              .append("nativeEvent='")
              .append(this.nativeEvent)
              .append("', ")
              .append("h5Event='").append(this.h5Event).append("', ")
              .append("screenshot='").append(this.screenshot).append("', ")
              .append("platform='").append(this.platform).append("', ")
              .append("appVersion='").append(this.appVersion).append("', ")
              .append("phoneModel='").append(this.phoneModel).append("', ")
              .append("phoneBrand='").append(this.phoneBrand).append("', ")
              .append("systemModel='").append(this.systemModel).append("', ")
              .append("systemVersion='").append(this.systemVersion).append("', ")
              .append("networkStatus='").append(this.networkStatus).append("', ")
              .append("appMode='").append(this.appMode).append("', ")
              .append("deviceId='").append(this.deviceId).append("', ")
              .append("token='").append(this.token).append("', ")
              .append("mc='").append(this.mc).append("', ")
              .append("uid='").append(this.uid).append("', ")
              .append("uuid='").append(this.userId).append("', ")
              .append("sessionId='").append(this.sessionId).append("', ").append("timestamp='"), this.timestamp, "'}");
   }
}
