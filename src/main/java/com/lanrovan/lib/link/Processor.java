package com.lanrovan.lib.link;

import android.content.Context;

import com.lanrovan.lib.link.result.ResultData;

/**
 * Handles the links registered for it; returns what handling produced.
 */
public interface Processor {
    ResultData process(Context context, String url, Object params);
}
