/*
 * Fragment that shows one classify's products in a RecyclerView and keeps their collect states in
 * step with login. initBase reads the classify and module name from the arguments, and it must run
 * before initView, which builds the list manager from the classify's template type. init then
 * fills the list and asks the presenter for collect states, which come back through
 * updateCollectState.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.module2.base.BaseFrag;

import java.util.List;

import unnamed.LoginState;
import unnamed.ParseUtils;

public class ShelfFrag extends BaseFrag<IShelf.Presenter> implements IShelf.View {
    protected static final String EXTRA_KEY_CLASSIFY_DATA = "EXTRA_KEY_CLASSIFY_DATA";
    protected static final String EXTRA_KEY_MODULE_NAME = "EXTRA_KEY_MODULE_NAME";

    /**
     * Seeded with the current app key, so hadLoginOperate reports a change only if the key differs
     * after creation.
     */
    protected String mLastToken = ParseUtils.INSTANCE.getAppKey();

    protected RecyclerView mRvList;

    protected FinancialProduct.Classifies mClassify;
    protected String mModuleName;
    protected ShelfListViewManager mListViewManager;

    @Override
    public void injectView(View view) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
    }

    @Override
    public void setPresenter() {
        presenter = new ShelfPresenter(this);
    }

    @Override
    public void initBase(Bundle bundle, Bundle savedInstanceState) {
        mClassify = bundle.getParcelable(EXTRA_KEY_CLASSIFY_DATA);
        mModuleName = bundle.getString(EXTRA_KEY_MODULE_NAME);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mRvList.setNestedScrollingEnabled(false);
        initListManager();
    }

    @Override
    public void init() {
        doUiRefresh();
        doUpdateCollectState();
    }

    /**
     * Builds the list manager if it is still null, so a call before initView does not fail on it.
     */
    public void doUiRefresh() {
        if (mListViewManager == null) {
            initListManager();
        }
        mListViewManager.updateData(mClassify.getProducts());
    }

    public boolean isLogged() {
        return LoginState.instance.isLoggedIn();
    }

    public void initListManager() {
        mListViewManager = new ShelfListViewManager(mRvList, mClassify.getTemplateType());
    }

    public void doUpdateCollectState() {
        if (mClassify.getProducts().isEmpty()) {
            return;
        }
        // Stale states are cleared when logged out or when the key changed. Because of
        // short-circuiting, hadLoginOperate runs, and updates mLastToken, only while logged in.
        if (!isLogged() || hadLoginOperate()) {
            mListViewManager.clearCollectState();
        }
        // The query is sent even when logged out, after the old states are cleared.
        presenter.queryCollectState(-1, mClassify.getProducts());
    }

    // Returns true when the stored token changed since the last check, and remembers the new one.
    public boolean hadLoginOperate() {
        String tmpToken = ParseUtils.INSTANCE.getAppKey();
        if (TextUtils.equals(mLastToken, tmpToken)) {
            return false;
        } else {
            mLastToken = tmpToken;
            return true;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.home_frag_base_shelf_list;
    }

    @Override
    public void updateCollectState(int dataSetPointer, List<CollectState> stateList) {
        // Needs mListViewManager to exist already, which initView or doUiRefresh ensures.
        mListViewManager.updateCollectState(dataSetPointer, stateList);
    }
}
