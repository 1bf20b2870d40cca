package unnamed;

import com.google.gson.Gson;

public final class ResourceInfo {
    // Gson serializes these fields by name
    public String name;
    public String version;
    public int size;
    public RecordData agreement;

    @Override
    public final String toString() {
        return new Gson().toJson(this);
    }
}
