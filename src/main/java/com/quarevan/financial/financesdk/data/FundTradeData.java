/*
 * Parcelable fund record that adds purchase limits, a fee rate, three trade strings and an enabled
 * flag to FundData. The parcel constructor and writeToParcel read and write these fields in the
 * same order, after the FundData part handled by super. Changing the order on one side alone
 * shifts every field that follows it.
 */
package com.quarevan.financial.financesdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarevan.financial.data.FundData;

import unnamed.ParcelableCreator;

public class FundTradeData extends FundData {
    public static final Parcelable.Creator<FundTradeData> CREATOR = new ParcelableCreator(3);
    public final float minPurchase;
    public final float maxPurchase;
    public final float feeRate;
    public final String tradeCode;
    public final String tradeName;
    public final String tradeType;
    public final boolean enabled2;

    public final int describeContents() {
        return 0;
    }

    public FundTradeData(Parcel parcel) {
        super(parcel);
        this.minPurchase = parcel.readFloat();
        this.maxPurchase = parcel.readFloat();
        this.feeRate = parcel.readFloat();
        this.tradeCode = parcel.readString();
        this.tradeName = parcel.readString();
        this.tradeType = parcel.readString();
        // Written as 1 or 0, and read back as true for any positive int.
        this.enabled2 = parcel.readInt() > 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.minPurchase);
        parcel.writeFloat(this.maxPurchase);
        parcel.writeFloat(this.feeRate);
        parcel.writeString(this.tradeCode);
        parcel.writeString(this.tradeName);
        parcel.writeString(this.tradeType);
        parcel.writeInt(this.enabled2 ? 1 : 0);
    }
}
