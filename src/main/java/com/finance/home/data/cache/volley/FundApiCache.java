/*
 * Marks the FundApi interface variant with VolleyCache, declaring no methods of its own.
 */
package com.finance.home.data.cache.volley;

import com.finance.home.data.net.FundApi;
import com.lanrovan.android.financelib.http.generate.http.VolleyCache;

@VolleyCache
public interface FundApiCache extends FundApi {
}
