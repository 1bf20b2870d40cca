/*
 * Starts requests for the treasures list and the banners list. Each goes through a
 * BaseServiceWindowProtocol subclass that supplies only its path, and the banners request adds a
 * type parameter. The caller's Handler is handed to the base protocol.
 */
package com.lanrovan.treasuresdk;

import android.os.Handler;

import com.lanrovan.treasuresdk.network.BaseServiceWindowProtocol;

public class ServiceWindowTask {

	public static void fetchTreasures(Handler handler) {
		// Each call builds a new protocol object, so fetches share no request state.
		new TreasuresProtocol(handler).requestData();
	}

	public static void fetchBanners(Handler handler) {
		new BannersProtocol(handler).requestData();
	}

	static final class TreasuresProtocol extends BaseServiceWindowProtocol {

		TreasuresProtocol(Handler handler) {
			super(handler);
		}

		@Override
		public String getPath() {
			return "treasures/list";
		}
	}

	static final class BannersProtocol extends BaseServiceWindowProtocol {

		BannersProtocol(Handler handler) {
			super(handler);
		}

		@Override
		public String getPath() {
			return "banners/list";
		}

		/**
		 * Same path and extra parameter as the red-point request in ServiceWindowSDK.BannerRedPointProtocol.
		 */
		@Override
		public String buildQuery() {
			return super.buildQuery().concat("&type=1");
		}

	}
}
