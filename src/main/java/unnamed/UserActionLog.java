/*
 * Plain record of one user action: type, time, a nullable uid and an info text. toString prints
 * every field and wraps info in quotes.
 */
package unnamed;

public final class UserActionLog {
    public int type;
    public long time;
    public Long uid;
    public String info;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("UserActionLog{type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", uid=");
        // A null uid is written as the text null.
        stringBuilder.append(this.uid);
        stringBuilder.append(", info='");
        return StringUtils.appendPair(stringBuilder, info, "'}");
    }
}
