package com.mitator.qarecordlib;

import android.os.Parcel;
import android.os.Parcelable;

/** One question read out during a recording, with the answers that pass. */
public class QATalkingEntity implements Parcelable {
    private final String talkingStr;
    private final String[] answers;

    public QATalkingEntity(String talkingStr, String[] answers) {
        this.talkingStr = talkingStr;
        this.answers = answers;
    }

    public String getTalkingStr() {
        return talkingStr;
    }

    public String[] getAnswers() {
        return answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(talkingStr);
        dest.writeStringArray(answers);
    }

    public static final Creator<QATalkingEntity> CREATOR = new Creator<QATalkingEntity>() {
        @Override
        public QATalkingEntity createFromParcel(Parcel in) {
            return new QATalkingEntity(in.readString(), in.createStringArray());
        }

        @Override
        public QATalkingEntity[] newArray(int size) {
            return new QATalkingEntity[size];
        }
    };
}
