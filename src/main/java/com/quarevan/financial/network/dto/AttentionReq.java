/*
 * Body for the follow and unfollow calls, holding the id of the user to follow.
 */
package com.quarevan.financial.network.dto;

import unnamed.KeepModel;

/**
 * 关注对象请求对象
 *
 */

@KeepModel
public class AttentionReq {
    private Integer concernsUid;  // 关注人id

    public AttentionReq(Integer uid) {
        this.concernsUid = uid;
    }

    public Integer getConcernsUid() {
        return concernsUid;
    }

    public void setConcernsUid(Integer concernsUid) {
        this.concernsUid = concernsUid;
    }
}
