package com.seltadex.android.http;

/** Stand-in for the fund-trading SDK's bundled async HTTP library (not available): a response handler base. */
public class AsyncHttpResponseHandler {
}
