/*
 * Registers seven model class names with the WaxDim base class from its constructor, all sharing
 * one WaxInfo.
 */
package com.evnotia.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaModel_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaModel_GeneratedWaxDim() {
        super.init(7);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            // Class.getName yields the fully qualified name, the same form as the string literals,
            // and follows any rename at compile time.
            registerWaxDim(Banner.class.getName(),info);
            registerWaxDim(CommentInfo.class.getName(),info);
            registerWaxDim(MyAttentionUpdInfo.class.getName(),info);
            registerWaxDim(PostCountInfo.class.getName(),info);
            registerWaxDim(PostInfo.class.getName(),info);
            registerWaxDim(PraiseResult.class.getName(),info);
            registerWaxDim(StatusInfo.class.getName(),info);
    }
}
