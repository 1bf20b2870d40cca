package unnamed;

/**
 * Fluent builder: the callback, filter and tag setters return the builder, and start() ends the
 * chain.
 */
public interface StartableBuilder {

    StartableBuilder withCallback(PermissionCallback callback);

    StartableBuilder withFilter(PermissionCallback callback);

    StartableBuilder withTags(String... tags);

    void start();
}
