package com.lanrovan.wacwebview.contact;

/**
 * Uploading the phone's contacts at a page's request.
 */
public final class ContactUploader {
    private ContactUploader() {
    }

    /** What the page asked for: permission prompt title and message, and where to upload. */
    public static class ContactParam {
        public String title;
        public String message;
        public String uploadUrl;
    }
}
