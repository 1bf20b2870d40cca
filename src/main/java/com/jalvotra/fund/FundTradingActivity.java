package com.jalvotra.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalvotra.fund.data.FundData;
import com.jalvotra.fund.data.FundTradeData;
import com.jalvotra.fund.util.Helper;
import com.quavovia.Frame;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkPurchaseFundParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkRedeemParam;
import com.seltadex.sdk.fragment.SeltadexSdkFundTradingFragment;

/**
 *<pre>
 *  class:  com.jalvotra.fund.FundTradingActivity.java
 * 
 *	explain:基金交易页
 */
public class FundTradingActivity extends FragmentActivity {
    
    /**
     * 基金数据
     */
    public static final String EXTRA_FUND = "extra_fund";
    
    public static final String EXTRA_TYPE = "type";
    
    public static final String EXTRA_REDEEM_TYPE = "redeem_type";

    /**
     * 快速赎回
     */
    public static final int QUICK_REDEEM = 1;
    
    public static final int TYPE_PURCHASE = 1, TYPE_REDEEM = 2, TYPE_AOUTH = 3;
    
    /**
     * 普通赎回
     */
    public static final int T_REDEEM = 0;
    
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        setContentView(R.layout.fund_trade);

        loadUI();
    }
    
    /**
     * 加载界面
     */
    private void loadUI() {
        int type = this.getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (type <= 0) {
            // 参数错误
            Frame.getInstance().toastPrompt(getString(R.string.txtParamError));
            finish();
        } else {
            try {
                switch (type) {
                case TYPE_AOUTH:
                    break;
                case TYPE_PURCHASE:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content, createSeltadexSdkFundTradingFragment(doPurchase())).commit();
                	break;
                case TYPE_REDEEM:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content, createSeltadexSdkFundTradingFragment(doRedeem())).commit();
                	break;
                default:
                	break;
                }
            } catch (Exception e) {
                Frame.getInstance().toastPrompt(getString(R.string.seltadexError));
                finish();
            }
        }
    }

    protected SeltadexSdkFundTradingFragment createSeltadexSdkFundTradingFragment(Bundle arguments) {
    	SeltadexSdkFundTradingFragment seltadexSdkFunDnFragment = new FundTradingFragment();

    	seltadexSdkFunDnFragment.setDataBridge(new FundTradeCallback(this));

        Animation animPageEnter = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        Animation animPageLeave = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        seltadexSdkFunDnFragment.setPageAnimation(animPageEnter, animPageLeave);
        seltadexSdkFunDnFragment.setArguments(arguments);

    	return seltadexSdkFunDnFragment;
    }
    
    /**
     * 购买
     * @return
     * @throws Exception
     */
    public Bundle doPurchase() throws Exception {
        // 获取参数
        Intent intent = getIntent();
        FundData fd = intent.getParcelableExtra(EXTRA_FUND);
        if (fd == null) {
            throw new NullPointerException(getString(R.string.txtParamError));
        }
        
        // 组织参数
        Bundle b = new Bundle();
        SeltadexSdkPurchaseFundParam param = new SeltadexSdkPurchaseFundParam();
        param.setParam(fd.getBuyAction(), fd.getCode(), fd.getName());
        SeltadexSdkFundTradingHelper.setupTradingBundle(b, SeltadexSdkFundTradingFunction.Purchase, param);
        
        return b;
    }

    /**
     * 赎回
     * @return
     * @throws Exception
     */
    public Bundle doRedeem() throws Exception {
        // 获取参数
        Intent intent = getIntent();
        FundTradeData fd = intent.getParcelableExtra(EXTRA_FUND);
        if (fd == null) {
            throw new NullPointerException(getString(R.string.txtParamError));
        }
        
        // 组织参数
        Bundle b = new Bundle();
        SeltadexSdkRedeemParam param = new SeltadexSdkRedeemParam();
        param.setParam(fd.getCode(), fd.getName(), fd.getTradeAccount(), 
                fd.getChargeType(), Double.valueOf(fd.getUsableRemainShare()), fd.getBankName(), 
                fd.getBankAccount());
        SeltadexSdkFundTradingHelper.setupTradingBundle(b, fd.isQuickRedeem()
                ? SeltadexSdkFundTradingFunction.QuickRedeem
                        : SeltadexSdkFundTradingFunction.NormalRedeem, param);
        
        return b;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
        
        if (!Helper.isValidUser()) {
            // 登录失败
            finish();
        } else {
            // 重新加载
            loadUI();
        }
    }
    
    public static class FundTradingFragment extends SeltadexSdkFundTradingFragment {
    	
    	@Override
    	public void doQuitSdk() {
        	// 退出SDK时关闭页面
        	getActivity().finish();
    	}
    	
    	@Override
    	protected View getLoadingView() {
    		return LayoutInflater.from(getActivity()).inflate(R.layout.progress_bar, null);
    	}
    }
}
