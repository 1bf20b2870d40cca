package unnamed;

/** The answer to binding a phone number with login (/login_api/bind_mob/bind_login): data holds the account. */
public class BindMobileResponse extends ApiResponse4 {
}
