/*
 * An edit-and-send screen for a ShareData passed in the request Bundle under EXTRA_SHARE_DATA. The
 * right button copies the edited text back into the ShareData and, for type 3, authorizes if
 * needed and then posts on a background thread, while type 4 posts at once through TencentWB.
 * WCShareListener shows and hides the loading indicator on the UI thread, shows a toast with the
 * outcome and removes the fragment after a success.
 */
package com.jalvotra.share;

import android.view.View;
import android.widget.EditText;

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.data.ThirdData;
import com.quarevan.financial.R;
import com.soltabex.share.TencentWB;
import com.soltabex.share.controller.WCShareController;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.IWCAuthListener;
import com.soltabex.share.listener.IWCShareListener;
import com.soltabex.share.util.FormatTools;
import com.soltabex.share.util.Helper;
import com.soltabex.share.weibo.Weibo;
import com.soltabex.share.weibo.WeiboSina;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeiboShareDetail extends BaseFinancesFragment implements View.OnClickListener {
	public static final String EXTRA_SHARE_DATA = "extra.share.data";
	
	private EditText mEtContent;
	
	@Override
	protected int getRootLayoutId() {
		return R.layout.weibo_share;
	}
	
	@Override
	protected void initUI() {
		super.initUI();
		findViewById(R.id.vRight).setOnClickListener(this);
		findViewById(R.id.vLeft).setOnClickListener(this);
		
		mEtContent = (EditText)findViewById(com.soltabex.share.R.id.tvContent);
		
		// The fragment must be added with request data holding a ShareData, as ShareController
		// does.
		ShareData data = (ShareData) getRequestData().getSerializable(EXTRA_SHARE_DATA);
		mEtContent.setText(data.getContent());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.vLeft :
			remove();
			break;
		case R.id.vRight :
			send();
			break;
		}
	}
	
	private void send() {
		// The ShareData is read again and edited in place, so what gets posted is the current
		// content of the text box.
		ShareData data = (ShareData) getRequestData().getSerializable(EXTRA_SHARE_DATA);
		data.setContent(mEtContent.getText().toString());
		// With no image path, the logo path from Helper.getShareLogo is used; sendSinaWeibo falls
		// back to the launcher icon only if the path is still rejected by Helper.isInvalid.
		if(Helper.isInvalid(data.getLocalImagePath())) {
			data.setLocalImagePath(Helper.getShareLogo(getBaseActivity()));
		}
		switch(data.getType()) {
			case 3 :
				isSinaAuth(data);
				break;
			case 4 :
				sendQweibo(data);
				break;
		}
	}
	
	/**
	 * Sets type 7. Without a token, it authorizes, saves the account, then sends a new ShareData
	 * carrying the fresh token and the account as open id; with a token, it sends data directly.
	 */
	private void isQWeiboAuth(final ShareData data) {
		data.setType(7);
		if(Helper.isInvalid(data.getToken())) {
			IWCAuthListener listener = new IWCAuthListener(){
				@Override
				public void onSuccess(WeiboData weiboData, int type) {
					ThirdData third = ThirdData.initBySourceSystem(type);
					third.setSourceAccount(weiboData.getSourceAccount());
					third.setToken(weiboData.getToken());
					third.setSourceSystem(type);
					third.save();
					
					ShareData sd = new ShareData();
					sd.setType(data.getType());
					sd.setContent(data.getContent());
					sd.setUrl(data.getUrl());
					sd.setLocalImagePath(data.getLocalImagePath());
					sd.setToken(weiboData.getToken());
					sd.setOpenId(weiboData.getSourceAccount());
					sendQweibo(sd);
				}
				
				@Override
				public void onError(String errorMessage, int type) {}
				
				@Override
				public void onCancel(int type) {}
				
			};
			WCShareController.doAuth(getBaseActivity(), data.getType(), listener);
		} else {
			sendQweibo(data);
		}
	}

	private class WCShareListener implements IWCShareListener {
		
		/**
		 * This is not an IWCShareListener callback; the send methods call it themselves so the
		 * loading indicator appears before the share starts.
		 */
		public void onStart() {
			getBaseActivity().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					mLoading.show();
				}
				
			});
		}

		@Override
		public void onError(String errorMessage, int type) {
			getBaseActivity().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					mLoading.dismiss();
				}
				
			});
			Frame.getInstance().toastPrompt("分享失败");
		}

		@Override
		public void onSuccess(int type) {
			getBaseActivity().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					mLoading.dismiss();
				}
				
			});
			Frame.getInstance().toastPrompt("分享成功");
			// After a success, this fragment is closed, returning to the screen that added it.
			remove();
		}

		@Override
		public void onCancel(int type) {
			getBaseActivity().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					mLoading.dismiss();
				}
				
			});
		}
		
	}
	
	private void sendQweibo(final ShareData data) {
		WCShareListener listener = new WCShareListener();
		listener.onStart();
		new TencentWB(getBaseActivity()).share(data, listener);
	}
	
	private void isSinaAuth(final ShareData data) {
		WeiboData weiboData = new WeiboData();
		data.setType(3);
		weiboData.setToken(data.getToken());
		// The token is wrapped in a WeiboData only to ask isActivated. If it is inactive,
		// authorization runs first, and its success saves the account and puts the new token on
		// data before posting.
		if(!weiboData.isActivated()) {
			IWCAuthListener listener = new IWCAuthListener(){
				@Override
				public void onSuccess(WeiboData weiboData, int type) {
					ThirdData third = ThirdData.initBySourceSystem(type);
					third.setSourceAccount(weiboData.getSourceAccount());
					third.setToken(weiboData.getToken());
					third.setSourceSystem(type);
					third.save();
					
					data.setToken(weiboData.getToken());
					sendSinaWeibo(data);
				}

				@Override
				public void onCancel(int type) {}

				@Override
				public void onError(String errorMessage, int type) {}
				
			};
			WCShareController.doAuth(getBaseActivity(), data.getType(), listener);
		} else {
			sendSinaWeibo(data);
		}
	}
	
	private void sendSinaWeibo(final ShareData data) {
		final WCShareListener listener = new WCShareListener();
		listener.onStart();
		// Posting runs on a new thread, so the listener callbacks arrive on that thread; this is
		// why WCShareListener wraps the indicator changes in runOnUiThread.
		new Thread(new Runnable(){
			@Override
			public void run() {
				 try {
					WeiboData weiboData = new WeiboData();
					weiboData.setToken(data.getToken());
					weiboData.setType(data.getType());
					Weibo weibo = new WeiboSina(weiboData);
					InputStream is;
					// Without an image path, the launcher icon is converted to a stream; otherwise
					// the file at the path is opened, and a missing file ends up in the catch
					// below.
					if(Helper.isInvalid(data.getLocalImagePath())) {
						FormatTools tools = new FormatTools();
						is = tools.Drawable2InputStream(getBaseActivity().getResources().getDrawable(com.jalvotra.fund.R.drawable.ic_launcher));
					} else {
						is = new FileInputStream(data.getLocalImagePath());
					}
					try {
						weibo.post(data.getContent(), is);
					} finally {
						if (is != null) {
							try {
								is.close();
							} catch (IOException ignored) {
							}
						}
					}
					listener.onSuccess(data.getType());
				} catch (Exception e) {
					e.printStackTrace();
					listener.onError(e.getMessage(), data.getType());
				}
			}
		}).start();
	}
}
