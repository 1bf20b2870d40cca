/*
 * Persists a UserBean in Hawk under the key "USER" plus the uid from SDKManager, so each user id
 * keeps its own entry.
 */
package com.finance.home.data.cache.hawk;

import com.finance.home.data.entity.UserBean;
import com.orhanobut.hawk.Hawk;
import com.lanrovan.lib.common.sdk.SDKManager;

import javax.inject.Inject;

public class UserCache {

    @Inject
    public UserCache() {
    }

    // 按当前用户保存到本地持久化
    public void saveUser(UserBean bean) {
        Hawk.put("USER" + SDKManager.getInstance().getUserInfo().getUid(), bean);
    }

    public UserBean getUser() {
        // Returns UserBean.DEFAULT when nothing is stored for this uid.
        return Hawk.get("USER" + SDKManager.getInstance().getUserInfo().getUid(), UserBean.DEFAULT);
    }
}
