/*
 * Holds the state of one topic in a talk: its text, a file, a state code, an answer value, a
 * counter and the accepted answer texts. Every member but setAnswers only stores or returns a
 * value.
 */
package com.mitator.qarecordlib.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class TalkingStateEntity {
    private String talking;// 话题
    private String file;
    private int state;//话题状态
    private int answer;
    /**
     * The setter swaps the whole AtomicInteger, so anyone holding the old object no longer sees
     * updates made through this entity.
     */
    private AtomicInteger atomicI = new AtomicInteger(0);
    private String[] answers;

    String getTalking() {
        return talking;
    }

    void setTalking(String talking) {
        this.talking = talking;
    }

    String getFile() {
        return file;
    }

    void setFile(String file) {
        this.file = file;
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    int getAnswer() {
        return answer;
    }

    void setAnswer(int answer) {
        this.answer = answer;
    }

    AtomicInteger getAtomicI() {
        return atomicI;
    }

    void setAtomicI(AtomicInteger atomicI) {
        this.atomicI = atomicI;
    }

    public String[] getAnswers() {
        return answers;
    }

    /**
     * Drops null and empty entries and never stores null: {"是", "", null} becomes {"是"}, and null
     * or all-empty input becomes an empty array, which startRecognizer treats as "use the default
     * replies"; getAnswers still returns null until this is first called.
     */
    public void setAnswers(String[] answers) {
        List<String> as = new ArrayList<>();
        if (answers != null && answers.length > 0) {
            for (String a : answers) {
                if (!TextUtils.isEmpty(a))
                    as.add(a);
            }
        }
        this.answers = as.size() > 0 ? as.toArray(new String[as.size()]) : new String[]{};
    }
}
