package com.finance.sdk.home.model;

/**
 * Images of the home toolbar: the header logo and the activity entry.
 */
public class ToolbarLogo {
    private Logo header;
    private Logo activity;

    public Logo getHeader() {
        return header;
    }

    public Logo getActivity() {
        return activity;
    }

    public static class Logo {
        private String imageUrl;
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
