package com.soltabex.share.data;

/** A platform account's public profile. */
public class UserInfo {
	private String nickName;

	public String getNickName() {
		return nickName;
	}

	public void setNickname(String nickName) {
		this.nickName = nickName;
	}
}
