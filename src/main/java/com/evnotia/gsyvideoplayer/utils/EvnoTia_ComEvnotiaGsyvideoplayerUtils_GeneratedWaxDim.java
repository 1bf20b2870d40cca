/*
 * Registers seventeen utility type names from this package with the WaxDim base class, one call
 * per name, all inside the no-argument constructor. Every call receives the same WaxInfo object,
 * so each name is tied to identical metadata.
 */
package com.evnotia.gsyvideoplayer.utils;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerUtils_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerUtils_GeneratedWaxDim() {
        // init receives 17, equal to the number of registerWaxDim calls that follow.
        super.init(17);
        // A single WaxInfo is created once and handed to every registration, rather than one per
        // name.
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            // Names are plain string literals, so the compiler does not check that they match real
            // classes.
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.AnimatedGifEncoder",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.CommonUtil",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.Debuger",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.FileUtils",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.GSYVideoHelper",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.GSYVideoType",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.GifCreateHelper",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.LZWEncoder",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.ListVideoUtil",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.MeasureHelper",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.NetInfoModule",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.NetworkUtils",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.NeuQuant",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.OrientationOption",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.OrientationUtils",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.RawDataSourceProvider",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.utils.StorageUtils",info);
    }
}
