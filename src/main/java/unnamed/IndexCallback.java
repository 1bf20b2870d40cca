/*
 * Callback interface with one method that receives a single int result.
 */
package unnamed;

public interface IndexCallback {
   void onResult(int value);
}
