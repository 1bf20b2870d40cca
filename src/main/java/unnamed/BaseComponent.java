/*
 * Holds a b02 given at construction, or a new one by default, and returns it from getState after
 * the empty prepare step; onAttach and onDetach do nothing here.
 */
package unnamed;

public class BaseComponent {
    public final b02 state;

    public BaseComponent() {
        this(new b02());

    }

    public BaseComponent(b02 windowInsets) {
        this.state = windowInsets;
    }

    public void onAttach(InsetValues edgeInsets) {
    }

    public void onDetach(InsetValues edgeInsets) {
    }

    public b02 getState() {
        this.prepare();
        return this.state;
    }

    public final void prepare() {

    }
}
