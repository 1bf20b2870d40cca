package com.evnotia.gsyvideoplayer.utils;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerUtils_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerUtils_GeneratedWaxDim() {
        // Must stay equal to the 17 registrations below. Recount when the list changes.
        super.init(17);
        // One WaxInfo instance is shared by every entry registered here.
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            registerWaxDim(AnimatedGifEncoder.class.getName(),info);
            registerWaxDim(CommonUtil.class.getName(),info);
            registerWaxDim(Debuger.class.getName(),info);
            registerWaxDim(FileUtils.class.getName(),info);
            registerWaxDim(GSYVideoHelper.class.getName(),info);
            registerWaxDim(GSYVideoType.class.getName(),info);
            registerWaxDim(GifCreateHelper.class.getName(),info);
            registerWaxDim(LZWEncoder.class.getName(),info);
            registerWaxDim(ListVideoUtil.class.getName(),info);
            registerWaxDim(MeasureHelper.class.getName(),info);
            registerWaxDim(NetInfoModule.class.getName(),info);
            registerWaxDim(NetworkUtils.class.getName(),info);
            registerWaxDim(NeuQuant.class.getName(),info);
            registerWaxDim(OrientationOption.class.getName(),info);
            registerWaxDim(OrientationUtils.class.getName(),info);
            registerWaxDim(RawDataSourceProvider.class.getName(),info);
            registerWaxDim(StorageUtils.class.getName(),info);
    }
}
