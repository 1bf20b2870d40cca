package com.finance.sdk.home.model;

/**
 * A hot search keyword for the home search bar.
 */
public class SearchWord {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
