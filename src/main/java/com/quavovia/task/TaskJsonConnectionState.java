/*
 * Header builder for JSON tasks. It swaps the parent's identity and format headers for X-prefixed
 * ones and adds request number, version, platform and market headers. Body building, ciphering,
 * sending, retry and response handling are all inherited from the parent.
 */
package com.quavovia.task;

import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.util.Base64;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class TaskJsonConnectionState extends TaskHttpConnectionState
{

	/**
	 * Kept as a JsonHttpTask so createHeaders can read getRequestNO, which the parent's HttpTask
	 * field does not expose.
	 */
	private JsonHttpTask mOwner;

	private String mOriginalSpice;

	public TaskJsonConnectionState(JsonHttpTask owner,
			StateDelegate delegate)
	{
		super(owner, delegate);
		mOwner = owner;
	}

	/**
	 * 生成http请求头
	 */
	protected ArrayList<Header> createHeaders()
	{
		// Unlike the parent, this neither checks for an earlier error nor throws. It returns null
		// directly with -13 when there is no identity, and run then skips sending.
		ArrayList<Header> listHeaders = new ArrayList<Header>();

		String uid = GlobalInfo.getInstance().getUid();

		if (isAnonymous())
		{
			listHeaders.add(new BasicHeader("X-Anonymous", "1"));
		}
		else if (GlobalInfo.getInstance().isValidUser())
		{
			// Uses the platform default charset, which is UTF-8 on Android, before Base64 encoding
			// and the "===" prefix.
			listHeaders.add(new BasicHeader("X-Username", "==="
					+ Base64.encode(GlobalInfo.getInstance().getValidUserName()
							.trim().getBytes())));
			listHeaders.add(new BasicHeader("X-Password", (this.getPassword()
					.trim())));
		}
		else if (uid.length() > 0)
		{
			listHeaders.add(new BasicHeader("X-Anonymous", "1"));
		}
		else
		{
			// Overwrites any code already in the result and does not notify the owner; run's
			// finally still calls notifyDone.
			getResult().setResultCode(-13);
			getResult().setNote("准备阶段出错！请联系Exampleco客服");
			return null;
		}

		listHeaders.add(new BasicHeader("X-App", "3"));

		listHeaders.add(new BasicHeader("X-Uid", uid));
		listHeaders.add(new BasicHeader("Connection", "Keep-Alive"));
		listHeaders.add(new BasicHeader("Content-Type",
				"application/octet-stream"));
		listHeaders.add(new BasicHeader("X-Fmt", "json"));
		listHeaders.add(new BasicHeader("Accept-Encoding", "identity"));
		listHeaders.add(new BasicHeader("X-Format", String
				.valueOf(NOW_DOWNLOAD_VERSION)));
		// Sends the same string that getSpice derives the request key from.
		listHeaders.add(new BasicHeader("X-Formater",
				this.getOriginalSpice()));
		listHeaders.add(new BasicHeader("X-Formatsize",
				String.valueOf(4)));

		// Carries the owner's request number, so each JsonHttpTask supplies its own.
		listHeaders.add(new BasicHeader("X-Reqno",
				String.valueOf(mOwner.getRequestNO())));
		listHeaders.add(new BasicHeader("X-Reqver", Frame.WAC_VERSION));
		listHeaders.add(new BasicHeader("X-Appver", GlobalInfo
				.getInstance().getAppVersion()));
		listHeaders.add(new BasicHeader("X-Platform", Frame.PLATFORM));
		listHeaders.add(new BasicHeader("X-Mc", Config.getInstance()
				.getMarketCode()));
		listHeaders.add(new BasicHeader("X-Md", GlobalInfo.getInstance()
				.getDeviceID()));
		listHeaders.add(new BasicHeader("X-Usermark", Frame.DEVICE_UUID));
		listHeaders.add(new BasicHeader("X-Resolution",
				String.valueOf(4)));
		return listHeaders;

	}

	/**
	 * 用于生成加密密钥的原始密钥
	 * 
	 * @return 原始密钥
	 */
	protected String getOriginalSpice()
	{
		// Same rule as the parent: the valid user name, or "anonymous" when the flag is set or the
		// name is empty.
		String key = GlobalInfo.getInstance().getValidUserName();

		if (isAnonymous() || key.length() <= 0)
		{
			key = "anonymous";
		}

		return key;
	}

}
