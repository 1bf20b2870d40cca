/*
 * Builds a ColorStateList from a <selector> XML resource the way the platform does, with
 * backported alpha and lStar handling. createFromXml skips to the root start tag and hands the
 * parser to createFromXmlInner. That method reads each direct <item> child and resolves its color,
 * following nested color-state-list resources to their default color. It then applies the item's
 * alpha and optional lStar and records its state set. Colors and state sets go into parallel
 * arrays that grow on demand and are trimmed to the item count; the only shared state is a
 * per-thread TypedValue reused while resolving color resources.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ColorStateList 颜色状态的抽象逻辑
 */
public abstract class ColorStateListParser {
    /**
     * One TypedValue per thread, created lazily on first use and reused for every later item on
     * that thread, so threads never share it.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    //  解析xml，然后再then  createFromXmlInner
    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser, Resources.Theme theme) throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Advances past the prolog, comments and whitespace to the first start tag; the empty body
        // is intended because the condition does the work.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {

        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        } else {
            return createFromXmlInner(
                     r,
                     parser,
                     attrs,
                     theme);
        }
    }

    /**
     * Expects the parser on the root start tag, with attrs wrapping this same parser, so attrs
     * always describes whichever <item> the parser currently sits on.
     */
    public static ColorStateList createFromXmlInner(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        String name = parser.getName();
        //只处理<selector>
        if (name.equals("selector")) {
            int[] tmpColors;
            int[][] tmpStateList;
            int tmpColorsSize;
            int[] stateSet;
            // Items must be direct children of the selector, one level deeper than it; start tags
            // nested deeper are ignored.
            int innerDepth = parser.getDepth() + 1;
            tmpStateList = new int[20][];
            tmpColors = new int[20];
            tmpColorsSize = 0;

            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                int depth = parser.getDepth();
                // An end tag shallower than the item level is the selector's own closing tag,
                // which ends parsing.
                if (depth < innerDepth && eventType == XmlPullParser.END_TAG) {
                    break;
                }

                if (eventType == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                    TypedArray a;
                    // Without a theme, theme attribute references in the item are not resolved.
                    if (theme == null) {
                        a = r.obtainAttributes(attrs, R.styleable.ColorStateListItem);
                    } else {
                        a = theme.obtainStyledAttributes(attrs, R.styleable.ColorStateListItem, 0, 0);
                    }

                    // -1 means android:color is an inline value rather than a resource reference.
                    int colorResId = a.getResourceId(R.styleable.ColorStateListItem_android_color, -1);
                    int color;
                    if (colorResId != -1) {
                        TypedValue tValue = typedValueCache.get();
                        if (tValue == null) {
                            tValue = new TypedValue();
                            typedValueCache.set(tValue);
                        }

                        r.getValue(colorResId, tValue, true);
                        // Types 28 to 31 are TypedValue's color-int types. Any other type is
                        // loaded as a nested color state list XML and its default color is used;
                        // if that fails for any reason, the attribute is read as a plain color.
                        if (tValue.type < 28 || tValue.type > 31) {
                            try (XmlResourceParser nestedParser = r.getXml(colorResId)) {
                                ColorStateList nested = ColorStateListParser.createFromXml(r, nestedParser, theme);
                                color = nested.getDefaultColor();
                            } catch (Exception e) {
                                color = a.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                            }
                        } else {
                            color = a.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                        }
                    } else {
                        color = a.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                    }

                    float alpha;
                    // android:alpha wins over the app alpha; with neither present the factor is 1,
                    // which leaves alpha unchanged.
                    if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                        alpha = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0F);
                    } else if (a.hasValue(R.styleable.ColorStateListItem_alpha)) {
                        alpha = a.getFloat(R.styleable.ColorStateListItem_alpha, 1.0F);
                    } else {
                        alpha = 1.0F;
                    }

                    float lStar;
                    // On API 31 and above the platform android:lStar is checked first; otherwise
                    // only the app lStar is read, and -1 means none.
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (a.hasValue(R.styleable.ColorStateListItem_android_lStar)) {
                            lStar = a.getFloat(R.styleable.ColorStateListItem_android_lStar, -1.0F);
                        } else {
                            lStar = a.getFloat(R.styleable.ColorStateListItem_lStar, -1.0F);
                        }
                    } else {
                        lStar = a.getFloat(R.styleable.ColorStateListItem_lStar, -1.0F);
                    }

                    a.recycle();
                    int attributeCount = attrs.getAttributeCount();
                  //stateSet的个数不定，肯定有无效的，根据具体位置裁剪
                    int[] tmpStateSet = new int[attributeCount];
                    int j = 0;

                    for (int i = 0; i < attributeCount; ++i) {
                        int stateResId = attrs.getAttributeNameResource(i);
                        // Every attribute other than color, alpha and lStar counts as a state, and
                        // a state set to false is stored as its negated id; state_pressed="true"
                        // state_enabled="false" gives {state_pressed, -state_enabled}.
                        if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha && stateResId != R.attr.alpha && stateResId != R.attr.lStar) {
                            int stateSetIndex = j + 1;
                            boolean stateSetValue = attrs.getAttributeBooleanValue(i, false);
                            if (!stateSetValue) {
                                stateResId = -stateResId;
                            }

                            tmpStateSet[j] = stateResId;
                            j = stateSetIndex;
                        }
                    }

                    // Keeps the j states actually stored; an item with only a color gets an empty
                    // state set, which matches any state.
                    stateSet = StateSet.trimStateSet(tmpStateSet, j);
                    boolean hasValidLstar = false;
                    // lStar is a CIE L* lightness and is valid only from 0 to 100, so the -1
                    // default fails this test.
                    if (lStar >= 0.0F && lStar <= 100.0F) {
                        hasValidLstar = true;
                    }

                    // With alpha exactly 1 and no valid lStar, the parsed color is kept as is.
                    if (alpha != 1.0F || hasValidLstar) {
                        //  修改alpha
                        int baseAlpha = Color.alpha(color);
                        // Scales the color's own alpha and rounds it: alpha 255 with factor 0.5
                        // gives 127.5 + 0.5, truncated to 128. The clamp keeps factors above 1
                        // within 0..255.
                        int alphaMod = NumberUtils.clamp((int) ((float) baseAlpha * alpha + 0.5F), 0, 255);
                        applyLStar:
                        if (hasValidLstar) {
                            //根据 RGB和LStar 重新计算修正color
                            //这里只是修正R G B
                            Cam16 baseCam = Cam16.fromInt(color);
                            float originalHue = baseCam.hue;
                            float highChroma = baseCam.chroma;
                            // Chroma below 1, or an lStar that rounds to 0 or 100, skips the
                            // search and takes the gray of that lightness from labToArgb.
                            if (!(highChroma < 1.0F) && Math.round(lStar) > 0 && Math.round(lStar) < 100) {
                                // Clamps hue into 0..360, so a negative hue becomes 0.
                                float hueDegrees = originalHue < 0.0F ? 0.0F : Math.min(360.0F, originalHue);
                                float chroma = highChroma;
                                Cam16 answer = null;
                                boolean firstPass = true;
                                float lowChroma = 0.0F;
                                // 先按原 chroma 找，找不到再二分 chroma
                                while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                                    float bestLDelta = 1000.0F;
                                    float bestDeltaE = 1000.0F;
                                    float lowJ = 0.0F;
                                    float highJ = 100.0F;
                                    Cam16 bestCam = null;
                                    // 二分 J，使 tone 接近 lStar
                                    while (Math.abs(lowJ - highJ) > 0.01F) {
                                        float midJ = (highJ - lowJ) / 2.0F + lowJ;
                                        // The Jch color is rendered to sRGB and may be clipped
                                        // into gamut; tone is measured on that clipped result.
                                        int colorStillInGamut = Cam16.fromJch(midJ, chroma, hueDegrees).toInt(CamViewingConditions.DEFAULT);
                                        float redL = AppUtils.srgbToLinear(Color.red(colorStillInGamut));
                                        float greenL = AppUtils.srgbToLinear(Color.green(colorStillInGamut));
                                        float blueL = AppUtils.srgbToLinear(Color.blue(colorStillInGamut));
                                        float[] matrix = AppUtils.srgbToXyzMatrix[1];
                                        float linearY = (redL * matrix[0] + greenL * matrix[1] + blueL * matrix[2]) / 100.0F;
                                        // Y comes from linear channels weighted by row 1 of
                                        // srgbToXyzMatrix and divided by 100, then goes through
                                        // the CIE L* formula: the linear branch below 0.008856452
                                        // and the cube-root branch above it, giving a tone on
                                        // lStar's 0..100 scale.
                                        float tone = linearY <= 0.008856452F ? linearY * 903.2963F : (float) Math.cbrt(linearY) * 116.0F - 16.0F;
                                        float distance = Math.abs(lStar - tone);
                                        // A tone within 0.2 of lStar is a candidate. It is kept
                                        // only if the clipped color, measured again in CAM16,
                                        // differs by at most 1 from the same J and chroma at the
                                        // requested hue. Later accepted candidates replace earlier
                                        // ones.
                                        if (distance < 0.2F) {
                                            Cam16 closeToExact = Cam16.fromInt(colorStillInGamut);
                                            Cam16 projected = Cam16.fromJch(closeToExact.j, closeToExact.chroma, hueDegrees);
                                            float deltaJStar = closeToExact.jStar - projected.jStar;
                                            float aStar = closeToExact.aStar - projected.aStar;
                                            float bStar = closeToExact.bStar - projected.bStar;
                                            float deltaE = (float) (Math.pow(Math.sqrt(bStar * bStar + (aStar * aStar + deltaJStar * deltaJStar)), 0.63) * 1.41);
                                            if (deltaE <= 1.0F) {
                                                bestDeltaE = deltaE;
                                                bestLDelta = distance;
                                                bestCam = closeToExact;
                                            }
                                        }

                                        // The loop exits early only on an exact match in both
                                        // lightness and color difference; otherwise it runs to its
                                        // width limit.
                                        if (bestLDelta == 0.0F && bestDeltaE == 0.0F) {
                                            break;
                                        }

                                        // Tone rises with J, so a tone below the target raises the
                                        // lower bound.
                                        if (tone < lStar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    }

                                    // On the first pass, a hit at the original chroma is used
                                    // directly and the labeled break leaves the whole lStar block.
                                    // A miss starts the chroma bisection at half the original
                                    // chroma.
                                    if (firstPass) {
                                        if (bestCam != null) {
                                            color = bestCam.toInt(CamViewingConditions.DEFAULT);
                                            break applyLStar;
                                        }

                                        chroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                        firstPass = false;
                                    } else {
                                        // A miss lowers the upper chroma bound and a hit is
                                        // remembered and raises the lower bound, so the search
                                        // settles on the highest tried chroma that still meets
                                        // lStar.
                                        if (bestCam == null) {
                                            highChroma = chroma;
                                        } else {
                                            answer = bestCam;
                                            lowChroma = chroma;
                                        }

                                        chroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                    }
                                }

                                // If no chroma produced a match, this falls back to the gray of
                                // that lightness from labToArgb.
                                if (answer == null) {
                                    color = AppUtils.labToArgb(lStar);
                                } else {
                                    color = answer.toInt(CamViewingConditions.DEFAULT);
                                }
                            } else {
                                color = AppUtils.labToArgb(lStar);
                            }
                        }

                        // Masking with 16777215 keeps the low 24 color bits, and the scaled alpha
                        // goes into the top byte. For example, alphaMod 128 with color 0xFF336699
                        // gives 0x80336699.
                        color = alphaMod << 24 | color & 16777215;
                    }

                    int newSize = tmpColorsSize + 1;
                    // Growth starts only after 20 items. The new size is 8 when at most 4 entries
                    // are held, otherwise double, so the 21st item grows both arrays to 40.
                    if (newSize > tmpColors.length) {
                        int[] tmpColors2 = new int[tmpColorsSize <= 4 ? 8 : tmpColorsSize * 2];
                        //Copies an array from the specified source array, beginning at the specified position, to the specified position of the destination array.
                        System.arraycopy(tmpColors, 0, tmpColors2, 0, tmpColorsSize);
                        tmpColors = tmpColors2;
                    }
                    tmpColors[tmpColorsSize] = color;
                    if (newSize > tmpStateList.length) {
                        int[][] tmpStateListDst = new int[tmpColorsSize <= 4 ? 8 : tmpColorsSize * 2][];
                        System.arraycopy(tmpStateList, 0, tmpStateListDst, 0, tmpColorsSize);
                        tmpStateList = tmpStateListDst;
                    }

                    tmpStateList[tmpColorsSize] = stateSet;
                    tmpColorsSize = newSize;
                }
            }

            // Copies exactly tmpColorsSize entries; a selector without items yields empty arrays.
            int[] colors = new int[tmpColorsSize];
            int[][] stateList = new int[tmpColorsSize][];
            System.arraycopy(tmpColors, 0, colors, 0, tmpColorsSize);
            System.arraycopy(tmpStateList, 0, stateList, 0, tmpColorsSize);
            return new ColorStateList(stateList, colors);
        } else {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
    }

}
