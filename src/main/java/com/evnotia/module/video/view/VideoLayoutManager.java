/*
 * Lays out a vertical video feed one page per item and tells a NavigationRequest callback which
 * position is showing. A PagerSnapHelper attached with the RecyclerView snaps scrolling to single
 * items; when scrolling stops, the snapped child's position goes to the callback, and item 0
 * reports itself whenever it is attached. Each detached child has its player released, with the
 * last scroll delta recorded by scrollVerticallyBy.
 */
package com.evnotia.module.video.view;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotia.R;
import com.evnotia.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.evnotia.module.video.DiscoveryVideoFrag;

import unnamed.NavigationRequest;

public class VideoLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public VideoLayoutManager() {
        // LinearLayoutManager does not use the context.
        super(null, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        // Removing before adding keeps this listener registered once even when the RecyclerView is
        // attached to the window again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // Only the idle state reports; findSnapView returns the child nearest the snap point, or
        // null when nothing is laid out, in which case nothing is reported.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View centerPositionView = snapHelper.findSnapView(this);
            if (centerPositionView == null) {
                return;
            }

            int position = getPosition(centerPositionView);
            if (callback != null) {
                getItemCount();
                callback.notifyPosition(position);
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Positive dy scrolls toward later items and negative toward earlier ones; the last value
        // is kept for onChildViewDetachedFromWindow.
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public final boolean canScrollVertically() {
        return true;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        // Position 0 reports on attach because the first page can appear without any scroll
        // reaching idle; other items report only through onScrollStateChanged.
        if (getPosition(view) == 0 && callback != null) {
            callback.notifyPosition(getPosition(view));
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        if (callback == null) {
            return;
        }
        // callback.fragment must be a DiscoveryVideoFrag, or this cast throws ClassCastException.
        DiscoveryVideoFrag discoveryVideoFrag = (DiscoveryVideoFrag) callback.fragment;
        // Either scroll direction releases the player in the detached child. That child must hold
        // a v_player.
        if (scrollDelta >= 0) {
            getPosition(view);
            View positionView = view;
            StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) positionView.findViewById(R.id.v_player);
            videoPlayer.release();
        } else {
            getPosition(view);
            View detachedVideoView = view;
            StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) detachedVideoView.findViewById(R.id.v_player);
            videoPlayer.release();
        }
    }

    public final PagerSnapHelper snapHelper = new PagerSnapHelper();

    /* 根据上下滑动的方向判定一个video具体的消失状态 */
    public int scrollDelta;

    @Nullable // 为空时不通知当前位置，也不释放播放器
    public NavigationRequest callback;

}
