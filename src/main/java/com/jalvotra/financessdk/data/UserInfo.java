package com.jalvotra.financessdk.data;

/**
 * The logged-in user handed to the host's login listener: user id, user name and phone number.
 */
public class UserInfo {

    private String userId;
    private String username;
    private String phoneNumber;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
