package com.finance.sdk.home.module.home.wcb;

import com.finance.sdk.home.module.home.base.HomeFrag;

/**
 * The wcb home tab (nt://sdk-wcb-home/homepage): the base home with its presenter.
 */
public class WcbHomeFrag extends HomeFrag<WcbHomePresenter> implements IWcbHome.View {
    @Override
    public void setPresenter() {
        presenter = new WcbHomePresenter(this);
    }
}
