package unnamed;

/** The "data" of a result sent back to a web page as JSON (by Gson, field names as keys). */
public final class ResultDetail {
    public final String success;
    public final String detail;

    public ResultDetail(String success, String detail) {
        this.success = success;
        this.detail = detail;
    }
}
