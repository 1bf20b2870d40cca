package unnamed;

public final class DbUserAction implements Comparable {
	public int key;
	public String parameter;
	public long time;
	public long uid;
	public long recordId;

	/**
	 * Orders by recordId, highest first. Equal ids never return 0; the receiver then sorts after.
	 */
	@Override
	public final int compareTo(final Object o) {
		return recordId > ((DbUserAction) o).recordId ? -1 : 1;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("DBUserAction{");
		sb.append("key=").append(key);
		sb.append(", parameter='").append(parameter).append('\'');
		sb.append(", time=").append(time);
		sb.append(", uid=").append(uid);
		sb.append(", id=").append(recordId);
		sb.append('}');
		return sb.toString();
	}
}
