/*
 * Extends FundData with buy and sell fees, a minimum amount, three date strings and a redeem flag.
 * It parcels these seven fields right after the parent's block, and the parent's write and read
 * calls always run first so that both sides stay at the same stream position.
 */
package com.quarevan.financial.data;

import android.os.Parcel;

import unnamed.ParcelCreator;

/**
 * 基金交易数据
 */
public class FundTradeData extends FundData {

    /**
     * 申购费率
     */
    public final float buyFee;

    /**
     * 赎回费率
     */
    public final float sellFee;

    /**
     * 最小申购额
     */
    public final float minAmount;

    public final String tradeDate;

    public final String settleDate;

    public final String confirmDate;

    public final boolean canRedeem;

    /**
     * super(in) consumes every FundData field first, so the reads below start exactly where the
     * parent's writes stopped.
     */
    public FundTradeData(Parcel in) {
        super(in);

        buyFee = in.readFloat();
        sellFee = in.readFloat();
        minAmount = in.readFloat();
        tradeDate = in.readString();
        settleDate = in.readString();
        confirmDate = in.readString();
        canRedeem = in.readInt() > 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Calling super first mirrors the constructor, which reads the parent block before the seven
     * fields below.
     */
    @Override
    public final void writeToParcel(Parcel out, int flag) {
        super.writeToParcel(out, flag);

        out.writeFloat(buyFee);
        out.writeFloat(sellFee);
        out.writeFloat(minAmount);
        out.writeString(tradeDate);
        out.writeString(settleDate);
        out.writeString(confirmDate);
        out.writeInt((canRedeem ? 1 : 0));
    }

    /**
     * This CREATOR hides FundData's, so unparceling through this class uses the creator built with
     * 4.
     */
    public static final Creator<FundTradeData> CREATOR = new ParcelCreator(4);
}
