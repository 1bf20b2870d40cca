package com.jalvotra.fund.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A fund as the H5 pages hand it over (name, code, type, risk level, purchase state, charge type,
 * type name, buy action); passed to FundTradingActivity as the "extra_fund" extra.
 */
public class FundData implements Parcelable {

	private String mName;
	private String mCode;
	private int mType;
	private int mRiskLevel;
	private int mPurchaseStatus;
	private String mChargeType;
	private String mFundTypeCN;
	private String mBuyAction;

	public FundData() { }

	protected FundData(Parcel in) {
		mName = in.readString();
		mCode = in.readString();
		mType = in.readInt();
		mRiskLevel = in.readInt();
		mPurchaseStatus = in.readInt();
		mChargeType = in.readString();
		mFundTypeCN = in.readString();
		mBuyAction = in.readString();
	}

	/** Reads the keys the pages use in their buy links. */
	public void fillFundData(JSONObject json) {
		setName(json.optString("name"));
		setCode(json.optString("code"));
		setType(json.optInt("type"));
		setRiskLevel(json.optInt("leve"));
		setPurchaseStatus(json.optInt("purc"));
		setChargeType(json.optString("char"));
		setFundTypeCN(json.optString("tpcn"));
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		mCode = code;
	}

	public void setType(int type) {
		mType = type;
	}

	public void setRiskLevel(int riskLevel) {
		mRiskLevel = riskLevel;
	}

	public void setPurchaseStatus(int purchaseStatus) {
		mPurchaseStatus = purchaseStatus;
	}

	public String getChargeType() {
		return mChargeType;
	}

	public void setChargeType(String chargeType) {
		mChargeType = chargeType;
	}

	public void setFundTypeCN(String fundTypeCN) {
		mFundTypeCN = fundTypeCN;
	}

	public String getBuyAction() {
		return mBuyAction;
	}

	public void setBuyAction(String buyAction) {
		mBuyAction = buyAction;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** The read order in FundData(Parcel) must match this write order. */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(mName);
		parcel.writeString(mCode);
		parcel.writeInt(mType);
		parcel.writeInt(mRiskLevel);
		parcel.writeInt(mPurchaseStatus);
		parcel.writeString(mChargeType);
		parcel.writeString(mFundTypeCN);
		parcel.writeString(mBuyAction);
	}

	public static final Parcelable.Creator<FundData> CREATOR = new Parcelable.Creator<FundData>() {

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
