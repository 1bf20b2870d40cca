package unnamed;

/** The cloud config API's answer envelope, read by Gson: a code (0 is success) and the data. */
public final class ApiWrapper<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
