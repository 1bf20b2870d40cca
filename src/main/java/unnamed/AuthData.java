package unnamed;

/**
 * The "auth-data" extra of the auth screen, read with Gson by field name. authType "AUTH_UPDATE" or
 * "AUTH_ADD" asks for an agreement change; displayStyle "floated-bottom" pins the dialog to the
 * bottom.
 */
public final class AuthData {
    public String appId;
    public String token;
    public String authType;
    public String displayStyle;
}
