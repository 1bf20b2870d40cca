/*
 * Lists two third-party accounts, stored as ThirdData under source systems 3 and 7, and shows
 * whether each one is bound. An unbound row is clickable and starts WCShareController.doAuth for
 * its system; a bound row has its click listener cleared. A successful auth writes the returned
 * account and token into ThirdData and then reruns initItem, so the row switches to its bound
 * state.
 */
package com.jalvotra.financessdk.share;

import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.data.ThirdData;
import com.quavovia.util.Helper;
import com.soltabex.share.controller.WCShareController;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.IWCAuthListener;

/**
 * 分享配置管理
 */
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
		mTvSina = (TextView) findViewById(R.id.tvSina);
		mTvQWeibo = (TextView) findViewById(R.id.tvQWeibo);
		initItem();
	}

	private void initItem() {
		ThirdData sina = ThirdData.initBySourceSystem(3);
		// An invalid source account counts as unbound, so the row keeps this fragment as its
		// listener and a tap can start authorisation.
		if (Helper.isInvalid(sina.getSourceAccount())) {
			findViewById(R.id.itemSina).setOnClickListener(this);
			mTvSina.setText(R.string.txtUnbind);
			mTvSina.setTextColor(getBaseActivity().getResources().getColor(R.color.unBind));
		} else {
			// Clearing the listener stops a bound account from being authorised again from this
			// screen.
			findViewById(R.id.itemSina).setOnClickListener(null);
			mTvSina.setText(R.string.txtIsBind);
			mTvSina.setTextColor(getBaseActivity().getResources().getColor(R.color.black));
		}
		ThirdData qWeibo = ThirdData.initBySourceSystem(7);
		if (Helper.isInvalid(qWeibo.getSourceAccount())) {
			findViewById(R.id.itemQWeibo).setOnClickListener(this);
			mTvQWeibo.setText(R.string.txtUnbind);
			mTvQWeibo.setTextColor(getBaseActivity().getResources().getColor(R.color.unBind));
		} else {
			findViewById(R.id.itemQWeibo).setOnClickListener(null);
			mTvQWeibo.setText(R.string.txtIsBind);
			mTvQWeibo.setTextColor(getBaseActivity().getResources().getColor(R.color.black));
		}
	}

	private void initTitle() {
		TextView v = (TextView) findViewById(R.id.vLeft);
		v.setText(R.string.txtBack);
		v.setOnClickListener(this);
		TextView vTitle = (TextView) findViewById(R.id.vTitle);
		vTitle.setText(R.string.shareManager);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vLeft) {
			remove();
		} else if (id == R.id.itemSina) {
			auth(3);
		} else if (id == R.id.itemQWeibo) {
			auth(7);
		}
	}

	private void auth(int type) {
		// A new listener is made for each call; its onSuccess picks the ThirdData record by the
		// type it receives.
		IWCAuthListener listener = new ShareAuthListener();
		WCShareController.doAuth(getBaseActivity(), type, listener);
	}

	private class ShareAuthListener implements IWCAuthListener {

		@Override
		public void onSuccess(WeiboData data, int type) {
			// Loads the existing record for this system, overwrites the account and token, saves
			// it, and then redraws both rows from the stored data.
			ThirdData third = ThirdData.initBySourceSystem(type);
			third.setSourceAccount(data.getSourceAccount());
			third.setToken(data.getToken());
			third.setSourceSystem(type);
			third.save();
			initItem();
		}

		@Override
		public void onError(String e, int type) {
			// The error text passed in as e is dropped, and the user sees a fixed message.
			Frame.getInstance().toastPrompt("授权错误");
		}

		@Override
		public void onCancel(int type) {

		}
	}
}
