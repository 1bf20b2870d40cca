/*
 * Holds the mini-program fields of a share or open request, with keys mapped by Gson and
 * Serializable so it can travel as an Intent extra; the static helpers turn the type string into a
 * number and decide whether a record can be used.
 */
package com.soltabex.share;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MiniExtraData implements Serializable {
    @SerializedName("programType")
    public String miniProgramType;
    @SerializedName("programUsername")
    public String userName;
    @SerializedName("programPath")
    public String path;
    @SerializedName("programImagePath")
    public String programImagePath;

    public MiniExtraData(String miniProgramType, String userName, String path, String programImagePath) {
        this.miniProgramType = miniProgramType;
        this.userName = userName;
        this.path = path;
        this.programImagePath = programImagePath;
    }

    /**
     * Parses the type string as a decimal integer; null, empty or non-numeric input is caught and
     * gives 0, so "2" gives 2 and "x" gives 0.
     */
    public static Integer getIntType(String miniProgramType) {
        Integer type = 0;
        try {
            type = Integer.parseInt(miniProgramType);
        } catch (Exception e) {
            // non-numeric types fall back to 0
        }
        return type;
    }

    /**
     * A record counts only when it exists and its user name is non-empty; the type, path and image
     * path may still be null.
     */
    public static boolean isLegal(MiniExtraData miniExtraData) {
        return miniExtraData != null && !TextUtils.isEmpty(miniExtraData.userName);
    }

}
