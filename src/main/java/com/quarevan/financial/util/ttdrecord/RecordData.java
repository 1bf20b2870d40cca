package com.quarevan.financial.util.ttdrecord;

import java.util.List;

import unnamed.NoObfuscate;

/**
 * No accessors here; each Subjects entry pairs one subject with its list of answers.
 */
public final class RecordData
{
    @NoObfuscate
    private String recordModel;
    @NoObfuscate
    private List<Subjects> subjects;
    @NoObfuscate
    private String thirdOrderNo;
    @NoObfuscate
    private String protocolDetailNo;

    public static final class Subjects
    {
        @NoObfuscate
        private String subject;
        @NoObfuscate
        private List<String> answers;
    }
}
