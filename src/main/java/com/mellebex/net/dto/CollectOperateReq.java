package com.mellebex.net.dto;

import java.util.List;

/**
 * Fund codes to add to, remove from or look up in the watch list.
 */
public class CollectOperateReq {
    private final List<String> fundCodes;

    public CollectOperateReq(List<String> fundCodes) {
        this.fundCodes = fundCodes;
    }

    public List<String> getFundCodes() {
        return fundCodes;
    }
}
