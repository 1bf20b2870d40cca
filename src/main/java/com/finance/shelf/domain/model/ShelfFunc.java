/*
 * Mutable value object for one shelf function entry: a title, icon and target URLs, a description,
 * a key and an enabled flag, each with a getter and setter.
 */
package com.finance.shelf.domain.model;

public class ShelfFunc {
    private String title;

    private String iconUrl;

    private String targetUrl;

    private String description;

    private String key;


    /**
     * Left out of equals and hashCode, so two entries that differ only in this flag compare equal.
     */
    private boolean enabled;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Compares the five string fields with null-safe checks, where null matches only null. The
     * exact-class check means a subclass instance never equals a plain ShelfFunc.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShelfFunc shelfFunc = (ShelfFunc) o;

        if (title != null ? !title.equals(shelfFunc.title) : shelfFunc.title != null)
            return false;
        if (iconUrl != null ? !iconUrl.equals(shelfFunc.iconUrl) : shelfFunc.iconUrl != null)
            return false;
        if (targetUrl != null ? !targetUrl.equals(shelfFunc.targetUrl) : shelfFunc.targetUrl != null)
            return false;
        if (description != null ? !description.equals(shelfFunc.description) : shelfFunc.description != null)
            return false;
        return key != null ? key.equals(shelfFunc.key) : shelfFunc.key == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals using the multiply-by-31 scheme, with a null
        // field counting as 0, so equal objects share a hash. Changing a field after the object is
        // placed in a hash-based collection changes its hash.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (targetUrl != null ? targetUrl.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
