package com.jalvotra.financessdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fund to buy, as an H5 page hands it over (name, code, type, risk level "leve", share type
 * "tpcn", charge type "chas", purchase state "purc", buy action); passed to FundTradingActivity as
 * the "extra_fund" extra.
 */
public class FundData implements Parcelable {

    private String name;
    private String code;
    private int type;
    private int leve;
    private int purc;
    private String tpcn;
    private String chas;
    private String buyAction;

    public FundData() {
    }

    protected FundData(Parcel in) {
        name = in.readString();
        code = in.readString();
        type = in.readInt();
        leve = in.readInt();
        purc = in.readInt();
        tpcn = in.readString();
        chas = in.readString();
        buyAction = in.readString();
    }

    public String getFundName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFundCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getFundType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRiskLevel() {
        return leve;
    }

    public void setLeve(int leve) {
        this.leve = leve;
    }

    public void setPurc(int purc) {
        this.purc = purc;
    }

    public String getShareType() {
        return tpcn;
    }

    public void setTpcn(String tpcn) {
        this.tpcn = tpcn;
    }

    public String getChargeType() {
        return chas;
    }

    public void setChas(String chas) {
        this.chas = chas;
    }

    public void setBuyAction(String buyAction) {
        this.buyAction = buyAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The read order in FundData(Parcel) must match this write order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(type);
        dest.writeInt(leve);
        dest.writeInt(purc);
        dest.writeString(tpcn);
        dest.writeString(chas);
        dest.writeString(buyAction);
    }

    public static final Creator<FundData> CREATOR = new Creator<FundData>() {
        @Override
        public FundData createFromParcel(Parcel in) {
            return new FundData(in);
        }

        @Override
        public FundData[] newArray(int size) {
            return new FundData[size];
        }
    };
}
