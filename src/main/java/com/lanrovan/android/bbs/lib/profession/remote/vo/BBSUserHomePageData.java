package com.lanrovan.android.bbs.lib.profession.remote.vo;

/** The signed-in member's "me" page: profile, counts, coins and unread messages. */
public class BBSUserHomePageData {
    public UserInfo userInfo;

    public static class UserInfo {
        public String userId;
        public String nickName;
        public String avatar;
        public int tagCount;
        public int followedCount;
        public int fansCount;
        public int money;
        public int unreadMessageCount;
        public String verifyStateText;
    }
}
