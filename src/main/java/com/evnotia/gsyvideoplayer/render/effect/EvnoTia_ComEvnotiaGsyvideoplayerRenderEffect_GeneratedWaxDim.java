/*
 * Registers all twenty-six class names of this package with the WaxDim base in one constructor.
 * The count is passed to init first, then a single WaxInfo is built, and each name is registered
 * with it in sorted order. The names are string literals, so a renamed or newly added class in
 * this package is not picked up here automatically.
 */
package com.evnotia.gsyvideoplayer.render.effect;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * The androidx Keep annotation tells the code shrinker not to remove or rename this class.
 */
@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerRenderEffect_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerRenderEffect_GeneratedWaxDim(){
        // The 26 equals the number of registerWaxDim calls that follow, from AutoFixEffect through
        // VignetteEffect, and every class shown keeps these two numbers equal.
        super.init(26);    
// One instance serves all 26 registrations, so they all share the same pair of strings.
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.AutoFixEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.BarrelBlurEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.BlackAndWhiteEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.BrightnessEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.ContrastEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.CrossProcessEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.DocumentaryEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.DuotoneEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.FillLightEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.GammaEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.GaussianBlurEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.GrainEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.GreyScaleEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.HueEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.InvertColorsEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.LamoishEffect", waxInfo);
// NoEffect is registered like the others, in its sorted position between LamoishEffect and
// OverlayEffect.
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.NoEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.OverlayEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.PosterizeEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.SampleBlurEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.SaturationEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.SepiaEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.SharpnessEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.TemperatureEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.TintEffect", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.effect.VignetteEffect", waxInfo);
    }
}
