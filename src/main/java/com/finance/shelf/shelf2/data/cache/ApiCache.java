package com.finance.shelf.shelf2.data.cache;

import com.finance.shelf.shelf2.data.net.Api;
import com.lanrovan.android.financelib.http.generate.http.VolleyCache;

/**
 * The shelf Api answered from the responses kept by earlier network calls.
 */
@VolleyCache
public interface ApiCache extends Api {
}
