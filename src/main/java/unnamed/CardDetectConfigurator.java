/*
 * Pushes card-detection options to the native detector through the stored handle: fixed thresholds
 * plus four ignore flags from the config.
 */
package unnamed;

import android.content.Context;

import com.megvii.sdk.jni.MegCardDetect;

public final class CardDetectConfigurator {

	public final ApiHandleHolder handleHolder = new ApiHandleHolder();
	public Context context;
	public CardDetectConfig config;

	public final void applyConfig(final CardDetectConfig config) {
		// A zero handle skips the native call, so a config applied before a handle exists is
		// dropped.
		if (handleHolder.handle == 0) {
			return;
		}
		MegCardDetect.setConfig(handleHolder.handle, 0.5f, 0.15f, 0.075f, false, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.2f, 0.8f, false, false, config.ignoreOcclude, config.ignoreInbound, config.ignoreHighlight, config.ignoreShadow);
	}
}
