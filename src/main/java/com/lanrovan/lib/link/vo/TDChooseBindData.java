package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link data of the choose-bind screen: which sections to show and where the request comes from.
 */
public class TDChooseBindData implements Parcelable {

    /** Section to scroll to once loaded (2 = brokers); null for none. */
    public Integer tab;
    /** Whether bind screens return their result to the caller; null keeps the screen's default. */
    public Boolean forResult;
    public boolean showEmail;
    public boolean onlyBank;
    public boolean onlyBroker;
    public boolean showProvidentFund;
    public String sourceId;
    public boolean fromAccounts;
    public int source;

    public TDChooseBindData() {
    }

    protected TDChooseBindData(Parcel in) {
        tab = (Integer) in.readValue(Integer.class.getClassLoader());
        forResult = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showEmail = in.readByte() != 0;
        onlyBank = in.readByte() != 0;
        onlyBroker = in.readByte() != 0;
        showProvidentFund = in.readByte() != 0;
        sourceId = in.readString();
        fromAccounts = in.readByte() != 0;
        source = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tab);
        dest.writeValue(forResult);
        dest.writeByte((byte) (showEmail ? 1 : 0));
        dest.writeByte((byte) (onlyBank ? 1 : 0));
        dest.writeByte((byte) (onlyBroker ? 1 : 0));
        dest.writeByte((byte) (showProvidentFund ? 1 : 0));
        dest.writeString(sourceId);
        dest.writeByte((byte) (fromAccounts ? 1 : 0));
        dest.writeInt(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TDChooseBindData> CREATOR = new Creator<TDChooseBindData>() {
        @Override
        public TDChooseBindData createFromParcel(Parcel in) {
            return new TDChooseBindData(in);
        }

        @Override
        public TDChooseBindData[] newArray(int size) {
            return new TDChooseBindData[size];
        }
    };
}
