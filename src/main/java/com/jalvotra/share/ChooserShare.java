/*
 * A full-screen dialog that offers four share targets. Before show() is called, the caller must
 * set a request Bundle holding a ShareData under WeiboShareDetail.EXTRA_SHARE_DATA, because show()
 * runs initUI, which reads it. Each item then stamps a type code on that ShareData and hands it to
 * ShareController together with the owning fragment.
 */
package com.jalvotra.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quavovia.Frame;
import com.quavovia.iframe.BaseFragment;
import com.soltabex.share.R;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.IWCShareListener;

public class ChooserShare extends Dialog implements View.OnClickListener {
	private Activity mContext;
	private Bundle mRequestData;
	private BaseFragment mOwner;
	private ShareData mShareData;
	public ChooserShare(Context context, BaseFragment owner) {
		super(context, R.style.Dialog_Fullscreen);
		// The context is cast to Activity, so the dialog must be built with an Activity.
		mContext = (Activity)context;
		mOwner = owner;
		setContentView(getRootLayoutId());
	}

	protected int getRootLayoutId() {
		return com.quarevan.financial.R.layout.chooser_share;
	}

	protected void initUI() {
		findViewById(com.quarevan.financial.R.id.item0).setOnClickListener(this);
		findViewById(com.quarevan.financial.R.id.item1).setOnClickListener(this);
		findViewById(com.quarevan.financial.R.id.item2).setOnClickListener(this);
		findViewById(com.quarevan.financial.R.id.item3).setOnClickListener(this);
		// Cancel has a listener but no case in onClick, so a tap on it only reaches the shared
		// dismiss() below.
		findViewById(com.quarevan.financial.R.id.vCancel).setOnClickListener(this);
		
		//get data
		mShareData = (ShareData) getRequestData().getSerializable(WeiboShareDetail.EXTRA_SHARE_DATA);

	}
	
	public void setRequestData(Bundle bundle) {
		mRequestData = bundle;
	}

	public Bundle getRequestData() {
		return mRequestData;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.quarevan.financial.R.id.item0 :
			mShareData.setType(12);
			share();
			break;
		case com.quarevan.financial.R.id.item1 :
			mShareData.setType(13);
			share();
			break;
		case com.quarevan.financial.R.id.item2 :
			mShareData.setType(4);
			share();
			break;
		case com.quarevan.financial.R.id.item3 :
			mShareData.setType(3);
			share();
			break;
		}
		// The dialog is dismissed after every click, whether or not a share started.
		dismiss();
	}
	private void share() {
		ShareController.chooseShareType(mShareData, mContext, new IWCShareListener() {

			@Override
			public void onSuccess(int type) {
				
			}

			@Override
			public void onCancel(int type) {
				
			}

			@Override
			public void onError(String errorMessage, int type) {
				// Only errors give feedback here; success and cancel do nothing.
				Frame.getInstance().toastPrompt(errorMessage);
			}
		}, mOwner);
	}
	@Override
	public void show() {
		initUI();
		super.show();
	}

}
