package com.jalvotra.caimibbssdk.network;

import org.json.JSONObject;

/**
 * The envelope of a forum API answer: business code (0 = success), message and data object.
 */
public class BBSResponse {
    public int code;
    public String msg;
    public JSONObject data;
}
