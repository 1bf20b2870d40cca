/*
 * Carries the last broker-list modification time as a Gson request body under the JSON key
 * lastModifyTime; toString renders it for logs.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 券商列表请求
 */
public class BAABrokerListRequest implements Serializable{

	@SerializedName("lastModifyTime")
	public long lastModifyTime;

	@Override
	public String toString() {
		return "BAABrokerListRequest{" +
				"lastModifyTime=" + lastModifyTime +
				'}';
	}
}
