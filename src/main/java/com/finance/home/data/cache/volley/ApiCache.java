/*
 * Marks the Api interface variant with VolleyCache, declaring no methods of its own.
 */
package com.finance.home.data.cache.volley;

import com.finance.home.data.net.Api;
import com.lanrovan.android.financelib.http.generate.http.VolleyCache;

@VolleyCache
public interface ApiCache extends Api {
}
