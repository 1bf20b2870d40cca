package unnamed;

import rx.Observable;

/** The two agreement requests of ContainerFragment; each emits the agreement's ResourceInfo. */
public final class AuthRequests {
    public static Observable requestByPrimary(String id, String token) {
        return SdkHelper.requestAuthorizationAgreement(id, token);
    }

    public static Observable requestBySecondary(String id, String token) {
        return SdkHelper.requestUpdatedAgreement(id, token);
    }
}
