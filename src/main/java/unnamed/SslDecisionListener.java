package unnamed;

/** The user's answer to a page's SSL certificate error. */
public interface SslDecisionListener {
    void cancelSslError();

    void proceedSslError();
}
