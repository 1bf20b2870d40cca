package com.finance.sdk.home.net;

import com.finance.sdk.home.model.MarqueeInfoList;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Quote marquee on the aether site.
 */
public interface HomeAetherApi {
    @GET("home/marquee")
    Observable<MarqueeInfoList> getMarqueeInfoList();
}
