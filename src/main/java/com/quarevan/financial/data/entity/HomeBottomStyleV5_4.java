/*
 * Flat form of a style entry: a name, a creative id, and separate on and off strings for font
 * color and icon source instead of nested objects. It has no base class and no logic. The int
 * reads 0 and the strings read null until set.
 */
package com.quarevan.financial.data.entity;

public class HomeBottomStyleV5_4 {
    private int creative_id;
    /**
     * The off and on values are independent strings; nothing ties a pair together or checks that
     * both are present.
     */
    private String fontColorOff;
    private String fontColorOn;
    private String iconSrcOff;
    private String iconSrcOn;
    private String name;

    public int getCreative_id() {
        return creative_id;
    }

    public String getFontColorOff() {
        return fontColorOff;
    }

    public String getFontColorOn() {
        return fontColorOn;
    }

    public String getIconSrcOff() {
        return iconSrcOff;
    }

    public String getIconSrcOn() {
        return iconSrcOn;
    }

    public String getName() {
        return name;
    }

    public void setCreative_id(int creative_id) {
        this.creative_id = creative_id;
    }

    public void setFontColorOff(String fontColorOff) {
        this.fontColorOff = fontColorOff;
    }

    public void setFontColorOn(String fontColorOn) {
        this.fontColorOn = fontColorOn;
    }

    public void setIconSrcOff(String iconSrcOff) {
        this.iconSrcOff = iconSrcOff;
    }

    public void setIconSrcOn(String iconSrcOn) {
        this.iconSrcOn = iconSrcOn;
    }

    public void setName(String name) {
        this.name = name;
    }
}
