/*
 * Callback interface whose single method receives an AuthResponse to handle.
 */
package unnamed;

public interface AuthResponseHandler {
    void handler(AuthResponse r);
}
