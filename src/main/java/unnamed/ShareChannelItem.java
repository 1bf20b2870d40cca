package unnamed;

/** One cell of the share grid: its label and icon resources. */
public final class ShareChannelItem {
    public final int textRes;
    public final int iconRes;

    public ShareChannelItem(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }
}
