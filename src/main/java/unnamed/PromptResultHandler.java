package unnamed;

/**
 * Answers a page's JS prompt: confirm or cancel.
 */
public interface PromptResultHandler {
    void confirm();

    void cancel();
}
