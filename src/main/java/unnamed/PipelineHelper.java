package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The app's Fresco setup state, made from a PipelineConfig (FrescoHelper.getInstance()).
 */
public final class PipelineHelper {
    public final PipelineConfig config;
    /** Whether Fresco still has to be initialised. */
    public final boolean enabled;
    /** Shown in picture cells while their image loads; none unless set. */
    public Drawable placeholder;

    public PipelineHelper(PipelineConfig config) {
        this.config = config;
        this.enabled = config.enabled;
    }
}
