/*
 * Holds a view with a map of named values and a list of targets. Equality and hash use only the
 * view's identity and the values map, so targets never affect them.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValuesHolder {
	public View view;
	public final HashMap values = new HashMap();
	public final ArrayList targets = new ArrayList();

	@Override
	public final int hashCode() {
		// view must be non-null here. Equal holders share one view object and equal maps, so their
		// hashes match.
		return view.hashCode() * 31 + values.hashCode();
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof TransitionValuesHolder) {
			TransitionValuesHolder other = (TransitionValuesHolder) o;
			return view == other.view && values.equals(other.values);
		} else {
			return false;
		}
	}

	public TransitionValuesHolder(View view) {
		this.view = view;
	}

	@Override
	public final String toString() {
		String header = ("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n");
		header = header + "    view = " + view + "\n";
		String result = header + "    values:";
		HashMap map = values;
		for (String key : (Set<String>) map.keySet()) {
			result = result + "    " + key + ": " + map.get(key) + "\n";
		}
		return result;
	}
}
