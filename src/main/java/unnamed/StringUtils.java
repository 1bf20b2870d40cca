/*
 * Groups small static helpers: string joining, StringBuilder appends, switch tables that turn
 * 1-based int constants into names, indices, codes or flags, and a few log or context calls. Every
 * switch table except errorCodeName ends in throw null, so a value outside its cases throws
 * NullPointerException. The helpers that take a StringBuilder append to the caller's builder, and
 * those that return a String return the builder's entire content.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.util.FieldInfo;

public abstract class StringUtils {

    /**
     * Uses +, so a null argument becomes the text "null".
     */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** sb with a and b appended, as a String. */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /**
     * new StringBuilder(a) throws NullPointerException for a null a, while a null b or c appends
     * "null".
     */
    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Maps 1 to 9 to constraint names, for example 1 to "NONE" and 9 to "CENTER_Y".
     */
    public static String describeConstraint(int constraint) {
        switch (constraint) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    /**
     * copyIdSequence reads the first entries of this table.
     */
    public static final int[] ID_SEQUENCE = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};

    public static final int DEFAULT_LEVEL = 3;

    /**
     * Turns a 1-based constant into a 0-based index, for example 5 to 4. 0 throws
     * NullPointerException, and negative values pass through minus one.
     */
    public static int toZeroBased(int constant) {
        if (constant == 0) throw null;
        return constant - 1;
    }

    /**
     * Maps 1 to 18 to error names, for example 2 to "PROTOCOL_ERROR". Any other code returns the
     * four-letter string "null", not a null reference.
     */
    public static String errorCodeName(int code) {
        switch (code) {
            case 1:
                return "NO_ERROR";
            case 2:
                return "PROTOCOL_ERROR";
            case 3:
                return "INVALID_STREAM";
            case 4:
                return "UNSUPPORTED_VERSION";
            case 5:
                return "STREAM_IN_USE";
            case 6:
                return "STREAM_ALREADY_CLOSED";
            case 7:
                return "INTERNAL_ERROR";
            case 8:
                return "FLOW_CONTROL_ERROR";
            case 9:
                return "STREAM_CLOSED";
            case 10:
                return "FRAME_TOO_LARGE";
            case 11:
                return "REFUSED_STREAM";
            case 12:
                return "CANCEL";
            case 13:
                return "COMPRESSION_ERROR";
            case 14:
                return "CONNECT_ERROR";
            case 15:
                return "ENHANCE_YOUR_CALM";
            case 16:
                return "INADEQUATE_SECURITY";
            case 17:
                return "HTTP_1_1_REQUIRED";
            case 18:
                return "INVALID_CREDENTIALS";
            default:
                return "null";
        }
    }

    /**
     * For example, count 3 gives {1, 2, 3}. A count above 18 makes arraycopy throw, and a negative
     * count fails at the array allocation.
     */
    public static int[] copyIdSequence(int count) {
        int[] ids = new int[count];
        System.arraycopy(StringUtils.ID_SEQUENCE, 0, ids, 0, count);
        return ids;
    }

    public static final void logException(int requestId, Exception e) {
        Log.isLoggable("PriorityExecutor", 6);
    }

    public static boolean isNotNull(final Object obj) { return obj != null; }

    public static void touchRuntime() { AppContext.getInstance().getEnvironment(); }

    /** Makes sure the app's context holder exists before a monitor report reads it. */
    public static void init() { AppContext.getInstance(); }

    /** A throwable escaped the main looper; the monitor restarts the loop after this. */
    public static void onLoopCrash() { Log.w("MonitorSDK", "main looper crashed, restarting it"); }

    /**
     * 1 and 4 give true; 2 and 3 give false.
     */
    public static boolean isPositiveStatus(int status) {
        switch (status) {
            case 1: return true;
            case 2: case 3: return false;
            case 4: return true;
            default: throw null;
        }
    }

    /**
     * Odd states 1 and 3 give true; even states 2 and 4 give false.
     */
    public static boolean isAlternateState(int state) {
        switch (state) {
            case 1: return true;
            case 2: return false;
            case 3: return true;
            case 4: return false;
            default: throw null;
        }
    }

    /**
     * 1 to 12 map to one less (0 to 11); 13, 14 and 15 map to 20, 30 and 1000.
     */
    public static int toIndex(int direction) {
        switch (direction) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 4;
            case 6: return 5;
            case 7: return 6;
            case 8: return 7;
            case 9: return 8;
            case 10: return 9;
            case 11: return 10;
            case 12: return 11;
            case 13: return 20;
            case 14: return 30;
            case 15: return 1000;
            default: throw null;
        }
    }

    /**
     * 1 maps to 0, 2 to 6 all map to 1, 7 to 2, 8 to 3, then 9 to 17 map to 5 to 13, and 18 maps
     * to -1. No case yields 4.
     */
    public static int toLevelIndex(int level) {
        switch (level) {
            case 1: return 0;
            case 2: case 3: case 4: case 5: case 6: return 1;
            case 7: return 2;
            case 8: return 3;
            case 9: return 5;
            case 10: return 6;
            case 11: return 7;
            case 12: return 8;
            case 13: return 9;
            case 14: return 10;
            case 15: return 11;
            case 16: return 12;
            case 17: return 13;
            case 18: return -1;
            default: throw null;
        }
    }

    /**
     * 1 stays 1; 2 and 3 map to 400, 4 to 500 and 5 to 404.
     */
    public static int toHttpStatus(int mode) {
        switch (mode) {
            case 1: return 1;
            case 2: return 400;
            case 3: return 400;
            case 4: return 500;
            case 5: return 404;
            default: throw null;
        }
    }

    /**
     * Returns one fixed message for each type from 1 to 5.
     */
    public static String messageFor(int type) {
        switch (type) {
            case 1: return "未知错误";
            case 2: return "传入非统跳URL";
            case 3: return "调用URL参数错误";
            case 4: return "统跳配置没有生成";
            case 5: return "未找到对应的target实现";
            default: throw null;
        }
    }

    /**
     * Only 1, 2 and 7 have indices (0, 1 and 2); every other value from 3 to 18 gives -1.
     */
    public static int toStateIndex(int state) {
        switch (state) {
            case 1: return 0;
            case 2: return 1;
            case 3: case 4: case 5: case 6: return -1;
            case 7: return 2;
            case 8: case 9: case 10: case 11: case 12:
            case 13: case 14: case 15: case 16: case 17:
            case 18: return -1;
            default: throw null;
        }
    }

    /**
     * 1, 9 and 13 to 17 give -1. The other eleven values map onto 1 to 11, each result used
     * exactly once, for example 5 to 8 and 11 to 3.
     */
    public static int toWireIndex(int dataType) {
        switch (dataType) {
            case 1: return -1;
            case 2: return 1;
            case 3: return 2;
            case 4: return 4;
            case 5: return 8;
            case 6: return 9;
            case 7: return 6;
            case 8: return 7;
            case 9: return -1;
            case 10: return 11;
            case 11: return 3;
            case 12: return 5;
            case 13: return -1;
            case 14: return -1;
            case 15: return -1;
            case 16: return -1;
            case 17: return -1;
            case 18: return 10;
            default: throw null;
        }
    }

    /**
     * Drops start characters from the front and trimEnd characters from the end. For example,
     * trimEnd 2 and start 1 on "abcdef" give "bcd". Throws StringIndexOutOfBoundsException when
     * start exceeds the length minus trimEnd.
     */
    public static String substringRange(int trimEnd, int start, String str) {
        return str.substring(start, str.length() - trimEnd);
    }

    /**
     * Builds prefix, a, suffix, b in that order, so (3, 4, "w=", ",h=") gives "w=3,h=4".
     */
    public static String joinWithNumbers(int a, int b, String prefix, String suffix) {
        return new StringBuilder(prefix).append(a).append(suffix).append(b).toString();
    }

    public static String joinWithNumber(int n, String prefix, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix).toString();
    }

    /**
     * Appends a space, then the view, its adapter, its layout manager and its context, each
     * through toString.
     */
    public static String appendExceptionLabel(RecyclerView v, StringBuilder sb) {
        // RecyclerView.exceptionLabel() is package-private; this is its text.
        sb.append(" " + v + ", adapter:" + v.getAdapter() + ", layout:" + v.getLayoutManager() + ", context:" + v.getContext());
        return sb.toString();
    }

    public static String appendFieldName(FieldInfo f, StringBuilder sb, String suffix) {
        sb.append(f.getName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The fragment is appended through its toString; a null fragment appends "null".
     */
    public static String appendFragment(String prefix, Fragment frag, String suffix) {
        return new StringBuilder(prefix).append(frag).append(suffix).toString();
    }

    public static String concatPair(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    /**
     * Unlike concatPair and concatQuad, which pass a to new StringBuilder, + accepts a null a.
     */
    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatQuad(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Float text follows StringBuilder.append(float), so 2f appends "2.0" and 1.5f appends "1.5".
     */
    public static String appendFloat(StringBuilder sb, float val, String suffix) {
        sb.append(val);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendInt(StringBuilder sb, int val, String suffix) {
        sb.append(val);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendTriple(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * A null exception message appends "null". The whole builder, not just the message, is logged
     * at error level under tag.
     */
    public static void logWithMessage(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        com.tencent.mm.opensdk.utils.Log.e(tag, sb.toString());
    }

    /**
     * Appends a and b to sb and returns its whole content, not just the appended part.
     */
    public static String appendToString(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
