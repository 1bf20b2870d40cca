package io.agora.rtc.audio;

/** Stand-in for the Agora RTC 3.5+ audio params (the served 3.4 SDK lacks them). */
public class AudioParams {
    public final int sampleRate;
    public final int channel;
    public final int mode;
    public final int samplesPerCall;

    public AudioParams(int sampleRate, int channel, int mode, int samplesPerCall) {
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.mode = mode;
        this.samplesPerCall = samplesPerCall;
    }
}
