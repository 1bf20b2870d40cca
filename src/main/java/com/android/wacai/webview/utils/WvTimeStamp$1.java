/*
 * Emits one current time in milliseconds, then completes, and prefers server time. After a sync
 * has stored a server time, later calls extrapolate from it locally. Otherwise the time is fetched
 * over HTTP with Volley and stored on the shared WvTimeStamp.
 */
package com.android.wacai.webview.utils;

import android.os.SystemClock;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;

import rx.Observable;
import rx.Subscriber;

class WvTimeStamp$1 implements Observable.OnSubscribe<Long> {

	final WvTimeStamp stamp;

	WvTimeStamp$1(WvTimeStamp stamp) {
		this.stamp = stamp;
	}

	@Override
	public void call(final Subscriber<? super Long> subscriber) {
		// A serverTime above zero marks a finished sync. Zero or below means there is none yet, so
		// every such call sends a new request.
		if (stamp.serverTime > 0) {
			// extrapolate the server time from the last sync using the monotonic clock
			subscriber.onNext(stamp.serverTime + (SystemClock.elapsedRealtime() - stamp.elapsedAtSync));
			subscriber.onCompleted();
		} else {
			// on any failure fall back to the local clock
			StringRequest request = new StringRequest("http://time.example/hibrid/now.jsp", new Response.Listener<String>() {

				public void onResponse(String response) {
					try {
						String trim = response.trim();
						// After trimming, the body must be a plain decimal number. If parsing
						// fails, serverTime is left untouched, so the next subscriber tries the
						// request again.
						stamp.serverTime = Long.parseLong(trim);
						// The elapsed clock is recorded together with the server time so later
						// calls can add the time passed since the sync.
						stamp.elapsedAtSync = SystemClock.elapsedRealtime();
						subscriber.onNext(stamp.serverTime);
						subscriber.onCompleted();
					} catch (Exception e) {
						subscriber.onNext(System.currentTimeMillis());
						subscriber.onCompleted();
					}
				}
			}, new Response.ErrorListener() {

				public void onErrorResponse(VolleyError error) {
					subscriber.onNext(System.currentTimeMillis());
					subscriber.onCompleted();
				}
			});
			// The first timeout is 5000 ms, with up to two retries. With a multiplier of 1, Volley
			// adds the whole current timeout on each retry, so the waits are 5, 10, then 20
			// seconds.
			request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1f));
			VolleyTools.getDefaultRequestQueue().add(request);
		}
	}

}
