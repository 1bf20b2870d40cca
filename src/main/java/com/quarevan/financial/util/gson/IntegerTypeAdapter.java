/*
 * Gson adapter for Integer whose fallback depends on the case. JSON null, a null value being
 * written and any exception give the configured default, while booleans and strings that
 * NumberUtils.isInteger rejects give 0.
 */
package com.quarevan.financial.util.gson;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.quarevan.financial.util.NumberUtils;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {
    /**
     * Set once per adapter; for example, with -1, null reads as -1 but "abc" reads as 0.
     */
    private final int defaultValue;

    @Override
    public Integer read(JsonReader in) throws IOException {
        return this.readInteger(in);
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        this.writeInteger(out, value);
    }

    public IntegerTypeAdapter(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Widened to long to call JsonWriter.value(long); writer exceptions are swallowed without a
     * log.
     */
    public void writeInteger(JsonWriter writer, Integer object) {
        try {
            if (object == null) {
                object = Integer.valueOf(this.defaultValue);
            }

            writer.value((long) object.intValue());
        } catch (Exception e) {
            ;
        }

    }

    public Integer readInteger(JsonReader reader) {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return Integer.valueOf(this.defaultValue);
            } else if (reader.peek() == JsonToken.BOOLEAN) {
                boolean strNumber = reader.nextBoolean();
                Log.e("TypeAdapter", strNumber + " is not a number");
                return Integer.valueOf(0);
            } else if (reader.peek() == JsonToken.STRING) {
                String strNumber1 = reader.nextString();
                if (NumberUtils.isInteger(strNumber1)) {
                    // parseInt still throws on overflow, so "9999999999" ends in the catch and
                    // yields defaultValue.
                    int f = Integer.parseInt(strNumber1);
                    return Integer.valueOf(f);
                } else {
                    Log.e("TypeAdapter", strNumber1 + " is not a int number");
                    return Integer.valueOf(0);
                }
            } else {
                // nextInt throws for a number that is not an exact int, such as 1.5, and that also
                // yields defaultValue.
                int number = reader.nextInt();
                return Integer.valueOf(number);
            }
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return Integer.valueOf(this.defaultValue);
        }
    }
}
