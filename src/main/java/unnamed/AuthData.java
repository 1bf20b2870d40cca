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
    /** Set by the route's auth check: the action ("intercept" waits for the auth screen), the stored
     * status ("AUTH" = authorised), whether the check is on, and whether the data asked for exceeds the grant. */
    public String authAction;
    public String status;
    public boolean enabled;
    public boolean overLimit;
    /** The pair sent for an agreement change (update agreement by bid). */
    public String secondaryId;
    public String secondaryToken;
}
