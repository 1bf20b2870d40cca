/*
 * An abstract Spannable with no members of its own; subclasses implement the whole interface.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {}
