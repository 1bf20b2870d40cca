package unnamed;

/**
 * Settings of the app's Fresco setup (FrescoHelper).
 */
public final class PipelineConfig {
    /** True until Fresco has been initialised once. */
    public boolean enabled = true;
}
