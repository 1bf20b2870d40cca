package com.lanrovan.android.pushsdk.data;

/**
 * A pushed message as the receivers parse it: title, text, the page it opens and its news id.
 */
public class PushMessage {
    private final String title;
    private final String content;
    private final String url;
    private final String id;

    public PushMessage(String title, String content, String url, String id) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
