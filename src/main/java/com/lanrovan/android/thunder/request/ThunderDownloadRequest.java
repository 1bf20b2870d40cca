package com.lanrovan.android.thunder.request;

/**
 * A file to download from url to destination; resume keeps a partial download between runs, and
 * a failed attempt is retried up to retryCount times.
 */
public class ThunderDownloadRequest {
    private final String url;
    private final String destination;
    private final boolean resume;
    private final int retryCount;
    private Callback callback;

    private ThunderDownloadRequest(Builder builder) {
        url = builder.url;
        destination = builder.destination;
        resume = builder.resume;
        retryCount = builder.retryCount;
        callback = builder.callback;
    }

    public String getUrl() {
        return url;
    }

    public String getDestination() {
        return destination;
    }

    public boolean isResume() {
        return resume;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static class Builder {
        private String url;
        private String destination;
        private boolean resume;
        private int retryCount;
        private Callback callback;

        public Builder(String url) {
            this.url = url;
        }

        /** A copy of request. */
        public Builder(ThunderDownloadRequest request) {
            url = request.url;
            destination = request.destination;
            resume = request.resume;
            retryCount = request.retryCount;
            callback = request.callback;
        }

        public Builder setDestination(String destination) {
            this.destination = destination;
            return this;
        }

        public Builder setResume(boolean resume) {
            this.resume = resume;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ThunderDownloadRequest build() {
            return new ThunderDownloadRequest(this);
        }
    }
}
