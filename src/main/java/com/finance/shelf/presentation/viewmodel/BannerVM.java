package com.finance.shelf.presentation.viewmodel;

import com.mironia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner page: a server picture (imageUrl, bannerId) or a built-in one (imageRes), and its link.
 */
public class BannerVM {
    public int bannerId;
    public String imageUrl;
    public int imageRes;
    public String linkUrl;

    public BannerVM(int bannerId, String imageUrl, int imageRes, String linkUrl) {
        this.bannerId = bannerId;
        this.imageUrl = imageUrl;
        this.imageRes = imageRes;
        this.linkUrl = linkUrl;
    }

    /** The built-in page newer users see instead of the server banners. */
    public static List<BannerVM> newerItems() {
        List<BannerVM> items = new ArrayList<>();
        items.add(new BannerVM(0, null, R.drawable.sdk_finance_shelf_banner_newer, null));
        return items;
    }

    /** The built-in page shown until the server banners arrive. */
    public static List<BannerVM> defaultItems() {
        List<BannerVM> items = new ArrayList<>();
        items.add(new BannerVM(0, null, R.drawable.sdk_finance_shelf_placeholder_banner, null));
        return items;
    }
}
