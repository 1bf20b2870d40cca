package unnamed;

/**
 * Gives the stored authorisation status of a credential pair ("AUTH" when authorised).
 */
public interface AuthStatusResolver {
    String resolve(String id, String token);

    /**
     * The agreement-change statuses (AUTH_UPDATE, AUTH_ADD) ask with the secondary pair; any other
     * status with the primary pair.
     */
    static boolean usesPrimaryAuth(String status) {
        return !AuthRegistry.isAuthChange(status);
    }
}
