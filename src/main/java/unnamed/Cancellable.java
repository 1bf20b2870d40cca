/*
 * Callback contract with two no-argument actions, cancel and dismiss, for implementers to supply.
 */
package unnamed;

public interface Cancellable {

    void cancel();

    void dismiss();
}
