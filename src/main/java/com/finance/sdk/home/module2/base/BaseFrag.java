/*
 * Base fragment matching BaseAct, with its setup spread over the fragment callbacks. onAttach
 * records the host activity and calls setPresenter. onCreateView reads the arguments and builds or
 * reuses the root view. onViewCreated runs injectView, initListener, initView, init and then
 * presenter.onInit. presenter.onDestroy is called from onDestroyView, so it pairs with the view's
 * life rather than the fragment's. The root view is kept in mViewRoot across view recreation, so
 * the hooks and onInit run again on the same view object.
 */
package com.finance.sdk.home.module2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 基类fragment
 *
 */
public abstract class BaseFrag<T extends IBasePresenter> extends Fragment implements IBaseMiddleView {

    protected T presenter;
    protected Activity mContext;
    protected View mViewRoot;

    private ViewBaseImpl mViewBaseImpl;

    //override this method to return non-null context
    @Override
    public Context getContext() {
        // mContext is the host activity set in onAttach, so this returns null before the first
        // attach.
        return mContext;
    }

    protected abstract int layoutId();

    protected View layoutView() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initBase(getArguments(), savedInstanceState);

        // A cached root from an earlier view is detached from its old parent before reuse, because
        // a view can have only one parent.
        if (mViewRoot != null) {
            ViewGroup parent = (ViewGroup) mViewRoot.getParent();
            if (parent != null) {
                parent.removeView(mViewRoot);
            }
            return mViewRoot;
        }

        if (layoutId() > 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mViewRoot = inflater.inflate(layoutId(), container, false);
        } else {
            mViewRoot = layoutView();
        }

        return mViewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        injectView(view);
        initListener();
        initView();
        init();

        if (presenter != null) {
            presenter.onInit();
        }
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Disposal follows the fragment's own ON_DESTROY, not onDestroyView, so streams can
        // outlive the view.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * fragment 生命周期 onAttach
     *
     * @param activity
     */
    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        // The host activity is stored rather than the passed context, which keeps mContext an
        // Activity for ViewBaseImpl.hideKeyboard.
        mContext = getActivity();
        setPresenter();
    }


    /**
     * fragment 生命周期 onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }


    /**
     * 子类通过覆写此方法实现业务逻辑
     * 主要完成例如数据的初始化、业务逻辑操作等
     */
    @Override
    public void init() {

    }


    /**
     * 子类通过覆写此方法实现参数读取操作
     * <p/>
     * 例如从arguments中读取
     */
    @Override
    public void initBase(Bundle bundle, Bundle savedInstanceState) {

    }


    @Override
    public ViewBaseImpl getBaseViewImpl() {
        if (mViewBaseImpl == null) {
            mViewBaseImpl = new ViewBaseImpl(this);
        }
        return mViewBaseImpl;
    }


    @Override
    public void tip(String text) {
        getBaseViewImpl().tip(text);
    }

    @Override
    public void tip(@StringRes int stringRes) {
        getBaseViewImpl().tip(stringRes);
    }

    @Override
    public void hideKeyboard() {
        getBaseViewImpl().hideKeyboard();
    }

    @Override
    public boolean isDestroy() {
        return getBaseViewImpl().isDestroy();
    }
}
