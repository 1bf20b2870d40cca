package com.lanrovan.android.bbs.lib.profession.base;

/** What every forum view offers: the presenter it talks to is handed in after creation. */
public interface BBSBaseView {
    void setPresenter(BBSBasePresenter presenter);
}
