package com.lanrovan.android.bbs.lib.profession.base;

import android.app.Activity;

/** What every forum presenter offers its view: the page's activity. */
public interface BBSBasePresenter {
    Activity getActivity();
}
