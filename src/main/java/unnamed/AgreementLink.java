package unnamed;

/** One agreement named in an authorization dialog: its title and the page it opens. */
public final class AgreementLink {
    public String title;
    public String link;
}
