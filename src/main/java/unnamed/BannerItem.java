package unnamed;

/** One banner of the asset list's banner block: id, name, landing page and image. */
public final class BannerItem {
    public final int id;
    public final String name;
    public final String landingPageUrl;
    public final String imgUrl;

    public BannerItem(int id, String name, String landingPageUrl, String imgUrl) {
        this.id = id;
        this.name = name;
        this.landingPageUrl = landingPageUrl;
        this.imgUrl = imgUrl;
    }
}
