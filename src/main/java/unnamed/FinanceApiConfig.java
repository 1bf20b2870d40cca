package unnamed;

/**
 * Base URL of the asset SDK's API, set when the SDK starts.
 */
public final class FinanceApiConfig {
    public static String BASE_URL;

    private FinanceApiConfig() {
    }
}
