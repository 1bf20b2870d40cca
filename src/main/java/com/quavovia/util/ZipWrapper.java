package com.quavovia.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * zlib packing of request and answer bodies.
 */
public class ZipWrapper {

    public static void zipPack(byte[] data, OutputStream out) throws Exception {
        DeflaterOutputStream zip = new DeflaterOutputStream(out);
        zip.write(data);
        zip.finish();
        zip.flush();
    }

    public static void zipUnpack(InputStream in, OutputStream out) throws Exception {
        InflaterInputStream unzip = new InflaterInputStream(in);
        byte[] buf = new byte[8192];
        int r;
        while ((r = unzip.read(buf)) > 0) {
            out.write(buf, 0, r);
        }
        out.flush();
    }
}
