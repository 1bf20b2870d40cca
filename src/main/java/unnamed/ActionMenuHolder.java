/*
 * Holds one toolbar widget reference, fixed at construction, for an ActionHolderBase subclass.
 */
package unnamed;

public final class ActionMenuHolder extends ActionHolderBase {

    public final androidx.appcompat.widget.d toolbar;

    public ActionMenuHolder(androidx.appcompat.widget.d toolbar) {
        super();

        this.toolbar = toolbar;
    }
}
