package com.lanrovan.treasuresdk;

import android.os.Handler;

import com.lanrovan.treasuresdk.network.BaseServiceWindowProtocol;

/**
 * Requests the treasures list with the base query unchanged.
 */
final class ServiceWindowTask$1 extends BaseServiceWindowProtocol {
			
			ServiceWindowTask$1(Handler handler) {
				super(handler);
			}

			@Override
			public String getPath() {
				return "treasures/list";
			}
		}
