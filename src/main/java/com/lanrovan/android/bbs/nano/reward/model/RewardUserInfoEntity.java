package com.lanrovan.android.bbs.nano.reward.model;

/** The signed-in member's reward limits, in copper coins. */
public class RewardUserInfoEntity {
    private LimitInfo limitInfo;

    public LimitInfo getLimitInfo() {
        return limitInfo;
    }

    /** Most for one reward, what is left for today, and the balance. */
    public static class LimitInfo {
        private int singleLimit;
        private int dayLimit;
        private int totalLimit;

        public int getSingleLimit() {
            return singleLimit;
        }

        public int getDayLimit() {
            return dayLimit;
        }

        public int getTotalLimit() {
            return totalLimit;
        }
    }
}
