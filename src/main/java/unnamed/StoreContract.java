package unnamed;

/**
 * Marks the base of the community presenters and loaders (ResourceStore).
 */
public interface StoreContract {
}
