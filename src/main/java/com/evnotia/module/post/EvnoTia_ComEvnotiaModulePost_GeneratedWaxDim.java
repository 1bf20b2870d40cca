/*
 * Registers five classes of the post package with the WaxDim base, all sharing one WaxInfo; init
 * receives 5, matching the number of registrations. PostListPresenter is named by a string
 * literal, the other four through their class objects.
 */
package com.evnotia.module.post;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 该类在编译期自动生成，登记本包中的类。
 */
@Keep
public class EvnoTia_ComEvnotiaModulePost_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaModulePost_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
        registerWaxDim(IPostList.class.getName(), waxInfo);
        registerWaxDim(NotifyPostListRefreshReceiver.class.getName(), waxInfo);
        registerWaxDim(PostListFrag.class.getName(), waxInfo);
        registerWaxDim("com.evnotia.module.post.PostListPresenter", waxInfo);
        registerWaxDim(TypeConfig.class.getName(), waxInfo);
    }
}
