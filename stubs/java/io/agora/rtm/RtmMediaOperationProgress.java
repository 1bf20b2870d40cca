package io.agora.rtm;

/** Stand-in for the Agora RTM 1.x SDK (not served): progress of a media transfer. */
public class RtmMediaOperationProgress {
    public long totalSize;
    public long currentSize;
}
