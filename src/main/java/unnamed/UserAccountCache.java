/*
 * Keeps one UserAccountListData, filled when INSTANCE is built by passing the result of
 * UserAccountListData.load to its clone method.
 */
package unnamed;

import com.quarevan.financial.data.bean.UserAccountListData;

public final class UserAccountCache {
    public static final UserAccountCache INSTANCE = new UserAccountCache();
    public final UserAccountListData accountList = new UserAccountListData();

    public UserAccountCache() {
        accountList.clone(UserAccountListData.load());
    }
}
