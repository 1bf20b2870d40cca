package io.agora.rtc;

import java.nio.ByteBuffer;

/** Stand-in for the Agora RTC 3.5+ audio frame (the served 3.4 SDK lacks it): one buffer of PCM samples. */
public class AudioFrame {
    public ByteBuffer samples;
}
