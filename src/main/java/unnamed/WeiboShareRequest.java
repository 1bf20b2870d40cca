package unnamed;

/**
 * One share to Weibo: what is shared and the Weibo handle of the sharing screen.
 */
public final class WeiboShareRequest {
    public final ShareRequest content;
    public final WeiboHandler shareHandler;

    public WeiboShareRequest(ShareRequest content, WeiboHandler shareHandler) {
        this.content = content;
        this.shareHandler = shareHandler;
    }
}
