package io.agora.rtm;

/** Stand-in for the Agora RTM 1.x SDK (not served): how a peer message is kept. */
public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
