package unnamed;

import com.google.gson.Gson;

public final class ResourceInfo {
    // Gson serializes these fields by name
    public String a;
    public String b;
    public int c;
    public RecordData d;

    @Override
    public final String toString() {
        return new Gson().toJson(this);
    }
}
