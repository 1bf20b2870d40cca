/*
 * Groups FundTradeData records that share one fund code, taking the code from the first record
 * added while its own code is empty. It carries the group through a Parcel as the parent fields
 * followed by an array of records.
 */
package com.jalvotra.fund.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FundTradeDatas extends FundData {

	private ArrayList<FundTradeData> mDatas;
	
	public FundTradeDatas() {
		mDatas = new ArrayList<FundTradeData>();
	}
	
	protected FundTradeDatas(Parcel in) {
		super(in);
		mDatas = new ArrayList<FundTradeData>();
		
		// FundTradeData's class loader is passed so the array elements can be rebuilt through its
		// CREATOR.
		Parcelable[] datas = in.readParcelableArray(FundTradeData.class.getClassLoader());
		mDatas.clear();
		for (Parcelable data : datas) {
			mDatas.add((FundTradeData)data);
		}
	}
	
	/**
	 * A null record is ignored, and a record whose code differs from the group's is dropped
	 * silently. For example, adding codes 001 then 002 to an empty group keeps only the 001
	 * record.
	 */
	public void addFundTradeData(FundTradeData data) {
		if (data == null)
			return ;
		
		if (getCode() == null || getCode().length() <= 0) {
			setCode(data.getCode());
		}
		
		if (getCode() != null && getCode().equals(data.getCode())) {
			mDatas.add(data);
		}
	}
	
	public int getSize() {
		return mDatas.size();
	}
	
	public FundTradeData getFundTradeData(int position) {
		return mDatas.get(position);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		
		parcel.writeParcelableArray(mDatas.toArray(new FundTradeData[mDatas.size()]), flags);
	}
	
	public static final Parcelable.Creator<FundTradeDatas> CREATOR = new Parcelable.Creator<FundTradeDatas>() {
		
		@Override
		public FundTradeDatas createFromParcel(Parcel in) {
			return new FundTradeDatas(in);
		}
		
		@Override
		public FundTradeDatas[] newArray(int size) {
			return new FundTradeDatas[size];
		}
	};
}
