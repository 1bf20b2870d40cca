package unnamed;

/** The login setup's web page handler; it lists no domains, so it stands for every page. */
public final class LoginPageHandler implements PageHandler {
}
