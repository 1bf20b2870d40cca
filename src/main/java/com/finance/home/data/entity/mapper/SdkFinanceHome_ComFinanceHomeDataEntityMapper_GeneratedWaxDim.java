/*
 * Registers every class of this mapper package with the WaxDim base class under one shared
 * WaxInfo. The constructor first calls init with 46, which equals the number of registerWaxDim
 * calls that follow. It then builds one WaxInfo from the two string literals and passes it with
 * each class name. Names come from Class.getName(), so they are the runtime fully qualified names
 * of the referenced classes.
 */
package com.finance.home.data.entity.mapper;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataEntityMapper_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDataEntityMapper_GeneratedWaxDim() {
        // The 46 here equals the number of registerWaxDim calls below, counting each mapper and
        // each factory separately; adding or removing a class in the list changes that count.
        super.init(46);
        // One WaxInfo object is created and shared by every registration, not one per class.
        final WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        // Entries are ordered by simple name, and each mapper is followed by its Dagger factory.
        // The two base types and the two mapper interfaces have no factory entry.
        registerWaxDim(AbsListMapper.class.getName(), waxInfo);
        registerWaxDim(AbsListParamsMapper.class.getName(), waxInfo);
        registerWaxDim(AnnounceBeanMapper.class.getName(), waxInfo);
        registerWaxDim(AnnounceBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(BannerBeanMapper.class.getName(), waxInfo);
        registerWaxDim(BannerBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(FpClassifyBeanMapper.class.getName(), waxInfo);
        registerWaxDim(FpClassifyBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(FpItemBeanMapper.class.getName(), waxInfo);
        registerWaxDim(FpItemBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(FpTagBeanMapper.class.getName(), waxInfo);
        registerWaxDim(FpTagBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(HeadNewerIMGBeanMapper.class.getName(), waxInfo);
        registerWaxDim(HeadNewerIMGBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(HeadlineMapper.class.getName(), waxInfo);
        registerWaxDim(HeadlineMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(HomeFuncBeanMapper.class.getName(), waxInfo);
        registerWaxDim(HomeFuncBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(HomeFuncStatusBeanMapper.class.getName(), waxInfo);
        registerWaxDim(HomeFuncStatusBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(IMapper.class.getName(), waxInfo);
        registerWaxDim(IParamsMapper.class.getName(), waxInfo);
        registerWaxDim(IconMapper.class.getName(), waxInfo);
        registerWaxDim(IconMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(ItemMapper.class.getName(), waxInfo);
        registerWaxDim(ItemMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(LabelMapper.class.getName(), waxInfo);
        registerWaxDim(LabelMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(MarketNewerBannerMapper.class.getName(), waxInfo);
        registerWaxDim(MarketNewerBannerMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(NewerEntranceBeanMapper.class.getName(), waxInfo);
        registerWaxDim(NewerEntranceBeanMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(NewerEntranceMapper.class.getName(), waxInfo);
        registerWaxDim(NewerEntranceMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(ProductsMapper.class.getName(), waxInfo);
        registerWaxDim(ProductsMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(RateMapper.class.getName(), waxInfo);
        registerWaxDim(RateMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(ShowDurationMapper.class.getName(), waxInfo);
        registerWaxDim(ShowDurationMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(StateMapper.class.getName(), waxInfo);
        registerWaxDim(StateMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(UserMapper.class.getName(), waxInfo);
        registerWaxDim(UserMapper_Factory.class.getName(), waxInfo);
        registerWaxDim(WelfareBeanMapper.class.getName(), waxInfo);
        // This last registration brings the total to 46, matching the init call.
        registerWaxDim(WelfareBeanMapper_Factory.class.getName(), waxInfo);
    }
}
