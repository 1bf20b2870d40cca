/*
 * MessagePack reply with operation settings at indexes 0 through 12: a required status, ten
 * optional strings (texts, one image and one URL), an optional list of BAABannerInfo and an
 * optional lastUpdateTime. Every field after status is a reference type, so an omitted one stays
 * null.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABannerInfo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 账户绑定运营 config
 *
 */
@Message
public class BAAOperationConfigResult {

    @Index(0)

    @NotNullable
    public ResponseStatus status;

    /**
     * 首页未绑定的图片
     */
    @Index(1)
    @Optional
    public String homeGuideStockImage;

    /**
     * Two guide texts at indexes 2 and 3, each optional.
     */
    @Index(2)
    @Optional
    public String homeGuideStockText1;

    @Index(3)
    @Optional
    public String homeGuideStockText2;

    /**
     * Bank binding texts at indexes 4 and 5.
     */
    @Index(4)
    @Optional
    public String accountBindBankText1;

    @Index(5)
    @Optional
    public String accountBindBankText2;

    /**
     * Broker binding texts at indexes 6 and 7.
     */
    @Index(6)
    @Optional
    public String accountBindBrokerText1;

    @Index(7)
    @Optional
    public String accountBindBrokerText2;

    /**
     * Text and URL pair at indexes 8 and 9; bindValidateStockText follows at index 10.
     */
    @Index(8)
    @Optional
    public String validateStockText;

    @Index(9)
    @Optional
    public String validateStockURL;

    @Index(10)
    @Optional
    public String bindValidateStockText;

    /**
     * 运营图片配置信息
     */
    @Index(11)
    @Optional
    public List<BAABannerInfo> bannerInfos;

    /**
     * Boxed Long at the last index, 12; null when the reply leaves it out.
     */
    @Index(12)
    @Optional
    public Long lastUpdateTime;

    @Override
    public String toString() {
        // Prints all thirteen fields in index order.
        return "BAAOperationConfigResult{" +
                "status=" + status +
                ", homeGuideStockImage='" + homeGuideStockImage + '\'' +
                ", homeGuideStockText1='" + homeGuideStockText1 + '\'' +
                ", homeGuideStockText2='" + homeGuideStockText2 + '\'' +
                ", accountBindBankText1='" + accountBindBankText1 + '\'' +
                ", accountBindBankText2='" + accountBindBankText2 + '\'' +
                ", accountBindBrokerText1='" + accountBindBrokerText1 + '\'' +
                ", accountBindBrokerText2='" + accountBindBrokerText2 + '\'' +
                ", validateStockText='" + validateStockText + '\'' +
                ", validateStockURL='" + validateStockURL + '\'' +
                ", bindValidateStockText='" + bindValidateStockText + '\'' +
                ", bannerInfos=" + bannerInfos +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
