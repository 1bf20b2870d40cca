package com.finance.sdk.home.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment of the older home pages: makes its presenter on attach, inflates layoutId(), then
 * finds its views, sets them up and starts the presenter.
 */
public abstract class BaseFrag<T extends BasePresenter> extends Fragment implements IBaseView {
    protected T presenter;
    protected Activity mContext;

    protected abstract int layoutId();

    public abstract void setPresenter();

    public abstract void init(Bundle savedInstanceState, Bundle arguments);

    protected abstract void injectView(View view);

    protected abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
        setPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectView(view);
        init(savedInstanceState, getArguments());
        initView(view);
        if (presenter != null) {
            presenter.onInit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void tip(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isDestroy() {
        return mContext == null || mContext.isFinishing() || isRemoving();
    }
}
