package unnamed;

/** The key one dispatcher registers its switch, handler and counter under. */
public final class RegistryOwner {
}
