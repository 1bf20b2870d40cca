/*
 * Shows whether two third-party accounts, stored as ThirdData under source-system codes 3 and 7,
 * are bound. An unbound row can be tapped to start authorization through WCShareController. On
 * success, ShareAuthListener saves the returned account and token and calls initItem again, which
 * repaints that row as bound.
 */
package com.jalvotra.share;

import android.view.View;
import android.widget.TextView;

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.data.ThirdData;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;
import com.soltabex.share.controller.WCShareController;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.IWCAuthListener;

public class ShareMgrFragment extends BaseFinancesFragment implements View.OnClickListener {
	
	private TextView mTvSina;
	private TextView mTvQWeibo;

	@Override
	protected int getRootLayoutId() {
		return R.layout.share_mgr;
	}

	@Override
	protected void initUI() {
		initTitle();
		
		mTvSina = (TextView)findViewById(R.id.tvSina);
		mTvQWeibo = (TextView)findViewById(R.id.tvQWeibo);
		
		initItem();
	}

	/**
	 * A row counts as bound when Helper.isInvalid accepts its stored source account. Bound rows
	 * get a null click listener, so tapping them does nothing.
	 */
	private void initItem() {
		ThirdData data = ThirdData.initBySourceSystem(3);
		if(Helper.isInvalid(data.getSourceAccount())) {
			findViewById(R.id.itemSina).setOnClickListener(this);
			mTvSina.setText(R.string.txtUnbind);
			mTvSina.setTextColor(getBaseActivity().getResources().getColor(R.color.unBind));
		} else {
			findViewById(R.id.itemSina).setOnClickListener(null);
			mTvSina.setText(R.string.txtIsBind);
			mTvSina.setTextColor(getBaseActivity().getResources().getColor(com.jalvotra.fund.R.color.black));
		}
		
		data = ThirdData.initBySourceSystem(7);
		if(Helper.isInvalid(data.getSourceAccount())) {
			findViewById(R.id.itemQWeibo).setOnClickListener(this);
			mTvQWeibo.setText(R.string.txtUnbind);
			mTvQWeibo.setTextColor(getBaseActivity().getResources().getColor(R.color.unBind));
		} else {
			findViewById(R.id.itemQWeibo).setOnClickListener(null);
			mTvQWeibo.setText(R.string.txtIsBind);
			mTvQWeibo.setTextColor(getBaseActivity().getResources().getColor(com.jalvotra.fund.R.color.black));
		}
	}

	private void initTitle() {
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		
		TextView vTitle = (TextView)findViewById(com.soltabex.share.R.id.vTitle);
		vTitle.setText(R.string.shareManager);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.itemSina :
				auth(3);
				break;
			case R.id.itemQWeibo :
				auth(7);
				break;
			case R.id.vLeft :
				remove();
				break;
		}
	}
	
	/**
	 * onSuccess saves the result under the type it receives, and initItem reads the same codes
	 * back.
	 */
	private void auth(int type) {
		IWCAuthListener listener = new ShareAuthListener();
    	WCShareController.doAuth(getBaseActivity(), type, listener);
	}
	
	private class ShareAuthListener implements IWCAuthListener {

		@Override
		public void onSuccess(WeiboData data, int type) {
			ThirdData third = ThirdData.initBySourceSystem(type);
			third.setSourceAccount(data.getSourceAccount());
			third.setToken(data.getToken());
			third.setSourceSystem(type);
			third.save();
			
			// Refreshing after the save switches the newly bound row's label, colour and click
			// listener.
			initItem();
		}

		@Override
		public void onCancel(int type) {
			
		}

		@Override
		public void onError(String errorMessage, int type) {
			// Errors show a fixed message rather than errorMessage; a cancel is silent.
			Frame.getInstance().toastPrompt("授权错误");
		}
		
	}
	
}
