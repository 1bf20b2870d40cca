/*
 * Gson adapter for Long that maps JSON null, booleans, non-integer strings and any read error to 0
 * with an error log, and writes a null value as 0. read and write delegate to readLong and
 * writeLong.
 */
package com.quarevan.financial.util.gson;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.quarevan.financial.util.NumberUtils;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Long> {
    public LongTypeAdapter() {
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        return this.readLong(in);
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        this.writeLong(out, value);
    }

    /**
     * Exceptions from the writer are printed and not rethrown.
     */
    public void writeLong(JsonWriter writer, Long object) {
        try {
            if (object == null) {
                object = Long.valueOf(0L);
            }

            writer.value(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Long readLong(JsonReader reader) {
        try {
            // Non-numeric tokens are consumed before returning, so the reader moves on to the next
            // value.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return Long.valueOf(0L);
            } else if (reader.peek() == JsonToken.BOOLEAN) {
                boolean strNumber = reader.nextBoolean();
                Log.e("TypeAdapter", strNumber + " is not a number");
                return Long.valueOf(0L);
            } else if (reader.peek() == JsonToken.STRING) {
                String strNumber1 = reader.nextString();
                // A string must pass NumberUtils.isInteger and fit in a long: "42" gives 42, while
                // "abc" or an out-of-range string gives 0.
                if (NumberUtils.isInteger(strNumber1)) {
                    long f = Long.parseLong(strNumber1);
                    return Long.valueOf(f);
                } else {
                    Log.e("TypeAdapter", strNumber1 + " is not a int number");
                    return Long.valueOf(0L);
                }
            } else {
                // A fractional number such as 2.5 makes nextLong throw, which gives 0.
                long number = reader.nextLong();
                return Long.valueOf(number);
            }
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return Long.valueOf(0L);
        }
    }
}
