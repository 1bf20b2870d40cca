/*
 * Callback that receives a RefreshLayout when a result arrives.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ResultCallback3 {

    void onResult2(RefreshLayout parseutils);
}
