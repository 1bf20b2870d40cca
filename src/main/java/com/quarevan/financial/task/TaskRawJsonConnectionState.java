/*
 * Sends a task's request as a raw string HTTP body and reads the reply as JSON whose code and
 * error fields set the task's shared response. createEntity builds the body, and sendRequest runs
 * it through NetWrapper against the task's base URL. A 200 reply goes to receiveResponse, which
 * hands the buffered body to the task's parseResponse only while the response still counts as
 * succeeded. Each failure ends as a result code and note on that response, and the exception
 * handlers only write them while it is still succeeded, so an earlier error is kept.
 */
package com.quarevan.financial.task;

import com.jalvotra.financessdk.utils.SDKLog;
import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.util.ErrorHandler;
import com.quarevan.financial.util.NetWrapper;

import java.io.ByteArrayOutputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class TaskRawJsonConnectionState extends TaskJsonConnectionState {

	public TaskRawJsonConnectionState(JsonHttpTask owner,
			StateDelegate delegate) {
		super(owner, delegate);
	}

	@Override
	protected HttpEntity createEntity() {
		HttpEntity entity = null;
		// A response that has already failed gets no body, and null is also returned when the
		// request key is null or empty.
		if (!getResponse().isSucceed()) {
			return entity;
		}

		try {
			String requestXML = getTask2().getRequestKey(null);
			if (requestXML != null && requestXML.length() > 0) {
				Frame.log("TaskHttpConnectionState", "requestXML:" + requestXML);
				entity = new StringEntity(requestXML);
			}
		} catch (Exception e) {
			// When building the body throws, the task is told this state has finished, and the
			// error code is applied only if no earlier error is already recorded.
			if (getTask2() != null) {
				getTask2().onStateFinished(this);
			}
			String err = (e.getMessage() != null) ? e.getMessage() : Frame
					.getContext().getString(R.string.msg_response_json_error);

			SDKLog.e("TaskHttpConnectionState",
					"createEntity exception: " + err);

			if (getResponse().isSucceed()) {
				getResponse().applyResultCode(-13); // 准备通信错误
				getResponse().setNote(
						String.format("准备通信出错：%s！请联系星河客服", err));
			}
		}

		return entity;

	}

	/*
	 * return finish
	 */
	@Override
	protected boolean sendRequest(HttpUriRequest httpRequest, int retrycount) {

		boolean finish = false;

		try {

			Frame.log("TaskHttpConnectionState",
					"send request : " + getTask2().getClass().getName());
			Frame.log("TaskHttpConnectionState",
					"request uri: " + getTask2().getUri());

			if (NetWrapper.isNetworkAvailable()) {
				final URI uri = URI.create(getTask2().getBaseUrl());

				HttpResponse response = NetWrapper.execute(uri, httpRequest,
						retrycount, getTask2().getRetryCount());

				if (response.getStatusLine().getStatusCode() == 200) {
					Frame.log("TaskHttpConnectionState", "response:" + response);
					finish = receiveResponse(response);
				} else {
					// Any status other than 200 is thrown so it reaches the catch below; a 404,
					// for example, ends as code -4 with the HTTP error text followed by "404".
					throw new HttpException(String.valueOf(response
							.getStatusLine().getStatusCode()));
				}

			} else {
				// A missing network is recorded without throwing, so the task is not notified here
				// and finish stays false.
				getResponse().applyResultCode(-8);
				getResponse()
						.setNote(
								Frame.getContext().getString(
										R.string.network_closed));
			}
		} catch (Exception e) {
			Frame.log("TaskHttpConnectionState", "error : " + e.getMessage());
			if (getTask2() != null) {
				getTask2().onStateFinished(this);
			}
			if (getResponse().isSucceed()) {
				String message = e.getMessage();
				// && binds tighter than ||, so a message matches when it has both "time" and "out"
				// (as in "Connect timed out") or the Chinese timeout word. A match gets -10 with
				// the timeout note, and anything else gets -4.
				if (message != null
						&& (message.contains("time") && message
								.contains("out") || message.contains("超时"))) {
					getResponse().applyResultCode(-10);
					getResponse().setNote(
							Frame.getContext().getString(R.string.network_timeout));
				} else {
					getResponse()
							.applyResultCode(-4);

					getResponse().setNote(
							Frame.getContext().getString(
									R.string.msg_http_error)
									+ (message != null ? message : ""));
				}
			}

			ErrorHandler.logError("HttpTask send failed", e);

			finish = false;
		}
		return finish;
	}

	@Override
	protected boolean isEncodingEnabled() {
		return false;
	}

	@Override
	protected boolean receiveResponse(HttpResponse response) {

		boolean finish = false;

		// A null response returns false without changing the response status.
		if (response != null) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			try {
				copyResponse(response, output);
				// Buffering the copy lets both the JSON check and parseResponse read the same
				// bytes.
				resultStream = output;
				Frame.log("TaskHttpConnectionState",
						"result" + resultStream.toString());

				try {
					//parse json error
					JSONObject obj = new JSONObject(resultStream.toString());
					// optInt and optString fall back to 0 and the empty string when a key is
					// missing, so a JSON body without them still applies code 0.
					int code = obj.optInt("code");
					String error = obj.optString("error");
					getResponse().applyResultCode(code);
					getResponse().setNote(error);
				} catch (Exception e) {
					// A body that is not a JSON object becomes code -1 with an empty note.
					getResponse().applyResultCode(-1);
					// 处理异常
					getResponse().setNote("");
				}

				// The task parses the body only if the server's code left the response succeeded.
				if (getResponse().isSucceed()) {
					finish = getTask2().parseResponse(resultStream);
				}
			} catch (Exception e) {
				if (getResponse().isSucceed()) {
					getResponse().applyResultCode(-2);
					getResponse().setNote(
							Frame.getContext().getString(
									R.string.msg_response_error)
									+ e.getMessage());
				}
				ErrorHandler.logError("HttpTask receive failed!", e);
				Frame.logException(e);
				finish = false;
			}

		}
		return finish;
	}

	
}
