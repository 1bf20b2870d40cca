/*
 * Gson adapter for Float that maps JSON null, booleans, non-numeric strings and read errors to 0.0
 * with an error log, and writes every value as a quoted string. read and write delegate to
 * readFloat and writeFloat.
 */
package com.quarevan.financial.util.gson;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.quarevan.financial.util.NumberUtils;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter<Float> {
    public FloatTypeAdapter() {
    }

    @Override
    public Float read(JsonReader in) throws IOException {
        return this.readFloat(in);
    }

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        this.writeFloat(out, value);
    }

    /**
     * Writes object.toString() as a JSON string, so 1.5f comes out as "1.5" and null as "0.0".
     * readFloat reads that form back through its string branch, provided NumberUtils.isFloat
     * accepts it.
     */
    public void writeFloat(JsonWriter writer, Float object) {
        try {
            if (object == null) {
                object = 0.0F;
            }

            writer.value(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Float readFloat(JsonReader reader) {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0.0F;
            } else if (reader.peek() == JsonToken.BOOLEAN) {
                boolean strNumber = reader.nextBoolean();
                Log.e("TypeAdapter", strNumber + " is not a number");
                return 0.0F;
            } else if (reader.peek() == JsonToken.STRING) {
                String strNumber1 = reader.nextString();
                if (NumberUtils.isFloat(strNumber1)) {
                    float f = Float.parseFloat(strNumber1);
                    return f;
                } else {
                    Log.e("TypeAdapter", strNumber1 + " is not a number");
                    return 0.0F;
                }
            } else {
                // For an unquoted number token, nextString returns its literal text, which
                // Float.valueOf parses: 3.25 becomes 3.25f. Other tokens throw and end in the
                // catch.
                float number = Float.valueOf(reader.nextString());
                return number;
            }
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0.0F;
        }
    }
}
