package com.jalvotra.financessdk.mode.remote;

import java.io.File;

/**
 * Network calls of the SDK; each request reports its outcome through the given ResponseHandle.
 */
public interface RemoteClient {

	void cancelRequests();

	/** Reloads the stored cookies, e.g. after a login wrote new ones. */
	void refresh();

	RequestHandle syncPosition(ResponseHandle responseHandle);

	RequestHandle uploadImage(String path, String token, File image, ResponseHandle responseHandle);
}
