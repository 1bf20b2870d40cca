package unnamed;

/** The common supertype of ActivityLikeBase, BaseDelegate, ProviderBase and AbstractTransitionBase. */
public abstract class BaseActivityLike {
}
