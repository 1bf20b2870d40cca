package com.quavovia.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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

    /** Unpacks a zip archive (the downloaded web bundle) into folderPath. */
    public static void upZipFile(File zipFile, String folderPath) throws Exception {
        ZipFile zip = new ZipFile(zipFile);
        try {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(folderPath, entry.getName());
                if (!out.getCanonicalPath().startsWith(new File(folderPath).getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                try {
                    OutputStream os = new FileOutputStream(out);
                    try {
                        byte[] buf = new byte[8192];
                        int r;
                        while ((r = in.read(buf)) > 0) {
                            os.write(buf, 0, r);
                        }
                    } finally {
                        os.close();
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
