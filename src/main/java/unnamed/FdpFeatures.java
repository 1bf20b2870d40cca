package unnamed;

/**
 * Feature switches of the fund display pages, each with the value it starts from.
 */
public enum FdpFeatures {
    STANDARDIZED_AND_DISPLAY_BANNER(false);

    private volatile boolean value;

    FdpFeatures(boolean defaultValue) {
        this.value = defaultValue;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
