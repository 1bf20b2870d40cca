package com.lanrovan.treasuresdk;

import android.os.Handler;

/**
 * Each fetch makes a one-shot protocol object and passes it the Handler.
 */
public class ServiceWindowTask {

	public static void fetchTreasures(Handler handler) {
		new ServiceWindowTask$1(handler).requestData();
	}

	public static void fetchBanners(Handler handler) {
		new ServiceWindowTask$2(handler).requestData();
	}
}
