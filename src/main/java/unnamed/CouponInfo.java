package unnamed;

import java.util.List;

/** The main screen's coupon tip: its text, the page it opens, its background and the coupon codes. */
public final class CouponInfo {
    public String text;
    public String url;
    public String bgImageUrl;
    public List couponCodes;
}
