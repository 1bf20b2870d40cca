/*
 * Submits request "309" with a name, ID card, phone, email and requested verify state. On success
 * it updates the locally stored state under UserProfile key 17. generateSendRequest also loads
 * third-party data for source system 101 and attaches it as "userSource" only while its token is
 * non-empty and its update state is below 1. After a successful response, finish moves an update
 * state of 0 to 1.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.ThirdData;
import com.quavovia.task.JsonHttpTask;
import com.quavovia.util.Helper;

import org.json.JSONObject;

public class BindAuthInfoTask extends JsonHttpTask {

	public static final String JSON_FIELD_NAME = "n";
	public static final String JSON_FIELD_ID_CARD = "idno";
	public static final String JSON_FIELD_PHONE = "mob";
	public static final String JSON_FIELD_EMAIL = "email";
	public static final String JSON_FIELD_VEFIRY = "verify";

	public static final int STATE_NO = 0;
	public static final int STATE_AUTH = 1;
	public static final int STATE_BIND = 2;
	
	private int mVerify = STATE_NO;

	private String mName;
	private String mPhone;
	private String mIdCard;
	private String mEmail;
	private ThirdData mThirdData;

	public BindAuthInfoTask(String name, String phone, String idCard,
			String email, int verify) {
		mName = name;
		mIdCard = idCard;
		mPhone = phone;
		mEmail = email;
		mVerify = verify;
	}

	@Override
	public String getRequestNO() {
		return "309";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String strResult = "";

		try {

			JSONObject jsonContent = new JSONObject();
			jsonContent.put(JSON_FIELD_NAME, mName);
			jsonContent.put(JSON_FIELD_ID_CARD, mIdCard);
			jsonContent.put(JSON_FIELD_PHONE, mPhone);
			jsonContent.put(JSON_FIELD_EMAIL, mEmail);
			jsonContent.put(JSON_FIELD_VEFIRY, mVerify);

			// The third-party data is kept in a field rather than a local so that finish, which
			// runs after the response, can mark its update state on the same instance.
			mThirdData = ThirdData.initBySourceSystem(101);
			JSONObject userSource = new JSONObject();
			userSource.put("sourceSystem",
					mThirdData.getSourceSystem());
			userSource.put("sourceAccount",
					UserProfile.get(4));
			userSource.put("token", mThirdData.getToken());
			userSource.put("refreshToken",
					mThirdData.getTokenSecret()); // getTokenSecret是获得是refresh_token
			if (Helper.isValidString(mThirdData.getToken())
					&& mThirdData.getUpdateState() < 1)
				jsonContent.put("userSource", userSource);

			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}
	
	@Override
	protected void finish()
	{
		super.finish();

		if (getResult() != null && getResult().isSucceed()) {
			// 根据服务器返回的绑定信息/验证信息/移动电话/电子邮件判断认证状态
			boolean isAuth = false;
			boolean hasPhone = false;
			boolean hasEmail = false;
			try {
				JSONObject result = new JSONObject(getResult().getJsonContent());
				boolean bind = result.optBoolean("bind");
				int verify = result.optInt("verify");
				isAuth = verify == 1 ? true : false;
				if (bind) {
					String phone = result.optString("mobile");
					String email = result.optString("email");
					hasPhone = Helper.isValidString(phone);
					hasEmail = Helper.isValidString(email);
				}
			} catch (Exception e) {
				Frame.logFile(e);
			}

			// Authentication counts only when the server reports verify 1, bind true, and a
			// non-empty mobile and email. For example, verify 1 with bind false leaves hasPhone
			// false, so the state stays STATE_BIND even if STATE_AUTH was requested.
			isAuth = isAuth && hasEmail && hasPhone;
			int state = STATE_BIND;
			if (mVerify == STATE_AUTH && isAuth) {
				state = STATE_AUTH;
			}
			int localState = UserProfile.get(17,
					STATE_NO);
			// A stored STATE_AUTH is never downgraded, and nothing is written unless GlobalInfo
			// reports a valid user.
			if (localState != STATE_AUTH && GlobalInfo.getInstance().isValidUser() ) {
				UserProfile.put(17, state);
			}
			if (mThirdData != null && mThirdData.getUpdateState() == 0) {
				mThirdData.setUpdateState(1);
			}
		}
	}
}
