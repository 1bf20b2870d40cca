package unnamed;

/** The device, app and user facts one tracking log record carries. */
public final class TLogInfo {
    public String platform;
    public String appVersion;
    public String phoneModel;
    public String phoneBrand;
    public String systemModel;
    public String systemVersion;
    public String networkStatus;
    public String appMode;
    public String deviceId;
    public String token;
    public String mc;
    public String uid;
    public String userId;
    public String sessionId;
    public String timestamp;
}
