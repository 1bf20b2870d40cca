package com.lanrovan.android.bbs.sdk.webview.vote;

import java.util.List;

/**
 * The vote attached to a post, as the vote-in-post page sends and receives it. The option shape is
 * the page's own, so options are kept as parsed JSON values and sent back unchanged.
 */
public class BBSVoteVo {
    public String title;
    public List<Object> options;
}
