package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Lenient readers of loosely typed response fields. Kind 9 reads an Integer (0 for null, "" or
 * text that is no number), kind 10 a String ("" for null), any other kind a list of strings
 * (empty when the field is not an array).
 */
public final class TypeAdapterFactoryHolder implements JsonDeserializer<Object> {
    public final int kind;

    public TypeAdapterFactoryHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        switch (kind) {
            case 9:
                try {
                    return json == null || json.isJsonNull() ? 0 : Integer.valueOf(json.getAsInt());
                } catch (RuntimeException e) {
                    return 0;
                }
            case 10:
                return json == null || json.isJsonNull() ? "" : json.getAsString();
            default: {
                ArrayList<String> list = new ArrayList<>();
                if (json != null && json.isJsonArray()) {
                    JsonArray array = json.getAsJsonArray();
                    for (JsonElement item : array) {
                        list.add(item == null || item.isJsonNull() ? "" : item.getAsString());
                    }
                }
                return list;
            }
        }
    }
}
