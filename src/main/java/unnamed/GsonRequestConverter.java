/*
 * Turns any value into an OkHttp JSON request body. The Gson TypeAdapter writes the value through
 * a UTF-8 writer into an in-memory buffer, and the buffered bytes become a RequestBody typed
 * application/json with UTF-8.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 基于Gson的请求体，OkHttp中的Post对象
 */
public final class GsonRequestConverter implements BodyConverter {
    public final TypeAdapter adapter;
    public final Gson gson;

    public GsonRequestConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public final Object convert(Object value) throws IOException {
        final Buffer2 buffer = new Buffer2();
        final OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer), UTF_8);
        final JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer chain into the buffer; reading the bytes before this could
        // miss text still held in the writer.
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
