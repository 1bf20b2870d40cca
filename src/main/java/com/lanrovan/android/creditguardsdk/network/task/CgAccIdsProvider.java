/*
 * Rebuilds the account id list once, in the constructor, from the comma-separated string that
 * AccIdsTask stores under config key "8". It first asks CgApplication to check for a user change.
 */
package com.lanrovan.android.creditguardsdk.network.task;

import android.text.TextUtils;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.utils.WLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 从本地配置读取账户ids
 */
public final class CgAccIdsProvider {
    private List<Long> accIds;

    public CgAccIdsProvider() {
        // The list starts empty, so a missing or empty stored string leaves an empty list rather
        // than null.
        accIds = new ArrayList<>(0);
        loadAccIds();
    }

    /**
     * 加载账户id
     */
    private void loadAccIds() {
        // 判断用户是否有变化
        CgApplication.checkUserChanged();

        String ids = CgConfig.getString("8", "");
        if (!TextUtils.isEmpty(ids)) {
            String[] idArray = ids.split(",");
            ArrayList<Long> idList = new ArrayList<>(idArray.length);
            for (String id : idArray) {
                try {
                    idList.add(Long.parseLong(id));
                } catch (NumberFormatException e) {
                    // An entry that is not a valid long is logged and skipped. For example,
                    // "1,x,,3" yields [1, 3].
                    WLog.error(e.toString());
                }
            }
            accIds = idList;
        }
    }
}
