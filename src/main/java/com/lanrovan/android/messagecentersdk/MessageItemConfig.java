package com.lanrovan.android.messagecentersdk;

/** Settings of the message centre: the message server's host. */
public class MessageItemConfig {
    private final String host;

    private MessageItemConfig(Builder builder) {
        this.host = builder.host;
    }

    public String getHost() {
        return host;
    }

    public static class Builder {
        private String host;

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public MessageItemConfig build() {
            return new MessageItemConfig(this);
        }
    }
}
