package unnamed;

/** The answer to one permission request: whether it is held, and whether to explain it first. */
public final class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean showRationale;

    public PermissionResult(String name, boolean granted, boolean showRationale) {
        this.name = name;
        this.granted = granted;
        this.showRationale = showRationale;
    }
}
