package com.finance.sdk.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product type tab of the older home; handed to its product page in the arguments.
 */
public class FinancialTypeTag implements Parcelable {
    private int labelId;
    private String labelName;

    protected FinancialTypeTag(Parcel in) {
        labelId = in.readInt();
        labelName = in.readString();
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(labelId);
        dest.writeString(labelName);
    }

    public static final Creator<FinancialTypeTag> CREATOR = new Creator<FinancialTypeTag>() {
        @Override
        public FinancialTypeTag createFromParcel(Parcel in) {
            return new FinancialTypeTag(in);
        }

        @Override
        public FinancialTypeTag[] newArray(int size) {
            return new FinancialTypeTag[size];
        }
    };
}
