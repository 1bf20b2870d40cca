/*
 * Holds one creative's data as plain getter and setter pairs: a numeric creative id, a title, a
 * group id, a space code and a landing page URL. Nothing is checked or derived, so int fields read
 * 0 and strings read null until they are set.
 */
package com.quarevan.financial.data.entity;

public class FirstBuyBean {

    private int creative_id;
    private String annonceTitle;
    private int groupId;
    private int spaceCode;
    /**
     * Stored as given, with no check that it is a well-formed URL.
     */
    private String landingPageUrl;

    public String getAnnonceTitle() {
        return annonceTitle;
    }

    public int getCreative_id() {
        return creative_id;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public int getSpaceCode() {
        return spaceCode;
    }

    public void setAnnonceTitle(String annonceTitle) {
        this.annonceTitle = annonceTitle;
    }

    public void setCreative_id(int creative_id) {
        this.creative_id = creative_id;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setSpaceCode(int spaceCode) {
        this.spaceCode = spaceCode;
    }
}
