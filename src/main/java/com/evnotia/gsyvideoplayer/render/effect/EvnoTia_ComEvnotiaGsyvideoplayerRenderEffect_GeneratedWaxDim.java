package com.evnotia.gsyvideoplayer.render.effect;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerRenderEffect_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerRenderEffect_GeneratedWaxDim(){
        // 26 must equal the registerWaxDim calls below; adding an effect without raising it leaves
        // init and the registrations out of step.
        super.init(26);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
// Each class name from getName is paired with the shared module name "sdk-wcb-community" and its
// version.
registerWaxDim(AutoFixEffect.class.getName(), waxInfo);
registerWaxDim(BarrelBlurEffect.class.getName(), waxInfo);
registerWaxDim(BlackAndWhiteEffect.class.getName(), waxInfo);
registerWaxDim(BrightnessEffect.class.getName(), waxInfo);
registerWaxDim(ContrastEffect.class.getName(), waxInfo);
registerWaxDim(CrossProcessEffect.class.getName(), waxInfo);
registerWaxDim(DocumentaryEffect.class.getName(), waxInfo);
registerWaxDim(DuotoneEffect.class.getName(), waxInfo);
registerWaxDim(FillLightEffect.class.getName(), waxInfo);
registerWaxDim(GammaEffect.class.getName(), waxInfo);
registerWaxDim(GaussianBlurEffect.class.getName(), waxInfo);
registerWaxDim(GrainEffect.class.getName(), waxInfo);
registerWaxDim(GreyScaleEffect.class.getName(), waxInfo);
registerWaxDim(HueEffect.class.getName(), waxInfo);
registerWaxDim(InvertColorsEffect.class.getName(), waxInfo);
registerWaxDim(LamoishEffect.class.getName(), waxInfo);
registerWaxDim(NoEffect.class.getName(), waxInfo);
registerWaxDim(OverlayEffect.class.getName(), waxInfo);
registerWaxDim(PosterizeEffect.class.getName(), waxInfo);
registerWaxDim(SampleBlurEffect.class.getName(), waxInfo);
registerWaxDim(SaturationEffect.class.getName(), waxInfo);
registerWaxDim(SepiaEffect.class.getName(), waxInfo);
registerWaxDim(SharpnessEffect.class.getName(), waxInfo);
registerWaxDim(TemperatureEffect.class.getName(), waxInfo);
registerWaxDim(TintEffect.class.getName(), waxInfo);
registerWaxDim(VignetteEffect.class.getName(), waxInfo);
    }
}
