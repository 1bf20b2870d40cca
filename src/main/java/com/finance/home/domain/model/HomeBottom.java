package com.finance.home.domain.model;

/**
 * The bottom line of the home list. Visible unless set otherwise.
 */
public class HomeBottom {
    private String text;
    private boolean visible = true;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
