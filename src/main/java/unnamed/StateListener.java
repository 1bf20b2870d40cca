package unnamed;

/**
 * A listener kept in a client's listener set (see MultiActionHandler.addListener).
 */
public interface StateListener {
}
