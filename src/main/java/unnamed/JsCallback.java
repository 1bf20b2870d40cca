package unnamed;

/** The answer to one JS bridge call, as the share, request and image handlers name it. */
public interface JsCallback extends DelayedTask {
}
