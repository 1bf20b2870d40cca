/*
 * Plain record of one user action, printed with all fields by toString.
 */
package unnamed;

public final class DbUserAction implements Comparable {
	public int key;
	public String parameter;
	public long time;
	public long uid;
	public long recordId;

	/**
	 * Orders by recordId, highest first. Equal ids compare as equal.
	 */
	@Override
	public final int compareTo(final Object o) {
		// Arguments are swapped to reverse the order: for ids 5 and 9, compare(9, 5) is 1, so 9
		// sorts before 5.
		return Long.compare(((DbUserAction) o).recordId, recordId);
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
