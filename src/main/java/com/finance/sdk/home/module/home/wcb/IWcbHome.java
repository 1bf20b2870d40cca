package com.finance.sdk.home.module.home.wcb;

import com.finance.sdk.home.module.home.base.IHome;

/**
 * Contract of the wcb home: the base home's, unchanged.
 */
public interface IWcbHome {
    interface View extends IHome.View {
    }
}
