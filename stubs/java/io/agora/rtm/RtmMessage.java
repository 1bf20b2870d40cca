package io.agora.rtm;

/** Stand-in for the Agora RTM 1.x SDK (not served): a peer message; type 1 = text. */
public class RtmMessage {
    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getMessageType() {
        return 1;
    }
}
