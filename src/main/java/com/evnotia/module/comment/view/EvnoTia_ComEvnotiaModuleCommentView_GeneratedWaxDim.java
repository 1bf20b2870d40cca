/*
 * Registers CommentInputDialog's class name with the WaxDim base under one shared WaxInfo; init
 * receives 1, matching the single registration that follows.
 */
package com.evnotia.module.comment.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 该类在编译期自动生成，登记本包中的类。
 */
@Keep
public class EvnoTia_ComEvnotiaModuleCommentView_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaModuleCommentView_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
        registerWaxDim(CommentInputDialog.class.getName(), waxInfo);
    }
}
