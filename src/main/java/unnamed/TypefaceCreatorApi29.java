/*
 * Builds Typefaces with the platform font and font-family builders used from API 29 onward, from a
 * single font resource, from a family of resource entries, or from content URIs. The family paths
 * add every font that loads to one FontFamily and skip entries that fail with IOException. They
 * then take the default style from findBestFont, which scores each font's weight and slant against
 * the requested style bits. Failures return null instead of throwing. The input-stream and
 * matchFont paths always throw at this API level.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class TypefaceCreatorApi29 extends ExifReader {
    public TypefaceCreatorApi29() {
        super(18);
    }

    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // Each full 100 of weight gap counts 1 and a slant mismatch counts 2. For example, upright
        // 700 against italic 400 scores 3 + 2 = 5. Integer division drops gaps under 100, so 700
        // against 750 scores 0.
        int abs = (Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100) + (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2);
        return abs;
    }

    public static android.graphics.fonts.Font findBestFont(FontFamily fontFamily, int i) {
        // Bit 1 of the style asks for bold (700, else 400) and bit 2 asks for italic slant; style
        // 3 wants 700 italic.
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        // The search starts from font 0, so the family must hold at least one font.
        android.graphics.fonts.Font font = fontFamily.getFont(0);
        int styleDistance = styleDistance(fontStyle, font.getStyle());
        for (int i2 = 1; i2 < fontFamily.getSize(); i2++) {
            android.graphics.fonts.Font font2 = fontFamily.getFont(i2);
            int styleDistance2 = styleDistance(fontStyle, font2.getStyle());
            // The strict comparison keeps the earlier font when two fonts tie.
            if (styleDistance2 < styleDistance) {
                font = font2;
                styleDistance = styleDistance2;
            }
        }
        return font;
    }

    @Override
    public final android.graphics.Typeface createFromResource(Context context, Resources resources, int i, String str, int i2) {
        try {
            // Any failure, such as a missing or unreadable resource, returns null.
            android.graphics.fonts.Font build = new android.graphics.fonts.Font.Builder(resources, i).build();
            FontFamily build2 = new FontFamily.Builder(build).build();
            // The style comes from the loaded font itself, not from a requested style.
            return new Typeface.CustomFallbackBuilder(build2).setStyle(build.getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final android.graphics.Typeface createFromInputStream(Context context, InputStream inputStream) {
        // Throws on every call, so callers at this API level must use the resource, family or URI
        // paths.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final android.graphics.Typeface createFromFamily(Context context, FileFontFamily fileFontFamily, Resources resources, int i) {
        android.graphics.Typeface typeface = null;
        try {
            FontFileEntry[] entries = fileFontFamily.entries;
            int length = entries.length;
            FontFamily.Builder builder = null;
            // The first font that loads seeds the family builder, which needs one font to start;
            // later fonts are added to it.
            for (int i2 = 0; i2 < length; i2++) {
                FontFileEntry fontFileEntry = entries[i2];
                try {
                    android.graphics.fonts.Font build = new android.graphics.fonts.Font.Builder(resources, fontFileEntry.resourceId).setWeight(fontFileEntry.weight).setSlant(fontFileEntry.italic ? 1 : 0).setTtcIndex(fontFileEntry.ttcIndex).setFontVariationSettings(fontFileEntry.variationSettings).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (IOException unused) {
                }
            }
            // If no entry loaded, typeface stays null. Other exceptions, such as addFont rejecting
            // a second font with the same style, land in the outer catch and also give null.
            if (builder != null) {
                FontFamily build2 = builder.build();
                // The typeface's default style is that of the family member closest to the
                // requested style i.
                typeface = new Typeface.CustomFallbackBuilder(build2).setStyle(findBestFont(build2, i).getStyle()).build();
            }
        } catch (Exception unused2) {
        }
        return typeface;
    }

    @Override
    public final android.graphics.Typeface createFromUris(Context context, FontInfo[] fontInfoArr, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            int length = fontInfoArr.length;
            FontFamily.Builder builder = null;
            int i2 = 0;
            while (i2 < length) {
                FontInfo fontInfo = fontInfoArr[i2];
                // Each URI is opened read-only, and try-with-resources closes the descriptor once
                // its font has been built.
                try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(fontInfo.uri, "r", null)) {
                    // The resolver may return null for a URI, and that font is then skipped.
                    if (openFileDescriptor != null) {
                        android.graphics.fonts.Font build = new android.graphics.fonts.Font.Builder(openFileDescriptor).setWeight(fontInfo.weight).setSlant(fontInfo.italic ? 1 : 0).setTtcIndex(fontInfo.ttcIndex).build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(build);
                        } else {
                            builder.addFont(build);
                        }
                    }
                } catch (IOException unused) {
                }
                i2++;
            }
            // Null when no URI produced a font.
            if (builder == null) {
                return null;
            }
            FontFamily build2 = builder.build();
            return new Typeface.CustomFallbackBuilder(build2).setStyle(findBestFont(build2, i).getStyle()).build();
        } catch (Exception unused2) {
            return null;
        }
    }

    @Override
    public final FontInfo matchFont(int i, FontInfo[] fontInfoArr) {
        // Always throws, so font matching must not be routed through this class.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
