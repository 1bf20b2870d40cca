package io.agora.rtm;

/** Stand-in for the Agora RTM 1.x SDK (not served): a media message (never received here). */
public class RtmFileMessage extends RtmMessage {
    RtmFileMessage() {
        super("");
    }
}
