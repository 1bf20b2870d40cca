package com.mellebex.net;

import com.mellebex.model.CollectState;
import com.mellebex.model.Notice;
import com.mellebex.model.ProductClassifyList;
import com.mellebex.model.UserLevel;
import com.mellebex.net.dto.CollectOperateReq;

import java.util.List;

import unnamed.BaseHolder;
import unnamed.RequestPath;
import unnamed.RequestBody;

/**
 * 投资相关Api
 */

public interface InvestApi {
    /**
     * 检查用户等级
     */
    @RequestPath("/finance/tesseract/isNewer.do")
    BaseHolder<UserLevel> getUserLevel();

    /**
     * 理财产品
     */
    @RequestPath("/finance/app/shelvesV1.do?parentId=2")
    BaseHolder<ProductClassifyList> getInvestProduct();

    /**
     * The area is fixed in the query string, like parentId above, so callers cannot choose it. The
     * three collection calls below use relative paths and share CollectOperateReq as their request
     * body.
     */
    @RequestPath("/finance/app/areaannonce.do?areaId=6")
    BaseHolder<Notice> getHomeNotice();

    /**
     * 添加收藏项
     */
    @RequestPath("addSelf")
    BaseHolder<Boolean> addCollect(@RequestBody CollectOperateReq addCollectReq);

    /**
     * 删除收藏项
     */
    @RequestPath("delSelf")
    BaseHolder<Boolean> delCollect(@RequestBody CollectOperateReq delCollectReq);

    /**
     * 查询产品收藏状态
     */
    @RequestPath("querySelf")
    BaseHolder<List<CollectState>> queryCollectState(@RequestBody CollectOperateReq queryCollectReq);


}
