/*
 * Carries a fund's type, risk, share, source, name, value and rate figures, and moves them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must list the
 * fields in the same order and with the same types. FundTradeData depends on this, because it
 * continues reading and writing right after the last field handled here.
 */
package com.quarevan.financial.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * 基金数据
 */
public class FundData implements Parcelable {

    /**
     * 基金类型
     */
    public int fundType = 0;

    /**
     * 风险等级
     */
    public int riskLevel = 0;

    /**
     * 份额类型
     */
    public int shareType = 2;

    /**
     * 数据来源
     */
    public int dataSource = 0;

    /**
     * The Parcel constructor is the only constructor, and it overwrites this initializer and the
     * other non-final defaults. An unparceled object therefore holds whatever was written, null
     * strings included.
     */
    public String code = "A";

    /**
     * 资产平台
     */
    public String platform = "P";

    /**
     * 基金代码
     */
    public final String fundCode;

    /**
     * 基金名称
     */
    public final String fundName;

    /**
     * 净值
     */
    public final float netValue;

    /**
     * 累计净值
     */
    public final float accumulatedValue;

    public final long startTime;

    public final long endTime;

    /**
     * 状态
     */
    public final boolean enabled;

    /**
     * 日收益率
     */
    public final float dayRate;

    /**
     * 周收益率
     */
    public final float weekRate;

    /**
     * 月收益率
     */
    public final float monthRate;

    /**
     * 年收益率
     */
    public final float yearRate;

    /**
     * 基金资产类型
     */
    public final int category;

    /**
     * Returning 0 declares that no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The five ints go in the order fundType, dataSource, category, shareType, riskLevel, which is
     * not declaration order. Any added field must be written and read at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel out, int flag) {
        out.writeInt(fundType);
        out.writeInt(dataSource);
        out.writeInt(category);
        out.writeInt(shareType);
        out.writeInt(riskLevel);

        out.writeString(platform);
        out.writeString(code);
        out.writeString(fundCode);
        out.writeString(fundName);
        out.writeFloat(netValue);
        out.writeFloat(accumulatedValue);
        out.writeLong(startTime);
        out.writeLong(endTime);
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        out.writeInt((enabled ? 1 : 0));
        out.writeFloat(dayRate);
        out.writeFloat(weekRate);
        out.writeFloat(monthRate);
        out.writeFloat(yearRate);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, so this field
     * must keep its name.
     */
    public static final Creator<FundData> CREATOR = new ParcelCreator(2);

    /**
     * Each read consumes the next value in the stream. Swapping two reads of the same type gives
     * no error, but it silently puts the values into the wrong fields.
     */
    public FundData(Parcel in) {
        fundType = in.readInt();
        dataSource = in.readInt();
        category = in.readInt();
        shareType = in.readInt();
        riskLevel = in.readInt();

        platform = in.readString();
        code = in.readString();
        fundCode = in.readString();
        fundName = in.readString();
        netValue = in.readFloat();
        accumulatedValue = in.readFloat();
        startTime = in.readLong();
        endTime = in.readLong();
        // Any positive int counts as enabled, so the 1 written above reads back as true and 0
        // reads back as false.
        enabled = in.readInt() > 0;
        dayRate = in.readFloat();
        weekRate = in.readFloat();
        monthRate = in.readFloat();
        yearRate = in.readFloat();
    }
}
