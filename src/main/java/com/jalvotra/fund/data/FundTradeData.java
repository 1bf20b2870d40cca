/*
 * Holds one trade-side fund record on top of the FundData fields, filled either from a JSON object
 * through initByJson and fillFundData or from a Parcel through CREATOR. The parent fields are
 * handled first in each path, by super.fillFundData, super.writeToParcel and super(in). The
 * subclass values therefore follow the parent's in both the JSON fill and the Parcel byte stream.
 */
package com.jalvotra.fund.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FundTradeData extends FundData {
	
	private float mCurrentRemainShare;
	private float mUnpaidIncome;
	private float mUsableRemainShare;
	
	private String mBankAccount;
	private String mBankName;
	
	private String mTradeAccount;
	private boolean mIsCanQuickRedeem;
	
	public float getCurrentRemainShare() {
		return mCurrentRemainShare;
	}

	public void setCurrentRemainShare(float mCurrentRemainShare) {
		this.mCurrentRemainShare = mCurrentRemainShare;
	}

	public float getUnpaidIncome() {
		return mUnpaidIncome;
	}

	public void setUnpaidIncome(float mUnpaidIncome) {
		this.mUnpaidIncome = mUnpaidIncome;
	}
	
	public String getBankAccount() {
		return mBankAccount;
	}

	public void setBankAccount(String mBankAccount) {
		this.mBankAccount = mBankAccount;
	}

	public String getBankName() {
		return mBankName;
	}

	public void setBankName(String mBankName) {
		this.mBankName = mBankName;
	}

	public float getUsableRemainShare() {
		return mUsableRemainShare;
	}

	public void setUsableRemainShare(float mUsableRemainShare) {
		this.mUsableRemainShare = mUsableRemainShare;
	}

	public String getTradeAccount() {
		return mTradeAccount;
	}

	public void setTradeAccount(String mTradeAccount) {
		this.mTradeAccount = mTradeAccount;
	}

	public boolean isQuickRedeem() {
		return mIsCanQuickRedeem;
	}

	public void setIsCanQuickRedeem(boolean canQuickRedeem) {
		mIsCanQuickRedeem = canQuickRedeem;
	}

	/**
	 * Builds an empty record and fills it from json; a missing key yields the optX defaults
	 * instead of an exception.
	 */
	public static FundTradeData initByJson(JSONObject json) {
		FundTradeData data = new FundTradeData();
		data.fillFundData(json);
		return data;
	}
	
	@Override
	public void fillFundData(JSONObject json) {
		super.fillFundData(json);
		// optDouble returns NaN for a missing or non-numeric key, and the float cast keeps it NaN,
		// so callers should expect NaN here rather than zero.
		setUsableRemainShare((float)json.optDouble("usableRemainShare"));
		setBankAccount(json.optString("bankAccount"));
		setBankName(json.optString("bankName"));
		setTradeAccount(json.optString("tradeAccount"));
		// mode is read as a flag: mode 1 or 2 gives true, while 0, a negative value or a missing
		// key (optInt gives 0) gives false.
		setIsCanQuickRedeem(json.optInt("mode") > 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The field order here must match the Parcel constructor below exactly, because Parcel
		// values are read back by position; the boolean travels as an int, 1 or 0.
		super.writeToParcel(parcel, flags);
		parcel.writeFloat(mCurrentRemainShare);
		parcel.writeFloat(mUnpaidIncome);
		parcel.writeFloat(mUsableRemainShare);
		parcel.writeString(mBankAccount);
		parcel.writeString(mBankName);
		parcel.writeString(mTradeAccount);
		parcel.writeInt(mIsCanQuickRedeem ? 1 : 0);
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
	
	/**
	 * Reads in the same order writeToParcel wrote, after the parent has consumed its own fields;
	 * any reordering shifts every later value.
	 */
	protected FundTradeData(Parcel in) {
		super(in);
		mCurrentRemainShare = in.readFloat();
		mUnpaidIncome = in.readFloat();
		mUsableRemainShare = in.readFloat();
		mBankAccount = in.readString();
		mBankName = in.readString();
		mTradeAccount = in.readString();
		mIsCanQuickRedeem = in.readInt() > 0;
	}
	
	public FundTradeData() { }
}
