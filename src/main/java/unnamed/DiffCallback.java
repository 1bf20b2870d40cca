/*
 * Single-method interface that tells whether an old list and a new list hold the same contents.
 */
package unnamed;

import java.util.ArrayList;

public interface DiffCallback {
    boolean areContentsTheSame(ArrayList oldList, ArrayList newList);
}
