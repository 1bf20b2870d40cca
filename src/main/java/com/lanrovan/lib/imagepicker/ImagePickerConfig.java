package com.lanrovan.lib.imagepicker;

/** How the image picker behaves: camera, crop, one or many pictures, or only browsing. */
public class ImagePickerConfig {
    private boolean camera;
    private boolean crop;
    private boolean multiSelect;
    private boolean browseOnly;
    private boolean indicator;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ImagePickerConfig config = new ImagePickerConfig();

        public Builder enableCamera(boolean enable) {
            config.camera = enable;
            return this;
        }

        public Builder setShowCamera(boolean show) {
            return enableCamera(show);
        }

        public Builder enableCrop(boolean enable) {
            config.crop = enable;
            return this;
        }

        public Builder enableMultiSelect(boolean enable) {
            config.multiSelect = enable;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            return enableMultiSelect(multiSelect);
        }

        public Builder browseOnly(boolean browseOnly) {
            config.browseOnly = browseOnly;
            return this;
        }

        public Builder showIndicator(boolean show) {
            config.indicator = show;
            return this;
        }

        public ImagePickerConfig build() {
            return config;
        }
    }
}
