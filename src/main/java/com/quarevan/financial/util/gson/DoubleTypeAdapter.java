/*
 * Gson adapter for Double whose readDouble never throws: JSON null, booleans, strings that are not
 * numbers and any read error all become 0.0 with an error log. A null field is written as 0. read
 * and write only delegate to readDouble and writeDouble.
 */
package com.quarevan.financial.util.gson;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.quarevan.financial.util.NumberUtils;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Double> {
    public DoubleTypeAdapter() {
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        return this.readDouble(in);
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        this.writeDouble(out, value);
    }

    /**
     * Exceptions from the writer are printed rather than thrown.
     */
    public void writeDouble(JsonWriter writer, Double object) {
        try {
            if (object == null) {
                object = 0.0D;
            }

            writer.value(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Double readDouble(JsonReader reader) {
        try {
            // Each non-numeric token is consumed before returning, so the reader moves on to the
            // next value.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0.0D;
            }

            if (reader.peek() == JsonToken.BOOLEAN) {
                boolean strNumber = reader.nextBoolean();
                Log.e("TypeAdapter", strNumber + " is not a number");
                return 0.0D;
            }

            // Quoted numbers are accepted: "12.5" gives 12.5, while a string that
            // NumberUtils.isFloat rejects, such as "abc", gives 0.0.
            if (reader.peek() == JsonToken.STRING) {
                String strNumber1 = reader.nextString();
                if (NumberUtils.isFloat(strNumber1)) {
                    Double d = Double.parseDouble(strNumber1);
                    return d;
                }

                Log.e("TypeAdapter", strNumber1 + " is not a number");
                return 0.0D;
            }

            // Reached for unquoted numbers; any other token makes nextDouble throw, and the catch
            // turns that into 0.0.
            Double number = reader.nextDouble();
            return null == number ? 0.0D : number;
        } catch (NumberFormatException e) {
            Log.e("TypeAdapter", e.getMessage(), e);
        } catch (Exception e) {
            Log.e("TypeAdapter", e.getMessage(), e);
        }

        return 0.0D;
    }
}
