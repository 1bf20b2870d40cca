package unnamed;

/** The account settings page, as its presenter and callbacks see it. */
public interface AccountSettingView {
}
