package com.lanrovan.treasuresdk.network;

import com.lanrovan.treasuresdk.dbdata.UserProfile;

class RedPointProtocol$4 extends RedPointProtocol {
	final RedPointProtocol protocol;

	RedPointProtocol$4(RedPointProtocol protocol, String s, RedPointCallBack redPointCallBack) {
		super(s,redPointCallBack);
		this.protocol = protocol;
	}

	@Override
	public String getPath() {
		return "treasures/list";
	}

	@Override
	protected String getLastModTime() {
		// Defaults to "0" when nothing is stored. TreasureObj resets this key to "0" after a
		// failed load or clearCache.
		return UserProfile.getValue("lastModTime_treasure", String.valueOf("0"));
	}
}
