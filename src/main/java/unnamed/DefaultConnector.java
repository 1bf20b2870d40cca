/*
 * A ConnectorBase built from a Font2, with the second constructor argument always 0.
 */
package unnamed;

public final class DefaultConnector extends ConnectorBase {

    public DefaultConnector(Font2 font2) {
        super(font2, 0);
    }
}
