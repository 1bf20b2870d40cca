package com.jalvotra.fund;

import android.os.Bundle;
import android.os.Environment;

import com.jalvotra.fund.util.Helper;
import com.quavovia.Frame;
import com.seltadex.sdk.SeltadexSdkInitializer;

/**
 *<pre>
 *  class:  com.jalvotra.fund.FundActivity.java
 * 
 *	explain:基金的主Activity
 */
public class FundActivity extends FundWebBase {

    /**
     * 推荐基金页面路径
     */
    private static final String FUND_RECOMMEND = "/finance/recommend.action";
    
    /**
     * 基金金融类型
     */
    public static final int CONFIG_TYPE_FUND = 2;
    
    /**
     * 配置基金类型名称
     */
    public static final String CONFIG_PROMPT_TYPE = "config_prompt_type";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        // 初始化数米SDK
    	SeltadexSdkInitializer.init(this);
        
        if (Helper.getDeviceAPILevel() < 8) {
            // API级别低于8，不能使用shumi sdk
            Frame.getInstance().toastPrompt(getString(R.string.unSupportedFundROM));
            finish();
        }
    }
    
    @Override
    protected String prepareUrl() {
    	// Test
    	return "file:///" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/a.html";
    }
}
