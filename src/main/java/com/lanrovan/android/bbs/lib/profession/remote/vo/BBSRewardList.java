package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** Who rewarded a post or answer, and how many coins in all. */
public class BBSRewardList {
    public int total;
    public List<RewardBean> list;

    public static class RewardBean {
        public String nickName;
        public int amount;
    }
}
