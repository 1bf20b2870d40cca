/*
 * Applies the Boolean outcome of an add or remove request for one product to the investment
 * fragment and toasts the outcome. Mode 0 is the add path, any other mode the remove path. Each
 * builds one CollectState for productCode, passes it with section and position to
 * applyCollectStates, then shows a short toast whose context comes from the fragment's
 * lifecycleHolder target, creating that holder first when needed.
 */
package unnamed;

import android.widget.Toast;

import com.mellebex.model.CollectState;
import com.mellebex.module.base.BaseFrag;
import com.mellebex.module.investment.InvestmentFrag;

import java.util.Collections;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

public final class SuccessCallback extends ApiObserver {
    public final ComponentHolder holder;
    public final String productCode;
    public final int section;
    public final int position;
    public final int mode;

    public SuccessCallback(ComponentHolder holder, String productCode, int section, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.productCode = productCode;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onSuccess(Object value) {
        switch (mode) {
            case 0:
                // A null value would throw on unboxing before any state is applied or toast shown.
                Boolean result = (Boolean) value;
                CollectState state = new CollectState();
                state.setProductCode(productCode);
                // Status 1 on success and 0 on failure, so a failed add leaves the product marked
                // as not collected.
                state.setOptionalStatus(result ? 1 : 0);
                ((InvestmentFrag) holder.target).applyCollectStates(section, position, Collections.singletonList(state));
                BaseFrag frag = (InvestmentFrag) holder.target;
                // E.g. true gives 添加自选成功 and false gives 添加自选失败.
                String addText = "添加自选".concat(result ? "成功" : "失败");
                // lifecycleHolder is created on first use; the toast context comes from its target.
                if (frag.lifecycleHolder == null) {
                    frag.lifecycleHolder = new ContextInitializer(frag, 18);
                }
                Toast.makeText(((BaseFrag) frag.lifecycleHolder.target).getContext(), addText, Toast.LENGTH_SHORT).show();
                return;
            default:
                Boolean removeResult = (Boolean) value;
                CollectState removeState = new CollectState();
                removeState.setProductCode(productCode);
                // Inverted from the add path: a successful removal gives 0, while a failed one
                // keeps 1 so the product still shows as collected.
                removeState.setOptionalStatus(removeResult ? 0 : 1);
                ((InvestmentFrag) holder.target).applyCollectStates(section, position, Collections.singletonList(removeState));
                BaseFrag removeFrag = (InvestmentFrag) holder.target;
                String removeText = "删除自选".concat(removeResult ? "成功" : "失败");
                if (removeFrag.lifecycleHolder == null) {
                    removeFrag.lifecycleHolder = new ContextInitializer(removeFrag, 18);
                }
                Toast.makeText(((BaseFrag) removeFrag.lifecycleHolder.target).getContext(), removeText, Toast.LENGTH_SHORT).show();
        }
    }
}
