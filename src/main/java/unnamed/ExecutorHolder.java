package unnamed;

/** The one card detector shared by the capture screens of the process. */
public final class ExecutorHolder {
    public static final CardDetectConfigurator EXECUTOR = new CardDetectConfigurator();
}
