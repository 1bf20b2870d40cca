/*
 * Single-method callback that is handed a RefreshLayout through onResult.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ResultListener2 {
    void onResult(RefreshLayout result);
}
