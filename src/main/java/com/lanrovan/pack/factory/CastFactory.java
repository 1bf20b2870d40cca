package com.lanrovan.pack.factory;

import com.google.gson.Gson;
import com.lanrovan.idl.Converter;
import com.lanrovan.idl.MessageReader;
import com.lanrovan.idl.msgpacklite.unpacker.StreamInput;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * The body encodings by their "dt" name.
 */
public class CastFactory {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** "p": MessagePack through the idl MessageWriter / MessageReader and Converter. */
    public static final Cast PACK = new Cast() {
        @Override
        public Object cast(byte[] bytes, Type type) throws Exception {
            MessageReader reader = new MessageReader(new StreamInput(new ByteArrayInputStream(bytes), bytes.length));
            return Converter.castByType(type, reader.getNextValue());
        }

        @Override
        public byte[] cast(Object[] values, boolean single) throws Exception {
            return Converter.marshal(single ? values[0] : values);
        }
    };

    /** "j": JSON. */
    public static final Cast JSON = new Cast() {
        private final Gson gson = new Gson();

        @Override
        public Object cast(byte[] bytes, Type type) throws Exception {
            return gson.fromJson(new String(bytes, UTF8), type);
        }

        @Override
        public byte[] cast(Object[] values, boolean single) throws Exception {
            return gson.toJson(single ? values[0] : values).getBytes(UTF8);
        }
    };

    private CastFactory() {
    }

    /** The encoding for dt; MessagePack when dt is unset. */
    public static Cast getCast(String dt) {
        Cast cast = getCastHasNull(dt);
        return cast != null ? cast : PACK;
    }

    /** The encoding for dt, or null when dt names none. */
    public static Cast getCastHasNull(String dt) {
        if ("p".equals(dt)) {
            return PACK;
        }
        if ("j".equals(dt)) {
            return JSON;
        }
        return null;
    }
}
