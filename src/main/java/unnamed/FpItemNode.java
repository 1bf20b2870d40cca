/*
 * List item model for an FpItemBean with a fixed rank of 1 and view type 800.
 */
package unnamed;

import com.finance.home.data.entity.FpItemBean;
import com.finance.asset.presentation.viewmodel.BaseItemVM;

public final class FpItemNode extends BaseItemVM {

    public FpItemNode(FpItemBean data) {
        super(data);
    }

    @Override
    public int rank() {
        return 1;
    }

    @Override
    public int viewType() {
        return 800;
    }

}
