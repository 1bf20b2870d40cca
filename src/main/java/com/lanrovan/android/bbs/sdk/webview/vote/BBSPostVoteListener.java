package com.lanrovan.android.bbs.sdk.webview.vote;

/** Holds the vote of the post being written: the page reads it on load and reports edits. */
public interface BBSPostVoteListener {
    /** The edited vote, or null when the page cleared it. */
    void onVoteChanged(BBSVoteVo vote);

    /** The current vote, or null if none. */
    BBSVoteVo getVote();
}
