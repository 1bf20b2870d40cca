/*
 * Customizes the standard GSY player for a post's video: playback loops by restarting on
 * completion, a double tap goes to an optional listener, the play button shows a pause icon only
 * while playing, and a single tap switches the playback UI by the current state. Its only own
 * state is the double-tap listener; everything else reads state fields inherited from the base
 * player.
 */
package com.evnotia.module.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.evnotia.R;
import com.evnotia.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 帖子的视频播放器
 */
public class PostVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Null means a double tap does nothing; setOnDoubleClickListener stores whatever it is given,
     * so passing null clears it.
     */
    @Nullable
    public OnClickListener doubleClickListener;

    public PostVideoPlayer(Context context) {
        super(context);
    }

    public PostVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setOnDoubleClickListener(@Nullable OnClickListener listener) {
        doubleClickListener = listener;
    }

    /* 为了播放完成后自动重新开始播放 */
    @Override
    public final void onAutoCompletion() {
        startPlayLogic();
    }

    @Override
    public final void touchDoubleUp() {
        if (doubleClickListener != null) {
            doubleClickListener.onClick(this);
        }
    }

    @Override
    public final void updateStartImage() {
        // 根据当前播放状态切换播放按钮的图标
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mIvBtnPlay.setImageResource(R.drawable.discovery_video_ic_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            mIvBtnPlay.setImageResource(R.drawable.discovery_video_ic_play);
        } else {
            mIvBtnPlay.setImageResource(R.drawable.discovery_video_ic_play);
        }
    }

    @Override
    public final void onClickUiToggle() {
        // In fullscreen with the screen locked and locking enabled, a tap only reveals the lock
        // button and leaves playback and the other controls alone.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }

        // 根据播放状态切换不同的界面显示
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // Every branch needs the bottom container, so when it is null a tap changes nothing;
            // states matched by no branch, such as error, also change nothing.
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mBottomContainer != null) {
                // A tap while playing goes through clickStartIcon and then shows the pause layout;
                // the pause branch below pairs the same call with the playing layout, so one tap
                // flips between the two.
                clickStartIcon();
                changeUiToPauseShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer != null) {
                clickStartIcon();
                changeUiToPlayingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        }

    }
}
