package unnamed;

/** The native card detector's API handle; 0 when none is open. */
public final class ApiHandleHolder {
    public long handle;
}
