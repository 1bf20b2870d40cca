package unnamed;

/** The state kept for an asset detail page (DevConfig kind 3), of the given kind. */
public final class AssetDetailState {
    public final int kind;

    public AssetDetailState(int kind) {
        this.kind = kind;
    }
}
