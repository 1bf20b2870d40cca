package com.finance.shelf.shelf2.data.net;

import com.finance.shelf.data.entity.OldEntranceConfigBean;
import com.finance.shelf.shelf2.data.entity.BannerBean;
import com.finance.shelf.shelf2.data.entity.BannersBean;
import com.finance.shelf.shelf2.data.entity.MoreBean;
import com.lanrovan.datacafe.Store;
import com.lanrovan.datacafe.annotation.Config;
import com.lanrovan.datacafe.annotation.Hive;

import java.util.Map;

/**
 * Shelf config keys; each method gives the store of one key (ConfigApi$Impl builds a fresh Store
 * on every call).
 */
@Hive
public interface ConfigApi {
    @Config
    Store<BannerBean> shelfBanner();

    @Config
    Store<BannersBean> shelfBanners();

    @Config
    Store<MoreBean> more();

    /**
     * The function entrances of the shelf, by entrance key.
     */
    @Config
    Store<Map<String, OldEntranceConfigBean.ConfigBean>> wcbShelfEntranceConfig();
}
