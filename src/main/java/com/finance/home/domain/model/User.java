package com.finance.home.domain.model;

/**
 * The home user: whether the user counts as newer. The interactors read this flag through
 * getLoggedIn() to pick the newer-user or the old-user content.
 */
public class User {
    private final boolean newer;

    public User(boolean newer) {
        this.newer = newer;
    }

    public boolean getLoggedIn() {
        return newer;
    }

    public boolean isNewer() {
        return newer;
    }
}
