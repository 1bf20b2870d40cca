/*
 * Shows three tabs (hot products, all products, my assets), each backed by an IndexFundFragment
 * child that is created lazily into a container and then hidden or shown. Global.sGoFromWhere,
 * which the tab handlers set before calling setSelectStatus, chooses the child; the clicked view
 * id only decides which tab is highlighted. On devices reporting a smart bar, the in-layout tab
 * strip is hidden and the same three actions come from an options menu. The my-assets tab needs a
 * valid user, asking the host listener to log in otherwise, then checks identity binding in a
 * TaskProcessor task whose result is cached in UserProfile.
 */
package com.jalvotra.financessdk.finances;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.UserInfo;
import com.jalvotra.financessdk.iframe.BaseActivity;
import com.jalvotra.financessdk.iframe.BaseFragment;
import com.jalvotra.financessdk.iframe.BaseWebFragment;
import com.jalvotra.financessdk.util.Global;
import com.jalvotra.fund.util.Helper;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.ThirdData;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;

import org.json.JSONObject;

public class MainFundFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Each child is created at most once and then kept; mCurFragment is whichever one
	 * setSelectStatus showed last.
	 */
	private IndexFundFragment mCurFragment, mMainHomeFragment, mMyAssertFragment,
		mAllProductFragment, mRecomentFragment;
	/**
	 * Listener from the host activity, handed to the current child each time setSelectStatus runs.
	 */
	private BaseWebFragment.LoadListener loadListener;
	/**
	 * Request code that onFragmentResult checks; with it, any result code other than 1 finishes
	 * the activity.
	 */
	public static final int RC_GESTURE_ON = 11;
	/**
	 * Set once the identity page has been requested, so checkPersonAuth adds it at most once per
	 * fragment instance.
	 */
	protected boolean mIsSendAuthTask = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v =  super.onCreateView(inflater, container, savedInstanceState);
		// The options menu is requested only when the smart bar is available, matching the check
		// in onPrepareOptionsMenu.
		setHasOptionsMenu(needShowSmartBar());
		return v;
	}
	
	@Override
	protected int getRootLayoutId() {
		return R.layout.main_fund_fragment;
	}
	
	@Override
	protected void initUI() {
		findViewById(R.id.tvHotProduct).setOnClickListener(this);
		findViewById(R.id.tvAllProduct).setOnClickListener(this);
		findViewById(R.id.tvMyAssets).setOnClickListener(this);

		// Highlights hot products, but the child shown comes from the current Global.sGoFromWhere,
		// not from this id.
		setSelectStatus(R.id.tvHotProduct);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		// The menu replaces the tab strip only while this fragment is on top; otherwise the
		// cleared menu is left to the superclass.
		if (needShowSmartBar() && getBaseActivity().getTopFragment() instanceof MainFundFragment) {
			findViewById(R.id.tab).setVisibility(View.GONE);
			getActivity().getMenuInflater().inflate(R.menu.other_home, menu);
			// The action views share this click listener, so onClick handles the btn ids alongside
			// the tv ids.
			menu.findItem(R.id.btnHotProduct).getActionView().setOnClickListener(this);
			menu.findItem(R.id.btnAllProduct).getActionView().setOnClickListener(this);
			menu.findItem(R.id.btnMyAssets).getActionView().setOnClickListener(this);
		} else {
			super.onPrepareOptionsMenu(menu);
		}
	}
	
	private boolean needShowSmartBar () {
		// Needs API 11 or newer and a BaseActivity host that reports a smart bar.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
				getActivity() instanceof BaseActivity &&
				((BaseActivity)getActivity()).hasSmartBar();
	}

	@Override
	public void onClick(View v) {
		final int i = v.getId();
		
		if(i == R.id.tvMyAssets || i == R.id.btnMyAssets){
			goToMyAssent(i);
			
		}else if(i == R.id.tvHotProduct || i == R.id.btnHotProduct){
			goToHotProduct(i);
			
		}else if(i == R.id.tvAllProduct|| i == R.id.btnAllProduct){
			goToAllProduct(i);
		}
	}
	
	private void setSelectStatus(int resourseId){
		// loadFragment may add a new child in its own transaction before this one hides the others
		// and shows the current one.
		mCurFragment = loadFragment();
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		
		if(mMainHomeFragment != null){
			transaction.hide(mMainHomeFragment);
		}
		if(mMyAssertFragment != null){
			transaction.hide(mMyAssertFragment);
		}
		if(mAllProductFragment != null){
			transaction.hide(mAllProductFragment);
		}
		if(mRecomentFragment != null){
			transaction.hide(mRecomentFragment);
		}
		transaction.show(mCurFragment);
		// The activity's listener follows whichever child is visible; a listener set later reaches
		// a child only at the next tab switch.
		mCurFragment.setLoadListener(loadListener);
		
		transaction.commit();
		resetTabPressStatus();
		// When the id is not found here, nothing is marked selected after the reset.
		final View v = findViewById(resourseId);
		if(v != null){
			v.setSelected(true);
		}
	}
	
	private void goToAllProduct(final int i) {
		Global.sGoFromWhere = 2;
		setSelectStatus(i);
		
	}

	private void goToHotProduct(final int i){
		Global.sGoFromWhere = 3;
		setSelectStatus(i);
	}
	
	private IndexFundFragment loadFragment(){
		IndexFundFragment fg;
		// Value 1 is assets, 0 main home and 2 all products; 3 and any other value fall to the
		// recommended child. Cases 0 and 3 share the recommend container but keep separate
		// fragments.
		switch (Global.sGoFromWhere) {
		case 1:
			if(mMyAssertFragment == null){
				mMyAssertFragment = createFragment(R.id.assets);
			}
			fg = mMyAssertFragment;
			break;
			
		case 0:
			if(mMainHomeFragment == null){
				mMainHomeFragment = createFragment(R.id.recommend);
			}
			fg = mMainHomeFragment;
			break;
			
		case 2:
			if(mAllProductFragment == null){
				mAllProductFragment = createFragment(R.id.product);
			}
			fg = mAllProductFragment;
			break;
			
		case 3:
		default:
			if(mRecomentFragment == null){
				mRecomentFragment = createFragment(R.id.recommend);
			}
			fg = mRecomentFragment;
			break;
		}
		
		return fg;
	}
	
	/**
	 * Adds a new child into the given container id in its own committed transaction.
	 */
	private IndexFundFragment createFragment(int id){
		IndexFundFragment fg = new IndexFundFragment();
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.add(id, fg);
		transaction.commit();
		return fg;
	}
	
	private void goToMyAssent(final int i) {
		// Set before the login check, so the value stays 1 even when the user is not logged in and
		// nothing is shown.
		Global.sGoFromWhere = 1;
		
		if (GlobalInfo.getInstance().isValidUser()) {
			gotoMyAssets(i);
		} else if (Global.sActionListener != null){
			// Without a valid user the host's login flow runs, and the tab is shown only after a
			// login that returns non-null user info; with no host listener the click does nothing
			// further.
			Global.sActionListener.onLogin(new ActionListener.LoginResultListener() {
				
				@Override
				public void onLoginSuccess(UserInfo userInfo) {
					// Clears the global login listener before continuing.
					Global.sLoginResultListener = null;
					if (userInfo != null) {
						gotoMyAssets(i);
					}
				}
				
			});
		}
		
	}

	private void gotoMyAssets(final int i) {
		setSelectStatus(i);
		
		// 登入账号后，进入我的资产执行身份证验证
		if (UserProfile.get(17, 0) == 0) {
			// Profile key 17 holds the cached verify result; while it reads 0 the check repeats on
			// each visit.
			checkPersonAuth(false);
		}
	}
	
	/**
	 * 判断是否已绑定过身份证，否去跳转到绑定
	 */
	protected void checkPersonAuth(final boolean needAuth) {
		// needAuth decides whether an unverified user is sent to PersonInfoAuth; gotoMyAssets
		// passes false, so from there the task only refreshes the cached profile.
		TaskProcessor.getInstance().createCheckBindAuthInfoTask(new ITaskCallback() {

			@Override
			public void onStart(Task task) {
			}

			@Override
			public boolean onFinish(Task task, Response res) {
				PersonInfoAuth fragment = new PersonInfoAuth();
				
				boolean result = false;
				if (res != null && res.isSucceed()) {
					boolean isAuthed = false;
					boolean hasToken = false;
					try {
						boolean hasAuthPhone = false;
						boolean hasAuthEmail = false;
						JSONObject json = new JSONObject(res.getJsonContent());
						int optInt = json.optInt("verify");
						boolean isBind = json.optBoolean("bind");
						
						// verify must be 1, and bind must supply a valid phone and email, for the
						// user to count as verified.
						isAuthed = (json.optInt("verify") == 1);
						
						if (isBind) {
							String name = json.optString("realName");
							String idno = json.optString("idNo");
							String phone = json.optString("mobile");
							String email = json.optString("email");
							
							hasAuthPhone = Helper.isValidString(phone);
							hasAuthEmail = Helper.isValidString(email);
							
							UserProfile.put(13, name);
							UserProfile.put(15, phone);
							UserProfile.put(14, idno); 
							UserProfile.put(16, email);
						}
						
						if(isAuthed && hasAuthEmail && hasAuthPhone){
							isAuthed = true;
						}else{
							isAuthed = false;
						}
						
						// With verify 1, bind true and a valid mobile and email, 1 is stored under
						// key 17; verify 1 with an empty email, or bind false, stores 0.
						UserProfile.put(17, isAuthed ? optInt : 0);
						// A valid token under userSource is saved as third-party data and sets key
						// 23, which counts as success even for an unverified user.
						JSONObject user = json.optJSONObject("userSource");
						if (user != null) {
							String token = user.optString("token");
							if (Helper.isValidString(token)) {
								String refreshToken = user.optString("refreshToken");
								String sourceAccount = user.optString("sourceAccount");
								int sourceSystem = user.optInt("sourceSystem");
								
								ThirdData third = ThirdData.initBySourceSystem(101);
								third.setToken(token);
								third.setTokenSecret(refreshToken);
								third.setSourceAccount(sourceAccount);
								third.setSourceSystem(sourceSystem);
								third.setUpdateState(2L);
								third.save();
								UserProfile.put(23, 1);
								hasToken = true;
							}
						}
						// Returns early, skipping the identity page, when the user is verified or
						// a token was stored.
						if(isAuthed || hasToken){
							result = true;
							return result;
						}
					} catch (Exception e) {
						// Parse errors treat the user as unverified and fall through to the
						// identity-page decision.
						Frame.logFile(e);
						isAuthed = false;
					}
					
					if (needAuth && !isAuthed && !mIsSendAuthTask) {
						mIsSendAuthTask = true;
						// 当前页面已经不显示了时就不在显示身份证验证页面
						if (isVisible()) {
							// Added only while this fragment is visible, on the UI thread, with
							// request code 5; mIsSendAuthTask stays set even when the page is not
							// added.
							getBaseActivity().runOnUiThread(new Runnable() {
							    @Override
							    public void run() {
							    	addFragmentForResult(fragment, 5);
							    }
							});
						}
					}
					
					result = true;
				} else {
					// A failed or null response only shows a toast and returns false.
					Frame.getInstance().toastPrompt("网络异常");
				}
				
				return result;
			}
			
		});
	}

	private void resetTabPressStatus() {
		findViewById(R.id.tvHotProduct).setSelected(false);
		findViewById(R.id.tvAllProduct).setSelected(false);
		findViewById(R.id.tvMyAssets).setSelected(false);
	}
	
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		if (requestCode == RC_GESTURE_ON && resultCode != 1) {
			getActivity().finish();
		}
	}
	
	public void setLoadListener(BaseWebFragment.LoadListener listener) {
		this.loadListener = listener;
	}
}
