/*
 * Registers three class names of this package with the WaxDim base, all sharing a single WaxInfo
 * object built once in the constructor.
 */
package com.evnotia.gsyvideoplayer.cache;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerCache_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerCache_GeneratedWaxDim(){
        super.init(3);    
// This instance is built once and reused, so every name registered here carries the same pair of
// strings.
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.cache.CacheFactory", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.cache.ProxyCacheManager", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.cache.ProxyCacheUserAgentHeadersInjector", waxInfo);
    }
}
