package com.mitator.qarecordlib;

import android.os.Parcel;
import android.os.Parcelable;

/** What one recording reads out (its questions) and the business numbers it is filed under. */
public class RecordEntity implements Parcelable {
    private QATalkingEntity[] talkings;
    private String serialNo;
    private String ttdOrderNo;
    /** Watermark on the recorded video: the order line, then up to three description lines. */
    private String watermarkStr;

    public RecordEntity() {
    }

    public QATalkingEntity[] getTalkings() {
        return talkings;
    }

    public void setTalkings(QATalkingEntity[] talkings) {
        this.talkings = talkings;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTtdOrderNo() {
        return ttdOrderNo;
    }

    public void setTtdOrderNo(String ttdOrderNo) {
        this.ttdOrderNo = ttdOrderNo;
    }

    public String getWatermarkStr() {
        return watermarkStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(talkings, flags);
        dest.writeString(serialNo);
        dest.writeString(ttdOrderNo);
        dest.writeString(watermarkStr);
    }

    public static final Creator<RecordEntity> CREATOR = new Creator<RecordEntity>() {
        @Override
        public RecordEntity createFromParcel(Parcel in) {
            RecordEntity entity = new RecordEntity();
            entity.talkings = in.createTypedArray(QATalkingEntity.CREATOR);
            entity.serialNo = in.readString();
            entity.ttdOrderNo = in.readString();
            entity.watermarkStr = in.readString();
            return entity;
        }

        @Override
        public RecordEntity[] newArray(int size) {
            return new RecordEntity[size];
        }
    };
}
