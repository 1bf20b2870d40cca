package unnamed;

/** A module the login setup registers with AppContext; kind tells which (9: the login SDK's). */
public final class RegistryModule {
    public final int kind;

    public RegistryModule(int kind) {
        this.kind = kind;
    }
}
