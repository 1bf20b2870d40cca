package com.lanrovan.android.messagecentersdk.model;

/**
 * One promotion banner above the message list. Only status 0 banners are shown; they are ordered by
 * ascending sort value, then by id.
 */
public class DaoBannerInfo implements Comparable<DaoBannerInfo> {
    public Long id;
    public String iconUrl;
    public String url;
    public String description;
    public int status;
    public int sort;

    @Override
    public int compareTo(DaoBannerInfo other) {
        if (sort != other.sort) {
            return sort < other.sort ? -1 : 1;
        }
        long a = id == null ? 0 : id;
        long b = other.id == null ? 0 : other.id;
        return a == b ? 0 : (a < b ? -1 : 1);
    }
}
