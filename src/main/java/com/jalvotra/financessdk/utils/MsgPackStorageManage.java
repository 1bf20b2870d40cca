/*
 * Registers the model classes for products, adverts, trades, positions, the start page and notice
 * switches with the MessagePack instance that MsgPackStorageUtils shares. Registrations on that
 * instance last for the life of the process. Calling registerTypes once, before cached models are
 * read or written, makes these types known to later saveObject, loadObject, serialize and
 * deserialize calls.
 */
package com.jalvotra.financessdk.utils;

import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.position.models.HuoqibaoBalance;
import com.lanrovan.finance.position.models.Position;
import com.lanrovan.finance.position.models.ShengxibaoBalance;
import com.lanrovan.finance.position.models.TypePosition;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.PositionTrade;
import com.lanrovan.finance.positiontrades.models.TradeItem;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.AppP2pProduct;
import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.finance.product.models.WcbTypeTab;
import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.finance.startpage.models.StartPageModel;
import com.lanrovan.finance.toprecomm.models.WacbaoTopPro;
import com.lanrovan.finance.wcbswitch.models.ActivityNoticeModel;
import com.lanrovan.finance.wcbswitch.models.WcbSwitchModel;

public class MsgPackStorageManage {

    /**
     * 注册类型
     */
    public static void registerTypes() {

        /*****理财产品相关*********/
        MsgPackStorageUtils.getMessagePack().register(ProductTag.class);
        // Each line fetches the same static instance, so grouping and order here only decide the
        // sequence of registration.
        MsgPackStorageUtils.getMessagePack().register(AppFund.class);
        MsgPackStorageUtils.getMessagePack().register(AppP2pProduct.class);
        MsgPackStorageUtils.getMessagePack().register(ProductTag.class);
        MsgPackStorageUtils.getMessagePack().register(TypeProduct.class);
        MsgPackStorageUtils.getMessagePack().register(WacbaoAdvert.class);
        MsgPackStorageUtils.getMessagePack().register(WacbaoTopPro.class);
        MsgPackStorageUtils.getMessagePack().register(WcbTypeTab.class);

        /*****交易相关*********/
        MsgPackStorageUtils.getMessagePack().register(TradeItem.class);
        MsgPackStorageUtils.getMessagePack().register(PositionTrade.class);


        /*****持仓相关*********/
        MsgPackStorageUtils.getMessagePack().register(Position.class);
        MsgPackStorageUtils.getMessagePack().register(TypePosition.class);
        MsgPackStorageUtils.getMessagePack().register(ShengxibaoBalance.class);
        MsgPackStorageUtils.getMessagePack().register(HuoqibaoBalance.class);
        MsgPackStorageUtils.getMessagePack().register(UserPositions.class);
        MsgPackStorageUtils.getMessagePack().register(TradesListInfo.class);

        /*******启动页*****/
        MsgPackStorageUtils.getMessagePack().register(StartPageModel.class);

        /*******理财小站*****/
        MsgPackStorageUtils.getMessagePack().register(ActivityNoticeModel.class);
        // New model classes cached through MsgPackStorageUtils can be added to this list;
        // saveObject, loadObject, serialize and deserialize also register their top-level class on
        // every call.
        MsgPackStorageUtils.getMessagePack().register(WcbSwitchModel.class);
        MsgPackStorageUtils.getMessagePack().register(RedDotResult.class);

    }


}
