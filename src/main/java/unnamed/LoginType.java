/*
 * Enumerates login methods, each carrying a code equal to its position from 0 to 10.
 */
package unnamed;

import java.io.Serializable;

public enum LoginType implements Serializable {
    NORMAL(0),
    QQ(1),
    SINA(2),
    TECENT_WEIBO(3),
    WEIXIN(4),
    REGISTER(5),
    USERNAME(6),
    MOBILE(7),
    EMAIL(8),
    SMS(9),
    NONE(10);
    public final int code;

    private LoginType(int code) {
        this.code = code;
    }

    /**
     * Uses a separate numbering from code, so it does not round-trip: QQ.code is 1, but
     * fromCode(1) returns USERNAME. Codes 0, 1, 2, 3, 11, 101, 102 and 103 are mapped, and any
     * other code gives NORMAL.
     */
    public static LoginType fromCode(int code) {
        if (code == 0) {
            return NONE;
        } else if (code == 1) {
            return USERNAME;
        } else if (code == 2) {
            return MOBILE;
        } else if (code == 3) {
            return EMAIL;
        } else if (code == 11) {
            return SMS;
        } else if (code == 101) {
            return QQ;
        } else if (code == 102) {
            return WEIXIN;
        } else if (code == 103) {
            return SINA;
        } else {
            return NORMAL;
        }
    }
}
