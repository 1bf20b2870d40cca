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

import unnamed.ApiGroup;
import unnamed.ConfigKey;
import unnamed.DelegateTarget;
import unnamed.PostBody;
import unnamed.PostRequest;
import unnamed.QueryParameter;

/**
 * 通用接口相关
 */
public interface DiscoveryApi {
    /**
     * 点赞
     */
    @PostRequest("/finance/operate/bbs/likeOperate.do")
    DelegateTarget<PraiseResult> praise(@PostBody PraiseReq req);


    /**
     * 评论
     */
    @PostRequest("/finance/operate/bbs/insertReply.do")
    DelegateTarget<StatusInfo> comment(@PostBody CommentReq req);


    /**
     * 关注
     */
    @PostRequest("/finance/operate/bbs/addConcerns.do")
    DelegateTarget<StatusInfo> attention(@PostBody AttentionReq req);

    /**
     * 取消关注
     */
    @PostRequest("/finance/operate/bbs/cancelConcerns.do")
    DelegateTarget<StatusInfo> cancelAttention(@PostBody AttentionReq req);

    /**
     * 我的关注列表，获取关注用户的帖子列表
     * @param lastPostTime // 查询帖子时间轴戳(时间往前推)
     * @param pageSize // 分页大小
     * @return List<PostInfo>
     */
    @PostRequest("/finance/operate/bbs/myConcerns.do")
    DelegateTarget<List<PostInfo>> getMyAttentionPostList(
            @QueryParameter("pageSize") int pageSize,
            @QueryParameter("lastPostTime") Long lastPostTime);

    /**
     * 首页获取帖子列表感觉和最新获取帖子列表的接口是一样的
     * @param pageSize // 分页大小
     * @param lastPublishTime  // 上一次分页的最后一条记录的时间戳
     * @param postType  // 帖子类型
     * @param communityUid  // 圈子id
     */
    @PostRequest("/finance/operate/bbs/newestInfo.do")
    DelegateTarget<List<PostInfo>> getPostList(
            @QueryParameter("pageSize") int pageSize, @QueryParameter("lastPublishTime") Long lastPublishTime,
            @QueryParameter("postType") Integer postType, @QueryParameter("communityUid") Integer communityUid);

    /**
     * 最新的帖子信息，效果同getPostList
     * @param pageSize 每次请求数量
     * @param lastPublishTime 最后记录帖子时间戳
     * @return List<PostInfo>
     */
    @PostRequest("/finance/operate/bbs/newestInfo.do")
    DelegateTarget<List<PostInfo>> getNewestPostList(
            @QueryParameter("pageSize") int pageSize, @QueryParameter("lastPublishTime") Long lastPublishTime);

    /**
     * 通过传递的id，获取帖子信息
     * @param tid  //帖子id
     * @return PostInfo
     */
    @PostRequest("/finance/operate/bbs/queryPostByTid.do")
    DelegateTarget<PostInfo> getPostById(@QueryParameter("tid") long tid);

    /**
     * 获取评论列表
     * @param tid  //帖子id
     * @param lastPid  // 上一次分页查询的最后一条记录id
     * @param lastPostTimeMillis  // 上一次分页查询的最后一条记录发布时间戳
     * @return List<CommentInfo>
     */
    @PostRequest("/finance/operate/bbs/queryReplyList.do")
    DelegateTarget<List<CommentInfo>> queryCommentList(
            @QueryParameter("tid") long tid,
            @QueryParameter("lastPid") Long lastPid,
            @QueryParameter("lastPostTimeMillis") Long lastPostTimeMillis
    );

    /**
     * 判断我关注的内容里是否有更新，
     * @param lastPostTime 时间戳
     */
    @PostRequest("/finance/operate/bbs/concernsHasUpd.do")
    DelegateTarget<MyAttentionUpdInfo> queryMyAttentionUpdInfo(@QueryParameter("lastPostTime") Long lastPostTime);

    /**
     * 本接口获取当前帖子的点赞、评论和分享量，
     * @param tid : long 帖子id
     */
    @PostRequest("/finance/operate/bbs/queryPostCount.do")
    DelegateTarget<PostCountInfo> queryPostCount(@QueryParameter("tid") long tid);

    /**
     * 增加帖子的分享数
     * @param tid : long 帖子id
     * @return StatusInfo
     */
    @PostRequest("/finance/operate/bbs/addPostShareRecord.do")
    DelegateTarget<StatusInfo> addPostShareCount(@QueryParameter("tid") long tid);


    /**
     * 一些通用的Hive请求写在这里
     */
    @ApiGroup
    interface HiveApi {

        /**
         * 发现页的观点广告页
         */
        @ConfigKey(key = "find_banner")
        DelegateTarget<Config1<List<Banner>>> getDiscoveryOpinions();

    }

}
