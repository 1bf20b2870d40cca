package com.lanrovan.treasuresdk;

import android.os.Handler;

import com.lanrovan.treasuresdk.network.BaseServiceWindowProtocol;

final class ServiceWindowTask$2 extends BaseServiceWindowProtocol {
			
			ServiceWindowTask$2(Handler handler) {
				super(handler);
			}

			@Override
			public String getPath() {
				return "banners/list";
			}
			
			/**
			 * Same path and extra parameter as the red-point request in ServiceWindowSDK$1.
			 */
			@Override
			public String buildQuery() {
				return super.buildQuery().concat("&type=1");
			}
			
		}
