/*
 * Builds Volley requests that send JSON and read back a JSON envelope. The body comes from a
 * string map, a JSONObject or a JSONArray, and having any of them makes the method POST, otherwise
 * GET. Unless a parser is set, the response is decoded, its "code", "error" and "data" fields are
 * read, and "data" is turned by Gson into mResultType. A code of 0 yields success; any other code
 * becomes a BusinessError.
 */
package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrovan.lib.wacvolley.toolbox.InternalRequest;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequestBuilder<T> extends RequestBuilder<T> {

	/**
	 * This content type is attached to the body in buildInternal.
	 */
	private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
	private static final String PROTOCOL_CHARSET = "utf-8";
	private String mHttpPath;
	private Map<String, String> mParams;
	private JSONObject mJsonObjParams;
	private JSONArray mJsonArrayParams;
	private Class<T> mClazz;
	private Type mResultType;

	@Override
	public InternalRequest<T> buildInternal() {
		// The content type is set even for GET; in that case createPostBody has returned a null
		// body.
		return super.buildInternal().setBodyContentType(PROTOCOL_CONTENT_TYPE).setBody(createPostBody());
	}

	private ResponseParser<T> createDefParser() {
		return new ResponseParser<T>() {
			@Override
			public Response<T> parse(NetworkResponse response) {
				try {
					// The charset is taken from the Content-Type header, with utf-8 used when the
					// header names none.
					String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
					JsonResult<T> result = JsonResult.fromJson(json, mResultType);
					// Example: {"code":0,"data":{...}} succeeds with the cache headers;
					// {"code":3,"error":"x"} gives BusinessError(3, "x"); a missing code defaults
					// to 1 and so fails.
					if (result.isSuccess()) {
						return Response.success(result.getResult(), HttpHeaderParser.parseCacheHeaders(response));
					}
					return Response.error(new BusinessError(result.getCode(), result.getErrorMsg()));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (JSONException je) {
					return Response.error(new ParseError(je));
				}
			}
		};
	}

	private byte[] createPostBody() {
		try {

			// Precedence: a non-empty map wins over the JSONObject, which wins over the JSONArray;
			// an empty map falls through to the others.
			if ((mParams != null && !mParams.isEmpty())) {
				return new JSONObject(mParams).toString().getBytes(PROTOCOL_CHARSET);
			} else if (mJsonObjParams != null) {
				return mJsonObjParams.toString().getBytes(PROTOCOL_CHARSET);
			} else if (mJsonArrayParams != null) {
				return mJsonArrayParams.toString().getBytes(PROTOCOL_CHARSET);
			}
		} catch (UnsupportedEncodingException uee) {
		}
		return null;
	}

	@Override
	public int getMethod() {
		// Uses the same conditions as createPostBody, so POST is chosen exactly when a body will
		// be produced.
		if ((mParams != null && !mParams.isEmpty()) || mJsonObjParams != null || mJsonArrayParams != null) {
			return Request.Method.POST;
		}
		return Request.Method.GET;
	}

	@Override
	public ResponseParser<T> getParser() {
		// A new default parser is built on each call when none has been set.
		if (super.getParser() == null) {
			return createDefParser();
		}
		return super.getParser();
	}

	@Override
	@Deprecated
	public RequestBuilder<T> setParser(ResponseParser<T> parser) {
		return super.setParser(parser);
	}

	@Override
	public String getUrl() {
		return mHttpPath;
	}

	public JsonObjectRequestBuilder<T> setHttpPath(String httpPath) {
		mHttpPath = httpPath;
		return this;
	}

	public JsonObjectRequestBuilder<T> setJsonArrayParams(JSONArray jsonArrayParams) {
		mJsonArrayParams = jsonArrayParams;
		return this;
	}

	public JsonObjectRequestBuilder<T> setJsonObjectParams(JSONObject jsonObjParams) {
		mJsonObjParams = jsonObjParams;
		return this;
	}

	public JsonObjectRequestBuilder<T> setParams(Map<String, String> params) {
		mParams = params;
		return this;
	}

	@Deprecated
	public Class<T> getResultClass() {
		return mClazz;
	}

	public JsonObjectRequestBuilder<T> setResultClass(Class<T> clz) {
		mClazz = clz;
        // Sets the Gson target type as well; a later setResultType call replaces only the type and
        // leaves mClazz as it was.
        mResultType = clz;
		return this;
	}

    public JsonObjectRequestBuilder<T> setResultType(Type type) {
        mResultType = type;
        return this;
    }

	/**
	 * 表示网络请求 接口 请求到数据，解析结果是失败的时候的错误
	 */
	public static class BusinessError extends VolleyError {

		private int errorCode;
		private String errorBody;
		private String errorMsg;

		public BusinessError(int errorCode, String errorMsg) {
			this.errorCode = errorCode;
			this.errorMsg = errorMsg;
		}

		public BusinessError(int errorCode, String errorMsg, String errorBody) {
			this.errorCode = errorCode;
			this.errorMsg = errorMsg;
			this.errorBody = errorBody;
		}

		/**
		 * 获取最原始的错误内容
		 *
		 */
		public String getErrorBody() {
			return errorBody;
		}

		public int getErrorCode() {
			return errorCode;
		}

		@Override
		public String getMessage() {
			// Reports the server's "error" text and not a message passed to VolleyError.
			return errorMsg;
		}

	}

	public static class JsonResult<T> {

		private static final int FLAG_SUC = 0;
		private static final int FLAG_FAI = 1;
		private final int code;
		private final String msg;
		private final T data;

		private JsonResult(int code, String msg, T data) {
			this.code = code;
			this.msg = msg;
			this.data = data;
		}

		@SuppressWarnings("unchecked")
		public static <T> JsonResult<T> fromJson(String json, Type resultType) throws JSONException {
			final JSONObject root = new JSONObject(json);
			// A missing or non-numeric "code" defaults to FLAG_FAI, so such a response counts as a
			// failure.
			final int retCode = root.optInt("code", FLAG_FAI);
			final String retMsg = root.optString("error", "");
			// An absent "data" gives null; an object or array value comes back as its JSON text,
			// which Gson then parses.
			final String retData = root.optString("data", null);

			T result = null;
			// With no result type set, or with no data, the result stays null, even when the call
			// succeeds.
			if (retData != null && resultType != null) {
				result = (T) new Gson().fromJson(retData, resultType);
			}
			return new JsonResult<T>(retCode, retMsg, result);
		}

		public int getCode() {
			return code;
		}

		public String getErrorMsg() {
			return msg;
		}

		public T getResult() {
			return data;
		}

		public boolean isSuccess() {
			return code == FLAG_SUC;
		}


	}

}
