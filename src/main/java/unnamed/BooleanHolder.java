package unnamed;

/** Holds one value for later reading. */
public final class BooleanHolder {
    public final Object value;

    public BooleanHolder(Object value) {
        this.value = value;
    }

    /** The object as JSON, named by its serialized names. */
    public String serialize(Object object) {
        return new com.google.gson.Gson().toJson(object);
    }
}
