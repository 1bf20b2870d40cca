package unnamed;

/**
 * One entry of a router group: the target business id and its state.
 */
public final class BidState {
    public String targetBid;
    public String state;
}
