package com.lanrovan.treasuresdk;

import com.lanrovan.treasuresdk.network.RedPointCallBack;
import com.lanrovan.treasuresdk.network.RedPointProtocol;

/**
 * The key serves both as the timestamp key passed up and as the last-modified value returned.
 */
final class ServiceWindowSDK$1 extends RedPointProtocol {
			
			ServiceWindowSDK$1(String timeStampKey, RedPointCallBack callBack, String key) {
				super(timeStampKey, callBack);
				this.key = key;
			}

			final String key;

			@Override
			public String getPath() {
				return "banners/list";
			}
			
			/**
			 * Appends the same type parameter as ServiceWindowTask$2 to the banners request.
			 */
			@Override
			public String buildQuery() {
				return super.buildQuery().concat("&type=1");
			}

			@Override
			protected String getLastModTime() {
				return this.key;
			}
			
		}
