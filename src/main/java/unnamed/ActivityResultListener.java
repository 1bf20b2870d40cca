/*
 * Contract for an activity launch that reports either a missing target activity or the result it
 * returned.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;

public interface ActivityResultListener {
	void onActivityNotFound(ActivityNotFoundException e);
	void onActivityResult(int requestCode, Intent data);
}
