package unnamed;

/** The event tracker the H5 SDK's registry holds. */
public interface TrackerComponent {
}
