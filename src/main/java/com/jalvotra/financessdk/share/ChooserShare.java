/*
 * Shows a full-screen dialog of four share targets plus cancel. Callers must call setRequestData
 * before show, because show runs initUI first and initUI reads the ShareData from that bundle. A
 * tap stamps a type code on the ShareData and hands it, with this dialog's listener and owner, to
 * ShareController.chooseShareType. The dialog then dismisses itself.
 */
package com.jalvotra.financessdk.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFundActivity;
import com.quavovia.Frame;
import com.quavovia.task.TaskProcessor;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.IWCShareListener;

public class ChooserShare extends Dialog implements View.OnClickListener {

	private Bundle mRequestData;
	private Activity mContext;
	private ShareData mShareData;
	private BaseFundActivity mOwner;

	public ChooserShare(Context context, BaseFundActivity owner) {
		super(context, R.style.Dialog_Fullscreen);
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		mContext = (Activity) context;
		mOwner = owner;
		setContentView(getRootLayoutId());
	}

	protected int getRootLayoutId() {
		return R.layout.chooser_share;
	}

	protected void initUI() {
		findViewById(R.id.item0).setOnClickListener(this);
		findViewById(R.id.item1).setOnClickListener(this);
		findViewById(R.id.item2).setOnClickListener(this);
		findViewById(R.id.item3).setOnClickListener(this);
		findViewById(R.id.vCancel).setOnClickListener(this);
		// This literal key equals WeiboShareDetail.EXTRA_SHARE_DATA, which ShareController reuses
		// when it forwards the data to that fragment.
		mShareData = (ShareData) getRequestData().getSerializable("extra.share.data");
	}

	public void setRequestData(Bundle b) {
		mRequestData = b;
	}

	public Bundle getRequestData() {
		return mRequestData;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.item0) {
			mShareData.setType(12);
			share();
		} else if (id == R.id.item1) {
			mShareData.setType(13);
			share();
		} else if (id == R.id.item2) {
			mShareData.setType(4);
			share();
		} else if (id == R.id.item3) {
			mShareData.setType(3);
			share();
		}
		// Runs after every click, including cancel, so the dialog closes whether or not a share
		// was started.
		this.dismiss();
	}

	private void share() {
		ShareController.chooseShareType(mShareData, mContext, new IWCShareListener() {

			@Override
			public void onSuccess(int type) {
				// 根据规则 新增任务
				TaskProcessor.getInstance().createShareTask(null);
			}

			@Override
			public void onError(String e, int type) {
				Frame.getInstance().toastPrompt(e);
			}

			@Override
			public void onCancel(int type) {
				return;
			}
		}, mOwner);
	}

	@Override
	public void show() {
		initUI();
		super.show();
	}
}
