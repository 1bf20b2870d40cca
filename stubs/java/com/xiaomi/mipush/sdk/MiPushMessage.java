package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for Xiaomi push's MiPushMessage (the Xiaomi SDK is not served by Maven Central): a
 * pushed message, carried in the broadcast's "key_message" extra. No push service is reached.
 */
public class MiPushMessage implements Serializable {
    private final String content;
    private final String alias;
    private final String topic;
    private final boolean notified;

    public MiPushMessage(String content, String alias, String topic, boolean notified) {
        this.content = content;
        this.alias = alias;
        this.topic = topic;
        this.notified = notified;
    }

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }

    /** Whether the message was shown as a notification (a click) rather than passed through. */
    public boolean isNotified() {
        return notified;
    }
}
