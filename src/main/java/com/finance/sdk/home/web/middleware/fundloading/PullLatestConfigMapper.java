/*
 * Maps the wrapped server response to one loading config: the first list element, or a fresh
 * default config when the list is null or empty.
 */
package com.finance.sdk.home.web.middleware.fundloading;

import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.SdkHelper;
import io.reactivex.functions.Function;

final class PullLatestConfigMapper<T, R> implements Function {
    public static final PullLatestConfigMapper INSTANCE = new PullLatestConfigMapper();

    public final ComplianceLoadingConfig apply(Config1<List<ComplianceLoadingConfig>> response) {
        ComplianceLoadingConfig result;
        if (response == null) {
            // A null response fails the stream here instead of yielding a config.
            SdkHelper.throwDefaultException();
            throw null;
        }

        List data = (List) response.getT();
        boolean isEmpty = true;
        if (data != null && !data.isEmpty()) {
            isEmpty = false;
        }

        if (isEmpty) {
            result = new ComplianceLoadingConfig();
        } else {
            // Only the first element is used; the list's other configs are ignored.
            result = (ComplianceLoadingConfig) data.get(0);
        }

        return result;
    }

    @Override
    public Object apply(Object object) {
        return apply((Config1) object);
    }
}
