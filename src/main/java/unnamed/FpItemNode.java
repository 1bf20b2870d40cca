package unnamed;

import com.finance.home.data.entity.FpItemBean;

public final class FpItemNode extends ItemBase {

    public FpItemNode(FpItemBean data) {
        super(data);
    }

    @Override
    public int rank() {
        return 1;
    }

    @Override
    public int viewType() {
        // Every FpItemNode reports rank 1 and view type 800.
        return 800;
    }

}
