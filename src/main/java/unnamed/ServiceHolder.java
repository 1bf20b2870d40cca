/*
 * Final wrapper holding one ConfigProvider, set once in the constructor.
 */
package unnamed;

public final class ServiceHolder {
    public final ConfigProvider delegate;
    public ServiceHolder(ConfigProvider configProvider) {
        this.delegate = configProvider;
    }
}
