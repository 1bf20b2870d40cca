package com.evnotia.gsyvideoplayer;

import com.evnotia.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bundled GSYVideoPlayer's manager (the player library is not in the tree and no
 * registry serves it): keeps the players that were started and pauses, resumes or releases them.
 */
public class GSYVideoManager {
    static final List<StandardGSYVideoPlayer> PLAYERS = new ArrayList<>();

    public static void register(StandardGSYVideoPlayer player) {
        if (!PLAYERS.contains(player)) {
            PLAYERS.add(player);
        }
    }

    public static void unregister(StandardGSYVideoPlayer player) {
        PLAYERS.remove(player);
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
    }

    public static void onPause() {
        for (StandardGSYVideoPlayer player : PLAYERS) {
            if (player.mCurrentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
                player.clickStartIcon();
            }
        }
    }

    public static void onResume() {
        for (StandardGSYVideoPlayer player : PLAYERS) {
            if (player.mCurrentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                player.clickStartIcon();
            }
        }
    }
}
