package com.jalvotra.financessdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fund holding to redeem: the fund plus the shares that can be redeemed, the bank card the money
 * goes to, the trade account, and whether quick redemption ("mode" above 0) is allowed.
 */
public class FundTradeData extends FundData {

    private float usableRemainShare;
    private String bankAccount;
    private String bankName;
    private String tradeAccount;
    private boolean quickRedeem;

    public FundTradeData() {
    }

    protected FundTradeData(Parcel in) {
        super(in);
        usableRemainShare = in.readFloat();
        bankAccount = in.readString();
        bankName = in.readString();
        tradeAccount = in.readString();
        quickRedeem = in.readInt() > 0;
    }

    public float getUsableShare() {
        return usableRemainShare;
    }

    public void setUsableRemainShare(float usableRemainShare) {
        this.usableRemainShare = usableRemainShare;
    }

    public String getBankCardNo() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    public boolean isQuickRedeem() {
        return quickRedeem;
    }

    public void setMode(boolean quickRedeem) {
        this.quickRedeem = quickRedeem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(usableRemainShare);
        dest.writeString(bankAccount);
        dest.writeString(bankName);
        dest.writeString(tradeAccount);
        dest.writeInt(quickRedeem ? 1 : 0);
    }

    public static final Parcelable.Creator<FundTradeData> CREATOR = new Parcelable.Creator<FundTradeData>() {
        @Override
        public FundTradeData createFromParcel(Parcel in) {
            return new FundTradeData(in);
        }

        @Override
        public FundTradeData[] newArray(int size) {
            return new FundTradeData[size];
        }
    };
}
