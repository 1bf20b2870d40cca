package com.evnotia.network.api;

import com.evnotia.model.Banner;
import com.evnotia.model.CommentInfo;
import com.evnotia.model.MyAttentionUpdInfo;
import com.evnotia.model.PostCountInfo;
import com.evnotia.model.PostInfo;
import com.evnotia.model.PraiseResult;
import com.evnotia.model.StatusInfo;
import com.evnotia.network.dto.AttentionReq;
import com.evnotia.network.dto.CommentReq;
import com.evnotia.network.dto.PraiseReq;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.HttpApi;
import unnamed.ApiKey;
import io.reactivex.Observable;
import unnamed.BodyParam;
import unnamed.ApiEndpoint;
import unnamed.QueryField;

/**
 * 通用接口相关
 */
public interface DiscoveryApi {
    /**
     * 点赞
     */
    @ApiEndpoint("/finance/operate/bbs/likeOperate.do")
    Observable<PraiseResult> praise(@BodyParam PraiseReq req);


    /**
     * 评论
     */
    @ApiEndpoint("/finance/operate/bbs/insertReply.do")
    Observable<StatusInfo> comment(@BodyParam CommentReq req);


    /**
     * 关注
     */
    @ApiEndpoint("/finance/operate/bbs/addConcerns.do")
    Observable<StatusInfo> attention(@BodyParam AttentionReq req);

    /**
     * 取消关注
     */
    @ApiEndpoint("/finance/operate/bbs/cancelConcerns.do")
    Observable<StatusInfo> cancelAttention(@BodyParam AttentionReq req);

    /**
     * 我的关注列表，获取关注用户的帖子列表
     * @param lastPostTime // 查询帖子时间轴戳(时间往前推)
     * @param pageSize // 分页大小
     * @return List<PostInfo>
     */
    @ApiEndpoint("/finance/operate/bbs/myConcerns.do")
    Observable<List<PostInfo>> getMyAttentionPostList(
            @QueryField("pageSize") int pageSize,
            @QueryField("lastPostTime") Long lastPostTime);

    /**
     * 首页获取帖子列表感觉和最新获取帖子列表的接口是一样的
     * @param pageSize // 分页大小
     * @param lastPublishTime  // 上一次分页的最后一条记录的时间戳
     * @param postType  // 帖子类型
     * @param communityUid  // 圈子id
     */
    @ApiEndpoint("/finance/operate/bbs/newestInfo.do")
    Observable<List<PostInfo>> getPostList(
            @QueryField("pageSize") int pageSize, @QueryField("lastPublishTime") Long lastPublishTime,
            @QueryField("postType") Integer postType, @QueryField("communityUid") Integer communityUid);

    /**
     * 最新的帖子信息，效果同getPostList
     * @param pageSize 每次请求数量
     * @param lastPublishTime 最后记录帖子时间戳
     * @return List<PostInfo>
     */
    @ApiEndpoint("/finance/operate/bbs/newestInfo.do")
    Observable<List<PostInfo>> getNewestPostList(
            @QueryField("pageSize") int pageSize, @QueryField("lastPublishTime") Long lastPublishTime);

    /**
     * 通过传递的id，获取帖子信息
     * @param tid  //帖子id
     * @return PostInfo
     */
    @ApiEndpoint("/finance/operate/bbs/queryPostByTid.do")
    Observable<PostInfo> getPostById(@QueryField("tid") long tid);

    /**
     * 获取评论列表
     * @param tid  //帖子id
     * @param lastPid  // 上一次分页查询的最后一条记录id
     * @param lastPostTimeMillis  // 上一次分页查询的最后一条记录发布时间戳
     * @return List<CommentInfo>
     */
    @ApiEndpoint("/finance/operate/bbs/queryReplyList.do")
    Observable<List<CommentInfo>> queryCommentList(
            @QueryField("tid") long tid,
            @QueryField("lastPid") Long lastPid,
            @QueryField("lastPostTimeMillis") Long lastPostTimeMillis
    );

    /**
     * 判断我关注的内容里是否有更新，
     * @param lastPostTime 时间戳
     */
    @ApiEndpoint("/finance/operate/bbs/concernsHasUpd.do")
    Observable<MyAttentionUpdInfo> queryMyAttentionUpdInfo(@QueryField("lastPostTime") Long lastPostTime);

    /**
     * 本接口获取当前帖子的点赞、评论和分享量，
     * @param tid : long 帖子id
     */
    @ApiEndpoint("/finance/operate/bbs/queryPostCount.do")
    Observable<PostCountInfo> queryPostCount(@QueryField("tid") long tid);

    /**
     * 增加帖子的分享数
     * @param tid : long 帖子id
     * @return StatusInfo
     */
    @ApiEndpoint("/finance/operate/bbs/addPostShareRecord.do")
    Observable<StatusInfo> addPostShareCount(@QueryField("tid") long tid);


    /**
     * 一些通用的Hive请求写在这里
     */
    @HttpApi
    interface HiveApi {

        /**
         * 发现页的观点广告页
         */
        @ApiKey(key = "find_banner")
        Observable<Config1<List<Banner>>> getDiscoveryOpinions();

    }

}
