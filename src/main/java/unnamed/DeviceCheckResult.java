package unnamed;

/**
 * Outcome of the virtual device check: the reason found (BUILD, QEMU, CPU, XPOSED or NONE) and
 * whether the device is flagged.
 */
public final class DeviceCheckResult {
    public final String reason;
    public final boolean flagged;

    public DeviceCheckResult(String reason, boolean flagged) {
        this.reason = reason;
        this.flagged = flagged;
    }
}
