/*
 * Passes local broadcasts to the owning activity by action type. A set-close action stores the
 * boolean value as the activity's close-home flag, and a go-back action steps its WebView back one
 * page. Empty or unknown types are ignored.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class OldWebViewActivity$MyReceiver extends BroadcastReceiver {
	final OldWebViewActivity activity;
	protected OldWebViewActivity$MyReceiver(OldWebViewActivity anActivity){
		activity = anActivity;
	};
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getStringExtra("lanrovan_finance_web_js_action_type");
        if(!TextUtils.isEmpty(action)){
			//设置自身关闭的js事件
			if("lanrovan_finance_web_js_action_set_close".equalsIgnoreCase(action)){
				// A missing value counts as false, so Back goes through page history again.
				boolean isCloseHome = intent.getBooleanExtra("lanrovan_finance_web_js_action_value", false);
				activity.setIsCloseHome(isCloseHome);
				//返回的js事件
			}else if("lanrovan_finance_web_js_action_go_back".equalsIgnoreCase(action)){
				//后退
				if(activity.mWebView != null){
					activity.mWebView.goBack();
				}
			}
        }
             
	}
}
