/*
 * Response model holding a record model string, the list of subjects with their answers, a
 * third-party order number and a protocol detail number. Each field is null when absent from the
 * data. The getters return the stored list itself, so changes made by a caller are seen by this
 * object.
 */
package com.quarevan.financial.util.ttdrecord;

import java.util.List;

import unnamed.NoObfuscate;

/**
 * Each Subjects entry pairs one subject with its list of answers.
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

    public List<Subjects> getSubjects()
    {
        return subjects;
    }

    public String getThirdOrderNo()
    {
        return thirdOrderNo;
    }

    public String getProtocolDetailNo()
    {
        return protocolDetailNo;
    }

    public static final class Subjects
    {
        @NoObfuscate
        private String subject;
        @NoObfuscate
        private List<String> answers;

        public String getSubject()
        {
            return subject;
        }

        public List<String> getAnswers()
        {
            return answers;
        }
    }
}
