package com.mitator.qarecordlib.http.framework;

/** Host of the video (recording) service, handed out with the service config. */
public class ServerHost {
    private static String videoService;

    public static void setVideoService(String host) {
        videoService = host;
    }

    public static String getVideoService() {
        return videoService;
    }
}
