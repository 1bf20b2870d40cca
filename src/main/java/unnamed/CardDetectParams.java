package unnamed;

/**
 * The page's arguments of the ID-card scan (DevConfig.handle); the scan reads none of them.
 */
public final class CardDetectParams {
}
