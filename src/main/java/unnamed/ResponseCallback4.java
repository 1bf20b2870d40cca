/*
 * An Rx action that caches each response bean under its tag. Type 0 goes through RequestUtils, and
 * every other type goes through AgreementRequestCache.
 */
package unnamed;

import com.lanrovan.android.financelib.http.vo.BaseBean;
import rx.functions.Action1;

public final class ResponseCallback4 implements Action1 {
    public final int type;
    public final String tag;

    public ResponseCallback4(String cacheTag, int cacheType) {
        this.type = cacheType;
        this.tag = cacheTag;
    }

    @Override
    public final void call(Object response) {
        switch (this.type) {
            case 0:
                // The response must be a BaseBean, or the cast throws ClassCastException.
                RequestUtils.cacheBean(this.tag, (BaseBean) response);
                return;
            case 1:
                AgreementRequestCache.cacheBean(this.tag, (BaseBean) response);
                return;
            default:
                AgreementRequestCache.cacheBean(this.tag, (BaseBean) response);
        }
    }
}
