package com.lanrovan.android.finance.domain.repository;

import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.domain.model.More;

import java.util.List;

import rx.Observable;

/**
 * Loads the configured banner(s) and "more" entry; useMemCache emits a kept value first.
 */
public interface ConfigRepository {
    Observable<Banner> banner(boolean useMemCache);

    Observable<More> more(boolean useMemCache);

    Observable<List<Banner>> banners(boolean useMemCache);
}
