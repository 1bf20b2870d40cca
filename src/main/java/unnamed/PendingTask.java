package unnamed;

/**
 * Queued while a page waits for login; when the web view is shown again it loads the page or
 * closes the screen (WebViewController.resumePendingLoad).
 */
public final class PendingTask implements VoidCallback {
    public final WebViewController controller;
    public final int kind;

    public PendingTask(WebViewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void call() {
        WebViewController.resumePendingLoad(controller);
    }
}
