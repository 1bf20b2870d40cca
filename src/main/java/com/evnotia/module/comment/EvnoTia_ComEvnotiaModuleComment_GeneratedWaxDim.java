/*
 * Registers three comment-module type names with the WaxDim base class, sharing one WaxInfo.
 */
package com.evnotia.module.comment;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaModuleComment_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaModuleComment_GeneratedWaxDim() {
        super.init(3);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            registerWaxDim(IPostComment.class.getName(),info);
            registerWaxDim(PostCommentFragDialog.class.getName(),info);
            // The presenter is named by a string literal while the others use getName, so only
            // this entry goes unchecked by the compiler.
            registerWaxDim("com.evnotia.module.comment.PostCommentPresenter",info);
    }
}
