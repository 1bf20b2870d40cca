package com.jalvotra.financessdk.service;

/**
 * 支持缓存的回调接口
 *
 */
public abstract class CacheResponseHandle<T> extends ResponseHandle<T>{

	public abstract void onCacheLoaded(T result);

	/**
	 * 当本地有缓存时，回调本地缓存的时时效性状态
	 * @param result
	 * @param isOutDate 本地是否过期
	 */
	public void onCacheLoadedFresh(T result,boolean isOutDate) {

	};

	/**
	 * Defaults to 0; subclasses override it to supply their own expiry.
	 */
	public long getCacheExpiry() {
		return 0;
	}
}
