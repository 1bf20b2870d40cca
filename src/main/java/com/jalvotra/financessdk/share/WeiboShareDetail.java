/*
 * Lets the user edit a ShareData text and post it to one of two microblog targets, with a loading
 * indicator shown during the post. initUI fills the editor from the request bundle. The right
 * button calls send, which copies the edited text back, fills in a default image path if none is
 * set, and dispatches on type. Type 4 posts directly through TencentWB. Type 3 first checks that a
 * token is usable, authorising and caching it in ThirdData if it is not, then posts through
 * WeiboSina on a worker thread. WCShareListener turns each outcome into a toast, and on success it
 * also creates a share task and removes this fragment.
 */
package com.jalvotra.financessdk.share;

import android.view.View;
import android.widget.EditText;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.data.ThirdData;
import com.quavovia.task.TaskProcessor;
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
	/**
	 * Bundle key for the ShareData this fragment edits; ShareController stores the data under this
	 * key before adding the fragment.
	 */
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
		mEtContent = (EditText) findViewById(R.id.tvContent);
		ShareData data = (ShareData) getRequestData().getSerializable(EXTRA_SHARE_DATA);
		mEtContent.setText(data.getContent());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vLeft) {
			remove();
		} else if (id == R.id.vRight) {
			send();
		}
	}

	private void send() {
		ShareData data = (ShareData) getRequestData().getSerializable(EXTRA_SHARE_DATA);
		data.setContent(mEtContent.getText().toString());
		// A missing image path is filled from Helper.getShareLogo before dispatch.
		if (Helper.isInvalid(data.getLocalImagePath())) {
			data.setLocalImagePath(Helper.getShareLogo(getBaseActivity()));
		}
		switch (data.getType()) {
		case 4:
			sendQweibo(data);
			break;
		case 3:
			isSinaAuth(data);
			break;
		default:
			break;
		}
	}

	private void isQWeiboAuth(final ShareData data) {
		data.setType(7);
		if (Helper.isInvalid(data.getToken())) {
			WCShareController.doAuth(getBaseActivity(), data.getType(), new IWCAuthListener() {

				@Override
				public void onSuccess(WeiboData weiboData, int type) {
					// 缓存登录信息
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
				public void onError(String e, int type) {

				}

				@Override
				public void onCancel(int type) {

				}
			});
		} else {
			sendQweibo(data);
		}
	}

	private void sendQweibo(ShareData data) {
		WCShareListener listener = new WCShareListener();
		listener.onStart();
		new TencentWB(getBaseActivity()).share(data, listener);
	}

	private void isSinaAuth(final ShareData data) {
		// Forces type 3, so doAuth and the cached ThirdData both use that system code.
		data.setType(3);
		WeiboData weiboData = new WeiboData();
		weiboData.setToken(data.getToken());
		// Usability is judged from the token alone by WeiboData.isActivated. If the token is
		// inactive, the post waits for the auth success callback; error or cancel ends the flow
		// with no post and no message.
		if (!weiboData.isActivated()) {
			WCShareController.doAuth(getBaseActivity(), data.getType(), new IWCAuthListener() {

				@Override
				public void onSuccess(WeiboData weiboData, int type) {
					// 缓存登录信息
					ThirdData third = ThirdData.initBySourceSystem(type);
					third.setSourceAccount(weiboData.getSourceAccount());
					third.setToken(weiboData.getToken());
					third.setSourceSystem(type);
					third.save();
					data.setToken(weiboData.getToken());
					sendSinaWeibo(data);
				}

				@Override
				public void onError(String e, int type) {

				}

				@Override
				public void onCancel(int type) {

				}
			});
		} else {
			sendSinaWeibo(data);
		}
	}

	private void sendSinaWeibo(final ShareData data) {
		final WCShareListener listener = new WCShareListener();
		listener.onStart();
		// The post runs on a new thread, so the listener's success and error callbacks are invoked
		// from that thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					WeiboData weiboData = new WeiboData();
					weiboData.setToken(data.getToken());
					weiboData.setType(data.getType());
					Weibo weibo = new WeiboSina(weiboData);
					InputStream inputStream = null;
					// With no local image, the launcher icon is converted to a stream, so both
					// branches give post an image stream.
					if (Helper.isInvalid(data.getLocalImagePath())) {
						FormatTools tools = new FormatTools();
						inputStream = tools.Drawable2InputStream(getBaseActivity().getResources().getDrawable(R.drawable.ic_launcher));
					} else {
						inputStream = new FileInputStream(data.getLocalImagePath());
					}
					try {
						weibo.post(data.getContent(), inputStream);
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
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

	/**
	 * Pairs showing and dismissing the loading dialog, and onStart is called before each share.
	 * Only the show and dismiss calls are posted to the UI thread; the toast, share task and
	 * remove in onSuccess run on the calling thread.
	 */
	private class WCShareListener implements IWCShareListener {

		public void onStart() {
			getBaseActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mLoading.show();
				}
			});
		}

		@Override
		public void onSuccess(int type) {
			getBaseActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mLoading.dismiss();
				}
			});
			Frame.getInstance().toastPrompt("分享成功");
			TaskProcessor.getInstance().createShareTask(null);
			remove();
		}

		@Override
		public void onError(String e, int type) {
			getBaseActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mLoading.dismiss();
				}
			});
			Frame.getInstance().toastPrompt("分享失败");
		}

		@Override
		public void onCancel(int type) {
			getBaseActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mLoading.dismiss();
				}
			});
		}
	}
}
