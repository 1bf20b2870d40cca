package com.mitator.qarecordlib.core;

/** Events of the recording room, on the main thread. */
interface IRoomListener {
    void onJoinSuccess(int uid);

    void onAudioMixingFinished();

    void onError(int code);
}
