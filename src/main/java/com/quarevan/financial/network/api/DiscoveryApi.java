/*
 * Declares the discovery page calls: newest and followed post lists paged by pageSize plus a time
 * cursor, follow and unfollow calls that post an AttentionReq body, a check for updates among
 * followed users, and a nested key lookup for the page banner. The newest-post list sends its Java
 * parameter lastPostTime under the query name lastPublishTime, while the other two cursor calls
 * send lastPostTime. The cursor and filter arguments are boxed types, so callers can pass null for
 * them.
 */
package com.quarevan.financial.network.api;

import com.quarevan.financial.data.bean.Banner;
import com.quarevan.financial.data.bean.MyAttentionUpdInfo;
import com.evnotia.model.PostInfo;
import com.quarevan.financial.data.bean.StatusInfo;
import com.quarevan.financial.network.dto.AttentionReq;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.ApiEndpoint;
import unnamed.BodyParam;
import unnamed.ApiKey;
import unnamed.HttpApi;
import unnamed.QueryField;
import io.reactivex.Observable;

/**
 * 发现页
 *
 */

public interface DiscoveryApi {
    /**
     * 最新帖子列表
     */
    @ApiEndpoint("/finance/operate/bbs/newestInfo.do")
    Observable<List<PostInfo>> getNewestPostList(@QueryField("pageSize") int pageSize,
                                                 @QueryField("lastPublishTime") Long lastPostTime,
                                                 @QueryField("postType") Integer postType,
                                                 @QueryField("communityUid") Integer communityUid);

    /**
     * 关注
     */
    @ApiEndpoint("/finance/operate/bbs/addConcerns.do")
    Observable<StatusInfo> attention(@BodyParam AttentionReq params);

    /**
     * 取消关注
     */
    @ApiEndpoint("/finance/operate/bbs/cancelConcerns.do")
    Observable<StatusInfo> cancelAttention(@BodyParam AttentionReq params);

    /**
     * 关注列表
     */
    @ApiEndpoint("/finance/operate/bbs/myConcerns.do")
    Observable<List<PostInfo>> getMyAttentionPostList(@QueryField("pageSize") int pageSize,
                                                      @QueryField("lastPostTime") Long lastPostTime);

    /**
     * 查询关注是否有消息更新
     *
     */
    @ApiEndpoint("/finance/operate/bbs/concernsHasUpd.do")
    Observable<MyAttentionUpdInfo> queryMyAttentionUpdInfo(@QueryField("lastPostTime") Long lastPostTime);

    /**
     * hive key 配置
     */
    @HttpApi
    interface HiveApi {
        /**
         * find_banner yields a Banner list. This nested HiveApi is separate from the top-level
         * HiveApi and from SettingApi.HiveApi, even though they share the simple name.
         */
        @ApiKey(key = "find_banner")
        Observable<Config1<List<Banner>>> getDiscoveryOpinions();
    }
}
