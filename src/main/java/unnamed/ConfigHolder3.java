/*
 * Holds one WebViewState reference, set once in the constructor.
 */
package unnamed;

public final class ConfigHolder3 {
    public final WebViewState config;

    public ConfigHolder3(WebViewState config) {
        this.config = config;
    }
}
