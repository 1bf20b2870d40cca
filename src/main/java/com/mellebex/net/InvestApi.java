package com.mellebex.net;

import com.mellebex.model.CollectState;
import com.mellebex.model.Notice;
import com.mellebex.model.ProductClassifyList;
import com.mellebex.model.UserLevel;
import com.mellebex.net.dto.CollectOperateReq;

import java.util.List;

import unnamed.ApiEndpoint;
import unnamed.BodyParam;
import io.reactivex.Observable;

/**
 * 投资相关Api
 */

public interface InvestApi {
    /**
     * 检查用户等级
     */
    @ApiEndpoint("/finance/tesseract/isNewer.do")
    Observable<UserLevel> getUserLevel();

    /**
     * 理财产品
     */
    @ApiEndpoint("/finance/app/shelvesV1.do?parentId=2")
    Observable<ProductClassifyList> getInvestProduct();

    /**
     * The area is fixed in the query string, like parentId above, so callers cannot choose it. The
     * three collection calls below are paths on the main site and share CollectOperateReq as their request
     * body.
     */
    @ApiEndpoint("/finance/app/areaannonce.do?areaId=6")
    Observable<Notice> getHomeNotice();

    /**
     * 添加收藏项
     */
    @ApiEndpoint("/addSelf")
    Observable<Boolean> addCollect(@BodyParam CollectOperateReq addCollectReq);

    /**
     * 删除收藏项
     */
    @ApiEndpoint("/delSelf")
    Observable<Boolean> delCollect(@BodyParam CollectOperateReq delCollectReq);

    /**
     * 查询产品收藏状态
     */
    @ApiEndpoint("/querySelf")
    Observable<List<CollectState>> queryCollectState(@BodyParam CollectOperateReq queryCollectReq);


}
