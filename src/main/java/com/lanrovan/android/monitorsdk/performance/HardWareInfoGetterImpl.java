/*
 * Estimates how capable the device's hardware is. It gathers the CPU model, core count and
 * frequencies, the GPU renderer name and clock, heap limits and screen metrics, and turns each
 * into a score: mostly on a 0–10 scale, with the GPU score reaching 20. The GPU name and vendor
 * can only be read from a live GL context, so getGpuInfo attaches a hidden 1x1 GLSurfaceView whose
 * renderer records them on the GL thread, detaches the view and asks the PerformanceMonitor to
 * evaluate again. Probed CPU and GPU values are cached in a plain-text file, one value per line,
 * which the constructor reads back so that later runs skip the GL probe. Values are also copied
 * into the monitor's DeviceInfo fields as they are found.
 */
package com.lanrovan.android.monitorsdk.performance;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.performance.data.DeviceInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The probed values live in mutable fields shared between the caller's thread and the GL thread
 * that fills in the renderer strings. Most scores are computed fresh on each call; mCPUModelScore
 * and mGpuFreq keep their last computed values.
 */
public class HardWareInfoGetterImpl implements HardWareInfoGetter {
    /**
     * Zero means not yet known. getCpuCore fills it from the runtime on first use, and the cache
     * file can preset it.
     */
    private int mCpuCount = 0;

    /**
     * Highest per-core maximum found by getMaxCpuFreq after dividing the sysfs reading by
     * 1,000,000; it can also be restored from the cache file.
     */
    private float mCpuMaxFreq;

    /**
     * Result of the last getCpuBrand run: either a tier index from mCpuScoreAry or the fallback
     * estimate when no tier above zero matched.
     */
    private int mCPUModelScore;

    /**
     * Set only when the probe view was added as its own window, so that onSurfaceCreated knows to
     * remove it through the window manager.
     */
    private WindowManager mWindowManager;

    private OnlineGLSurfaceView mOnlineGLSurfaceView;

    /**
     * GPU maximum frequency after dividing the raw sysfs value by 1,000,000. Zero means unknown,
     * in which case getGpuScore may store a per-model default here.
     */
    private long mGpuFreq;

    /**
     * The renderer and vendor strings come from GL. They are written on the GL thread by
     * onSurfaceCreated or read back from the cache. getGpuScore polls mGpuName, and for one
     * renderer family it overwrites mGpuBrand with a fixed label.
     */
    protected String mGpuBrand;

    protected String mGpuName;

    /**
     * Decor view the probe was added to on the Activity route; when this route is used,
     * mWindowManager is left null.
     */
    private ViewGroup mViewGroup;

    /**
     * True once the cache file has been read or written. It makes getGpuInfo skip the probe and
     * saveCpuAndGpuInfo skip rewriting.
     */
    private boolean mIsGpuFileExist;

    /**
     * Absolute path of the cache file, under the app's files directory when one is available.
     */
    private String mFileGPUinfo;

    private int mWidth;

    private int mHeight;

    /**
     * Display density captured at construction and used by getScreenScore.
     */
    private float mDesty;

    /**
     * Each tier string is a comma-joined list of chip model names, and its index in mCpuScoreAry
     * is the score. Matching is a substring search on the whole string, so commas do not act as
     * boundaries.
     */
    protected String mCpuScore10 = "MSM8996,MSM8996PRO,,MSM8996 PRO,MSM8994,EXYNOS8890,EXYNOS7420";

    protected String mCpuScore9 = "MSM8946,MSM8956,MSM8992,HI3650";

    protected String mCpuScore8 = "APQ8084,MSM8084,MSM8953,HI3630,EXYNOS5433,HI3635,EXYNOS5";

    protected String mCpuScore7 = "MSM8X74,MSM8X74AA,MSM8X74AB,MSM8X74AC,MSM8674,MSM8274,MSM8074,EXYNOS5430,EXYNOS7870,EXYNOS7580,EXYNOS5433,MT679X,MT6797T,MT6797,EXYNOS5420,UNIVERSAL5420";

    protected String mCpuScore6 = "MT675X,MT6795,MT6755,MT6752,MT6753,EXYNOS5800,EXYNOS5422,EXYNOS5410,MSM8952,MSM8940,PXA1936,HI6210SFT";

    protected String mCpuScore5 = "EXYNOS5260,EXYNOS5250,MT6750,MT6735,MSM8939V2,MSM8937,MSM8929,APQ8064,MSM8917,EXYNOS52,K3V2+,REDHOOKBAY,PXA1908,SC9860,HI6620OEM";

    protected String mCpuScore4 = "MT6595,MT6592,MT6582,MSM8936,MSM8909,MSM8909V2,MSM8916V2,MSM8208,MSM8960T,MSM8260A,MSM8660A,MSM8960,MSM8X12,MSM8X10,MSM8X30,LC1860";

    protected String mCpuScore3 = "K3V2E,K3V2,MT6589,EXYNOS4210,EXYNOS4212,MSM8X25Q,MSM8X26,PXA1088,PXA1L88";

    protected String mCpuScore2 = "MSM8260,MSM8660,MSM8625,MSM8225,MSM8655,APQ8055,MSM7230,MSM7630,EXYNOS3475,EXYNOS3110";

    protected String mCpuScore1 = "MSM8255T,MSM8655T,MSM7627A,MSM7227A,MSM7627T,MSM7227T,MT6577T,MT6572M,MT6515M,MT6575,QSD8650,QSD8250,OMAP4470,SP8810,SC8810";

    protected String mCpuScore0 = "MT6516,MT6573,MT6513,S5PC100,S5L8900,HI3611,HI3620,OMAP4460,OMAP4440,OMAP4430";

    protected String mCpuName;

    protected String mCpuBrand;

    private float mCpuMinFreq;

    /**
     * Field initializers run in declaration order, so the tier strings above are already set when
     * this array is built. Index i holds the models that score i, from 0 to 10.
     */
    private String[] mCpuScoreAry = {
            mCpuScore0,
            mCpuScore1,
            mCpuScore2,
            mCpuScore3,
            mCpuScore4,
            mCpuScore5,
            mCpuScore6,
            mCpuScore7,
            mCpuScore8,
            mCpuScore9,
            mCpuScore10};

    /**
     * Per-core maximum frequencies in the same units as mCpuMaxFreq. The array is handed to the
     * device info by reference, so later writes show up there too. A core whose file is missing
     * keeps 0.
     */
    private float[] mCpuFreqArray;

    private PerformanceMonitor mPerformanceMonitor;

    private Object mObject = new Object();

    /**
     * Fills in the screen metrics, then either loads the cached CPU/GPU values or, only below API
     * level M, starts the GL probe. The cache is read line by line in the exact order
     * saveCpuAndGpuInfo writes it. Once the file runs out, readLine returns null: string fields
     * become null and numeric fields keep their current values.
     */
    public HardWareInfoGetterImpl(PerformanceMonitor monitor, Context context) {
        mPerformanceMonitor = monitor;
        // Without resources the metrics stay 0, and the device info below still receives those
        // zeros.
        if (context.getResources() != null) {
            mDesty = context.getResources().getDisplayMetrics().density;
            mWidth = context.getResources().getDisplayMetrics().widthPixels;
            mHeight = context.getResources().getDisplayMetrics().heightPixels;

        }
        mPerformanceMonitor.mDeviceInfo.screenHeght = mHeight;
        mPerformanceMonitor.mDeviceInfo.screenWidth = mWidth;
        mPerformanceMonitor.mDeviceInfo.density = mDesty;

        // When getFilesDir returns null, the path falls back to the SDK's shared property
        // directory.
        File dir = context.getFilesDir();
        if (null != dir) {
            mFileGPUinfo = dir.getAbsolutePath() + "/cpugpuinfo";
        } else {
            mFileGPUinfo = MonitorSDK.sPropertyFilePath
                    + "/cpugpuinfo";
        }

        File fileGPUInfo = new File(mFileGPUinfo);
        if (!fileGPUInfo.exists()) {
            // On API level M and above the probe is left to a later getGpuInfo call, which can
            // attach it to an Activity's decor view.
            if (PerformanceMonitor.sApiLevel < Build.VERSION_CODES.M) {
                getGpuInfo(context);
            }
        } else {
            // The flag is set before parsing, so a later getGpuInfo will not start a probe even if
            // parsing fails partway.
            mIsGpuFileExist = true;
            try {
                FileReader reader = new FileReader(fileGPUInfo);
                BufferedReader bufferedReader = new BufferedReader(reader);
                mCpuBrand = bufferedReader.readLine();
                mCpuName = bufferedReader.readLine();
                String cpuCount = bufferedReader.readLine();
                if (null != cpuCount) {
                    // A non-numeric line throws, and the outer catch abandons all remaining lines.
                    mCpuCount = Integer.parseInt(cpuCount);
                }
                String cpuMaxFreq = bufferedReader.readLine();
                if (null != cpuMaxFreq) {
                    mCpuMaxFreq = Float.parseFloat(cpuMaxFreq);
                }
                mGpuName = bufferedReader.readLine();
                mGpuBrand = bufferedReader.readLine();

                String gpuFreq = bufferedReader.readLine();
                if (null != gpuFreq) {
                    mGpuFreq = Long.parseLong(gpuFreq);
                }
                // The status bar height is stored on the monitor rather than in this class.
                String statusbarH = bufferedReader.readLine();
                if (null != statusbarH) {
                    mPerformanceMonitor.mStatusBarHeight = Integer.parseInt(statusbarH);
                }
                String cpuMinFreq = bufferedReader.readLine();
                if (null != cpuMinFreq) {
                    mCpuMinFreq = Float.parseFloat(cpuMinFreq);
                }
                // The last line is the comma-separated list of per-core frequencies.
                String cpuAllFreq = bufferedReader.readLine();
                if (null == mCpuFreqArray) {
                    // Sized by getCpuCore, which returns the core count read above if there was
                    // one, and otherwise the runtime's processor count.
                    mCpuFreqArray = new float[getCpuCore()];
                    mPerformanceMonitor.mDeviceInfo.cpuFreqArray = mCpuFreqArray;
                }
                mPerformanceMonitor.mDeviceInfo.cpuMinFreq = mCpuMinFreq;

                if (null != cpuAllFreq) {
                    try {
                        // If the list holds more entries than the array, the index overflow is
                        // caught here and the entries already stored are kept. With fewer entries,
                        // the remaining slots stay 0.
                        String freqs[] = cpuAllFreq.split(",");
                        if (null != freqs && freqs.length > 0) {
                            for (int i = 0; i < freqs.length; i++) {
                                mCpuFreqArray[i] = Float.parseFloat(freqs[i]);
                            }
                        }

                    } catch (Exception e) {
                    }
                }
                mPerformanceMonitor.mDeviceInfo.gpuModel = mGpuName;
                mPerformanceMonitor.mDeviceInfo.gpuBrand = mGpuBrand;

                bufferedReader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the first tier index whose list contains cpuModel as a substring, or -1 if none
     * does. Tiers are scanned from 0 upward, so a short name found inside a lower tier's list wins
     * over an exact entry higher up, and an empty name matches tier 0.
     */
    public int calcCpuModelScore(String cpuModel) {
        for (int i = 0; i < mCpuScoreAry.length; i++) {
            if (mCpuScoreAry[i] != null && mCpuScoreAry[i].contains(cpuModel)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Case-insensitive substring match on Build.BRAND. The first two substrings give 10, the next
     * gives 8 and the following two give 7. Any other non-empty brand gives 5, and an empty one
     * gives 1.
     */
    @Override
    public int getBrandScore() {
        String brand = Build.BRAND.toLowerCase();
        if (TextUtils.isEmpty(brand)) {
            return 1;
        } else if (brand.contains("samsung") || brand.contains("google")) {
            return 10;
        } else if (brand.contains("huawei")) {
            return 8;
        } else if (brand.contains("xiaomi") || brand.contains("meizu")) {
            return 7;
        }

        return 5;
    }

    /**
     * Resolves the CPU model and brand, copies them to the device info and sets mCPUModelScore. A
     * cached name and brand are reused when both are non-empty; otherwise the model is derived
     * from Build.HARDWARE and the board platform property.
     */
    public void getCpuBrand() {
        String cpuModel = null;
        String hardWare = Build.HARDWARE.toUpperCase();
        int cpuScore = 0;
        // With no hardware string the score becomes 0, and neither the model nor the brand is
        // updated.
        if (TextUtils.isEmpty(hardWare)) {
            mCPUModelScore = cpuScore;
            return;
        }
        if (!TextUtils.isEmpty(mCpuName) && !TextUtils.isEmpty(mCpuBrand)) {
            cpuModel = mCpuName;
        } else {
            // For this hardware family the hardware string already names the chip once a vendor
            // word is stripped out.
            if (hardWare.contains("EXYNOS")) {
                cpuModel = hardWare.replace("SAMSUNG", "");
            } else {
                try {
                    // Build.getString is not public, so it is looked up reflectively to read the
                    // ro.board.platform property. Any failure leaves cpuModel null, which the
                    // hardware check below then handles.
                    Class<?> clazz = Class.forName("android.os.Build");
                    Method system = clazz.getDeclaredMethod("getString", String.class);
                    system.setAccessible(true);
                    cpuModel = (String) system.invoke(Build.class, "ro.board.platform");
                    // This platform value carries no model, so the more specific hardware string
                    // is used instead.
                    if (cpuModel != null && cpuModel.equals("mtk")) {
                        cpuModel = hardWare;
                    }
                } catch (Exception e) {
                }

                // Falls back to the hardware string when the platform value is missing, a
                // placeholder or one of the listed generic board names, provided the hardware
                // string has at least 4 characters.
                if (hardWare.length() >= 4 && (TextUtils.isEmpty(cpuModel)
                        || cpuModel.equals("unknown") || cpuModel.contains("samsungexynos") || cpuModel.contains("mrvl"))) {
                    cpuModel = hardWare;
                }
            }

            if (cpuModel != null) {
                cpuModel = cpuModel.toUpperCase();
            }
            // A null model returns early, leaving mCPUModelScore at its previous value and the
            // device info untouched.
            if (cpuModel == null) {
                return;
            } else if (cpuModel.contains("EXYNOS") || cpuModel.contains("SMDK") || cpuModel.contains("UNIVERSAL")) {
                mCpuBrand = "三星";
            } else if (cpuModel.contains("MSM") || cpuModel.contains("APQ") || cpuModel.contains("QSD")) {
                mCpuBrand = "高通";
            } else if (cpuModel.contains("REDHOOKBAY") || cpuModel.contains("MOOREFIELD") || cpuModel.contains("MERRIFIELD")) {
                mCpuBrand = "英特尔";
            } else if (cpuModel.contains("MT")) {
                mCpuBrand = "联发科";
            } else if (cpuModel.contains("OMAP")) {
                mCpuBrand = "德州仪器";
            } else if (cpuModel.contains("PXA")) {
                mCpuBrand = "Marvell";
            } else if (cpuModel.contains("HI") || cpuModel.contains("K3")) {
                mCpuBrand = "华为海思";
            } else if (cpuModel.contains("SP") || cpuModel.contains("SC")) {
                mCpuBrand = "展讯";
            } else if (cpuModel.contains("TEGRA") || cpuModel.contains("NVIDIA")) {
                mCpuBrand = "NVIDIA";
            } else if (cpuModel.startsWith("LC")) {
                mCpuBrand = "联芯科技";
            } else {
                mCpuBrand = hardWare;
            }


            mCpuName = cpuModel;
        }
        mPerformanceMonitor.mDeviceInfo.cpuBrand = mCpuBrand;
        mPerformanceMonitor.mDeviceInfo.cpuModel = mCpuName;
        // Exact tier lookup comes first; the two rewrites below retry with the wildcard form that
        // some tier entries use.
        mCPUModelScore = calcCpuModelScore(mCpuName);
        if (mCPUModelScore < 0 && mCpuName != null) {
            // Replaces the fifth character with X, so a name ending in 8974 after the three-letter
            // prefix becomes one ending in 8X74, which can then match a wildcard entry.
            if (mCpuName.startsWith("MSM") && mCpuName.length() > 5) {
                String newModel = mCpuName.substring(0, 4) + "X" + mCpuName.substring(5);
                mCPUModelScore = calcCpuModelScore(newModel);
            } else if (mCpuName.startsWith("MT")) {
                // Only a trailing digit is replaced: a name ending in 6595 becomes one ending in
                // 659X, while a name ending in a letter keeps its -1.
                char end = mCpuName.charAt(mCpuName.length() - 1);
                if (end >= '0' && end <= '9') {  //需要去掉结尾的数字
                    String newModel = mCpuName.substring(0, mCpuName.length() - 1) + "X";
                    mCPUModelScore = calcCpuModelScore(newModel);
                }
            }
        }

        // A tier match above 0 is final. Both -1 and a tier-0 match fall through to an estimate
        // from hardware family and core count.
        if (mCPUModelScore > 0) {
            return;
        }

        // Families are tested in order by substring. Within a family the score steps by
        // mPerformanceMonitor.mCpuProcessCount at 8, 4 and 2 cores; for example, hardware in this
        // first family with 4 cores scores 8. Hardware matching no family keeps 0.
        if (hardWare.contains("MSM") || hardWare.contains("EXYNOS") || hardWare.contains("QCOM") || hardWare.contains("QUALCOMM") || hardWare.contains("APQ")) {
            if (mPerformanceMonitor.mCpuProcessCount >= 8) {
                cpuScore = 10;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 4) {
                cpuScore = 8;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 2) {
                cpuScore = 5;
            } else {
                cpuScore = 3;
            }
        } else if (hardWare.contains("MOOREFIELD") || hardWare.contains("HI")) {
            if (mPerformanceMonitor.mCpuProcessCount >= 8) {
                cpuScore = 8;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 4) {
                cpuScore = 6;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 2) {
                cpuScore = 4;
            } else {
                cpuScore = 2;
            }
        } else if (hardWare.contains("MERRIFIELD") || hardWare.contains("CLOVERTRAIL") || hardWare.contains("REDHOOKBAY") || hardWare.contains("TEGRA") || hardWare.contains("NVIDIA") || hardWare.contains("K3")) {
            if (mPerformanceMonitor.mCpuProcessCount >= 8) {
                cpuScore = 7;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 4) {
                cpuScore = 5;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 2) {
                cpuScore = 4;
            } else {
                cpuScore = 2;
            }
        } else if (hardWare.contains("SMDK") || hardWare.contains("MT")) {
            if (mPerformanceMonitor.mCpuProcessCount >= 8) {
                cpuScore = 6;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 4) {
                cpuScore = 5;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 2) {
                cpuScore = 3;
            } else {
                cpuScore = 1;
            }
        } else if (hardWare.contains("PXA")) {
            if (mPerformanceMonitor.mCpuProcessCount >= 8) {
                cpuScore = 5;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 4) {
                cpuScore = 3;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 2) {
                cpuScore = 2;
            } else {
                cpuScore = 1;
            }
        } else if (hardWare.contains("SP") || hardWare.contains("SC") || hardWare.contains("OMAP")) {
            if (mPerformanceMonitor.mCpuProcessCount >= 8) {
                cpuScore = 4;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 4) {
                cpuScore = 2;
            } else if (mPerformanceMonitor.mCpuProcessCount >= 2) {
                cpuScore = 1;
            }
        }

        // Uses the monitor's mCpuMaxFreq, not this class's field. Any value below 2.5 costs one
        // point, so the 4-core example above ends at 7 with a 2.2 maximum.
        if (mPerformanceMonitor.mCpuMaxFreq < 2.5f) {
            cpuScore = cpuScore - 1;
        } else if (mPerformanceMonitor.mCpuMaxFreq < 2.0f) {
            cpuScore = cpuScore - 2;
        }

        // Clamps the result, so an unmatched hardware string that lost a point still ends at 0.
        if (cpuScore < 0) {
            cpuScore = 0;
        }

        mCPUModelScore = cpuScore;
    }

    /**
     * Zero is the unset marker, so the runtime's count is fetched once and then kept. A count
     * loaded from the cache takes precedence.
     */
    @Override
    public int getCpuCore() {
        if (mCpuCount == 0) {
            mCpuCount = Runtime.getRuntime().availableProcessors();
        }
        return mCpuCount;
    }

    /**
     * Reads mCpuCount directly without getCpuCore, so until the cache or getCpuCore has set it the
     * score is the default 2. For example, 6 cores give 8 and 3 cores give 4.
     */
    @Override
    public int getCpuCountScore() {
        int cpuScore = 2;
        if (mCpuCount >= 8) {
            cpuScore = 10;
        } else if (mCpuCount >= 6) {
            cpuScore = 8;
        } else if (mCpuCount >= 4) {
            cpuScore = 7;
        } else if (mCpuCount >= 2) {
            cpuScore = 4;
        }
        return cpuScore;
    }

    /**
     * Recomputes the model score through getCpuBrand on every call, so the result reflects the
     * current cached name and hardware string.
     */
    @Override
    public int getCpuModleCore() {
        getCpuBrand();
        return mCPUModelScore;
    }

    /**
     * Depth-first search for a GPU frequency file. It first recurses into each child directory
     * whose name contains the token and returns the first positive value. It then reads max_freq,
     * or max_gpuclk if that is absent, in path itself. The raw value is divided by 1,000,000, so
     * 600000000 becomes 600. Parse and I/O errors end the search with the current value, normally
     * 0.
     */
    public long getKgslFreq(String path) {
        long freq = 0;
        try {
            File kgslFile = new File(path);
            if (kgslFile != null && kgslFile.exists() && kgslFile.isDirectory()) {
                File files[] = kgslFile.listFiles();
                if (null == files) {
                    return 0;
                }
                for (int i = 0; i < files.length; i++) {
                    if (null != files[i] && files[i].getName().contains("kgsl") && files[i].isDirectory()) {
                        freq = getKgslFreq(files[i].getAbsolutePath());
                        if (freq > 0) {
                            return freq;
                        }
                    }
                }
            }
            // Reached when path is not a directory or when no matching child produced a positive
            // value.
            kgslFile = new File(path + "/max_freq");
            if (!kgslFile.exists()) {
                kgslFile = new File(path + "/max_gpuclk");
            }
            if (kgslFile != null && kgslFile.exists()) {
                FileReader reader = new FileReader(kgslFile);
                BufferedReader br = new BufferedReader(reader);
                String freqStr = br.readLine();
                if (null != freqStr) {
                    freq = Long.parseLong(freqStr);
                    if (freq > 0) {
                        // Non-positive readings are returned unchanged, and callers treat them as
                        // not found.
                        freq = freq / (1000 * 1000);
                    }
                }
                reader.close();
            }
        } catch (Exception e) {
        }
        return freq;
    }


    /**
     * Tries three sources in order and stops at the first positive result: fixed platform sysfs
     * files, then the devfreq class directory, then a recursive scan of the devices tree through
     * getKgslFreq.
     */
    public long getGpuFreq() {
        long freq = 0;
        try {
            File file = new File("/sys/devices/platform/gpusysfs/gpu_max_clock");
            if (!file.exists()) {
                file = new File("/sys/devices/platform/gpusysfs/max_freq");
            }
            if (file.exists()) {
                FileReader reader = new FileReader(file);
                BufferedReader br = new BufferedReader(reader);
                String freqStr = br.readLine();
                if (null != freqStr) {
                    freq = Long.parseLong(freqStr);
                    if (freq > 0) {
                        freq = freq / (1000 * 1000);
                    }
                }
                reader.close();
                if (freq > 0) {
                    return freq;
                }
            }
            String gpuSysfs = "/sys/class/devfreq/";
            File kgslFile;
            File gpuSysfsFile = new File(gpuSysfs);
            if (gpuSysfsFile.exists() && gpuSysfsFile.isDirectory()) {
                File files[] = gpuSysfsFile.listFiles();
                if (null == files) {
                    return 0;
                }
                // Only the first devfreq entry whose name contains the token is read; the break
                // skips the rest even if that entry yields 0.
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().contains("kgsl")) {
                        kgslFile = new File(files[i].getAbsolutePath() + "/max_freq");
                        if (!kgslFile.exists()) {
                            kgslFile = new File(files[i].getAbsolutePath() + "/max_gpuclk");
                        }
                        if (kgslFile != null && kgslFile.exists()) {
                            FileReader reader2 = new FileReader(kgslFile);
                            BufferedReader br2 = new BufferedReader(reader2);
                            String freqStr2 = br2.readLine();
                            if (null != freqStr2) {
                                freq = Long.parseLong(freqStr2);
                                if (freq > 0) {
                                    freq = freq / (1000 * 1000);
                                }
                            }
                            reader2.close();
                        }
                        break;
                    }

                }
            }
        } catch (Exception e) {
        }
        // Also reached when an exception cut the earlier steps short with nothing found.
        if (freq == 0) {
            freq = getKgslFreq("/sys/devices/");
        }

        return freq;
    }

    /**
     * Starts an asynchronous GL probe by attaching a 1x1 GLSurfaceView; the renderer strings
     * arrive later in onSurfaceCreated. Does nothing once the cache has been loaded or written.
     */
    @Override
    public void getGpuInfo(Context context) {
        if (mIsGpuFileExist) {
            return;
        }

        // On API level M and above with an Activity, the view is added fully transparent to the
        // decor view rather than as a separate window. onSurfaceCreated later removes it on the UI
        // thread.
        if (PerformanceMonitor.sApiLevel >= Build.VERSION_CODES.M && context instanceof Activity) {
            mViewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            mOnlineGLSurfaceView = new OnlineGLSurfaceView(context);
            mOnlineGLSurfaceView.setAlpha(0);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, 1);
            mViewGroup.addView(mOnlineGLSurfaceView, params);
            return;
        }


        // Otherwise the probe gets its own focusless 1x1 window of type TYPE_PHONE. If adding it
        // fails, the exception is dropped and mGpuName stays null, and getGpuScore then returns 0.
        try {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.height = 1;
            mLayoutParams.width = 1;
            mLayoutParams.format = PixelFormat.RGBA_8888;
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

            mOnlineGLSurfaceView = new OnlineGLSurfaceView(context);
            mWindowManager.addView(mOnlineGLSurfaceView, mLayoutParams);

        } catch (Exception e) {
        }

    }

    /**
     * Maps the renderer name to a score. The family is chosen by substring, then the model by
     * further substrings checked in order, so earlier checks shadow later ones. Each branch also
     * supplies a default frequency, used only when none was probed. That default is stored in
     * mGpuFreq and copied to the device info as the GPU maximum frequency.
     */
    @Override
    public int getGpuScore() {
        int score = 0;
        // Give the GL renderer a short moment to report the GPU name
        if (mGpuName == null) {
            // Waits for at most 100 sleeps of 1 ms for the GL thread. If the name is still null
            // afterwards, the score stays 0.
            int waitTime = 0;
            try {
                while (mGpuName == null && waitTime < 100) {
                    Thread.sleep(1);
                    waitTime++;
                }
            } catch (Exception e) {
            }
        }

        // Works on a local copy so that the per-model defaults never overwrite a real reading; the
        // copy is written back only when mGpuFreq is 0.
        long freq = mGpuFreq;
        if (mGpuName != null) {
            if (mGpuName.contains("Adreno")) {
                // For this family the vendor string from GL is replaced with a fixed brand label.
                mGpuBrand = "高通";
                // The broad two-digit test makes this branch catch any name containing that pair
                // before the later model checks run.
                if (mGpuName.contains("530") || mGpuName.contains("53") || mGpuName.startsWith("Adreno (TM) 5") || mGpuName.startsWith("Adreno (TM) 6")) {
                    score = 19;
                    // Uses this class's mCpuMaxFreq, which is 0 until getMaxCpuFreq runs or the
                    // cache supplies it.
                    if (mCpuMaxFreq > 1.5f) {
                        score++;
                        if (freq == 0) {
                            freq = 624;
                        }
                    } else {
                        if (freq == 0) {
                            freq = 510;
                        }
                    }
                } else if (mGpuName.contains("430")) {
                    score = 18;
                    if (freq == 0) {
                        freq = 650;
                    }

                } else if (mGpuName.contains("420") || mGpuName.contains("418")) {
                    score = 16;
                    if (freq == 0) {
                        freq = 600;
                    }
                } else if (mGpuName.contains("510") || mGpuName.contains("506") || mGpuName.contains("505")) {
                    score = 15;
                    if (freq == 0) {
                        freq = 500;
                    }
                } else if (mGpuName.contains("330")) {
                    score = 14;
                    if (mCpuMaxFreq > 2.3f) {
                        score = 15;
                        if (freq == 0) {
                            freq = 578;
                        }
                    } else {
                        if (freq == 0) {
                            freq = 450;
                        }
                    }
                } else if (mGpuName.contains("405")) {
                    score = 14;
                    if (freq == 0) {
                        freq = 550;
                    }
                } else if (mGpuName.contains("320")) {
                    score = 13;
                    if (freq == 0) {
                        freq = 400;
                    }
                } else if (mGpuName.contains("225")) {
                    score = 11;
                    if (freq == 0) {
                        freq = 400;
                    }
                } else if (mGpuName.contains("305") || mGpuName.contains("306") || mGpuName.contains("308")) {
                    score = 10;
                    if (freq == 0) {
                        freq = 400;
                    }
                } else if (mGpuName.contains("220")) {
                    score = 8;
                    if (freq == 0) {
                        freq = 266;
                    }
                } else if (mGpuName.contains("205") || mGpuName.contains("203")) {
                    score = 6;
                    if (freq == 0) {
                        freq = 266;
                    }
                } else if (mGpuName.contains("200")) {
                    score = 5;
                    if (freq == 0) {
                        freq = 133;
                    }
                } else if (mGpuName.startsWith("Adreno 5") || mGpuName.startsWith("Adreno 6")) {
                    score = 20;
                    if (freq == 0) {
                        freq = 624;
                    }
                } else if (mGpuName.startsWith("Adreno 4")) {
                    score = 14;
                    if (freq == 0) {
                        freq = 500;
                    }
                } else if (mGpuName.startsWith("Adreno 3")) {
                    score = 10;
                    if (freq == 0) {
                        freq = 400;
                    }
                }

            } else if (mGpuName.contains("Mali")) {
                // Case-changed copy of the hardware string, used by one model branch below.
                String hardWare = Build.HARDWARE.toLowerCase();

                if (mGpuName.contains("400 MP")) {
                    score = 7;
                    if (freq == 0) {
                        freq = 450;
                    }
                } else if (mGpuName.contains("400")) {
                    score = 4;
                    // For this model a probed frequency refines the score: above 400 gives 5,
                    // otherwise 4. The default frequency is filled in only when nothing was
                    // probed.
                    if (freq > 400) {
                        score = 5;
                    } else if (freq <= 200) {
                        score = 4;
                        if (freq == 0) {
                            freq = 266;
                        }
                    }

                } else if (mGpuName.contains("450")) {
                    score = 5;
                    if (freq > 650) {
                        score = 6;
                    } else if (freq > 550) {
                        score = 5;
                    } else if (freq == 0) {
                        freq = 600;
                    }

                } else if (mGpuName.contains("T624")) {
                    score = 12;
                    if (freq == 0) {
                        freq = 600;
                    }
                } else if (mGpuName.contains("T678")) {
                    score = 15;
                    if (freq == 0) {
                        freq = 600;
                    }
                } else if (mGpuName.contains("T628")) {
                    score = 11;
                    // Several branches refine the score by CPU model substrings read from
                    // mCpuName, so they depend on getCpuBrand or the cache having set it.
                    if (mCpuName.contains("5420")) {
                        score = 14;
                        if (freq == 0) {
                            freq = 533;
                        }
                    } else if (mCpuName.contains("5422")) {
                        score = 14;
                        if (freq == 0) {
                            freq = 533;
                        }
                    } else {
                        if (mCpuName.contains("5430") || mCpuName.contains("5800")) {
                            score = 15;
                            if (freq == 0) {
                                freq = 600;
                            }
                        } else {
                            score = 13;
                            if (freq == 0) {
                                freq = 500;
                            }
                        }
                    }
                } else if (mGpuName.contains("T604")) {
                    score = 9;
                    if (freq == 0) {
                        freq = 533;
                    }
                } else if (mGpuName.contains("T760")) {
                    score = 14;

                    if (hardWare.contains("7420")) {
                        score = 16;
                        if (freq == 0) {
                            freq = 782;
                        }
                    } else if (hardWare.contains("5433")) {
                        score = 15;
                        if (freq == 0) {
                            freq = 700;
                        }
                    } else {
                        if (hardWare.contains("MT667")) {
                            if (freq == 0) {
                                freq = 500;
                            }
                            score = 14;
                        } else {
                            if (freq == 0) {
                                freq = 500;
                            }
                        }
                    }
                } else if (mGpuName.contains("T720")) {
                    score = 12;
                    if (mCpuName.contains("7580") || mCpuName.contains("EXYNOS")) {
                        score = 15;
                        if (freq == 0) {
                            freq = 668;
                        }
                    } else if (mCpuName.contains("MT6675") || mCpuName.contains("MT6753")) {
                        score = 14;
                        if (freq == 0) {
                            freq = 700;
                        }
                    } else if (mCpuName.contains("MT6673") || mCpuName.contains("MT")) {
                        score = 13;
                        if (freq == 0) {
                            freq = 400;
                        }
                    } else {
                        if (freq == 0) {
                            freq = 600;
                        }
                    }

                } else if (mGpuName.contains("T880 MP")) {
                    if (mCpuName.contains("EXYNOS88") || mCpuName.contains("EXYNOS")) {
                        score = 18;
                        if (freq == 0) {
                            freq = 650;
                        }
                    } else if (mCpuName.contains("MT679")) {
                        score = 17;
                        if (freq == 0) {
                            freq = 900;
                        }
                    } else if (mCpuName.contains("MT6797T")) {
                        score = 16;
                        if (freq == 0) {
                            freq = 850;
                        }
                    } else if (mCpuName.contains("MT679M")) {
                        score = 15;
                        if (freq == 0) {
                            freq = 700;
                        }
                    } else if (mCpuName.contains("MT6797")) {
                        score = 15;
                        if (freq == 0) {
                            freq = 780;
                        }
                    } else if (mCpuName.contains("MT675")) {
                        score = 13;
                        if (freq == 0) {
                            freq = 900;
                        }
                    } else {
                        if (mCpuName.contains("HI36")) {
                            score = 18;
                            if (freq == 0) {
                                freq = 900;
                            }
                        } else {
                            score = 14;
                            if (freq == 0) {
                                freq = 700;
                            }
                        }
                    }
                } else if (mGpuName.contains("T860")) {
                    if (mCpuName.contains("MT66755") || mCpuName.contains("EXYNOS")) {
                        score = 17;
                        if (freq == 0) {
                            freq = 700;
                        }
                    } else if (mCpuName.contains("MT6675")) {
                        score = 14;
                        if (freq == 0) {
                            freq = 400;
                        }
                    } else if (mCpuName.contains("MT673") || mCpuName.contains("MT")) {
                        score = 13;
                        if (freq == 0) {
                            freq = 400;
                        }
                    } else {
                        score = 12;
                        if (freq == 0) {
                            freq = 500;
                        }
                    }
                } else if (mGpuName.contains("T830")) {
                    score = 15;
                    if (freq == 0) {
                        freq = 500;
                    }
                } else if (mGpuName.contains("T820")) {
                    score = 14;
                    if (freq == 0) {
                        freq = 700;
                    }
                }
            } else if (mGpuName.contains("PowerVR")) {
                if (mGpuName.contains("SGX 530")) {
                    score = 4;
                    if (freq == 0) {
                        freq = 100;
                    }
                } else if (mGpuName.contains("SGX 535")) {
                    score = 5;
                    if (freq == 0) {
                        freq = 150;
                    }
                } else if (mGpuName.contains("SGX 531")) {
                    score = 6;
                    if (freq == 0) {
                        freq = 280;
                    }
                } else if (mGpuName.contains("SGX 544") || mGpuName.contains("SGX 543")) {
                    score = 8;
                    if (freq == 0) {
                        freq = 480;
                    }
                } else if (mGpuName.contains("G6200") || mGpuName.contains("6200")) {
                    score = 13;
                    if (mCpuName.contains("MT6795")) {
                        score = 14;
                        if (freq == 0) {
                            freq = 700;
                        }
                    } else if (mCpuName.contains("MT6595M")) {
                        score = 12;
                        if (freq == 0) {
                            freq = 450;
                        }
                    } else if (mCpuName.contains("MT6595") || mCpuName.contains("6595T")) {
                        score = 13;
                        if (freq == 0) {
                            freq = 600;
                        }
                    } else {
                        if (freq == 0) {
                            freq = 600;
                        }
                    }
                } else if (mGpuName.contains("G6400") || mGpuName.contains("G6430") || mGpuName.contains("G6") || mGpuName.contains("6")) {
                    score = 15;
                    if (freq == 0) {
                        freq = 533;
                    }
                } else if (mGpuName.contains("6450") || mGpuName.contains("7")) {
                    score = 17;
                    if (freq == 0) {
                        freq = 533;
                    }
                } else {
                    score = 8;
                    if (freq == 0) {
                        freq = 500;
                    }
                }
            } else if (mGpuName.contains("NVIDIA")) {
                // Uses the monitor's CPU figures. Because the first test needs only 1.8 and more
                // than 2 cores, the 14, 12 and 10 tiers are reached only with exactly 2 cores.
                if (mPerformanceMonitor.mCpuMaxFreq >= 1.8f && mPerformanceMonitor.mCpuProcessCount > 2) {
                    score = 16;
                    if (freq == 0) {
                        freq = 1000;
                    }
                } else if (mPerformanceMonitor.mCpuMaxFreq >= 2.2f && mPerformanceMonitor.mCpuProcessCount >= 2) {
                    score = 14;
                    if (freq == 0) {
                        freq = 825;
                    }
                } else if (mPerformanceMonitor.mCpuMaxFreq >= 2.0f && mPerformanceMonitor.mCpuProcessCount >= 2) {
                    score = 12;
                    if (freq == 0) {
                        freq = 660;
                    }
                } else if (mPerformanceMonitor.mCpuMaxFreq >= 1.8f && mPerformanceMonitor.mCpuProcessCount >= 2) {
                    score = 10;
                    if (freq == 0) {
                        freq = 672;
                    }
                } else {
                    score = 8;
                    if (freq == 0) {
                        freq = 520;
                    }
                }
            }
        }

        // For example, no probed frequency and a model default of 650 stores 650, whereas a real
        // probed value is never replaced.
        if (mGpuFreq == 0 && freq > 0) {
            mGpuFreq = freq;
        }

        mPerformanceMonitor.mDeviceInfo.gpuMaxFreq = mGpuFreq;
        return score;
    }

    /**
     * Averages two sub-scores with integer division. A normal heap limit above 256 scores 10,
     * exactly 256 scores 8, 192 to 255 scores 7, 128 to 191 scores 5, 96 to 127 scores 3 and
     * anything lower scores 4. The large-heap limit scores 10, 8, 6 or 1 at thresholds 512, 256
     * and 128. For example, 256 and 512 give (8 + 10) / 2 = 9.
     */
    @Override
    public int getMemoryLimitScore() {
        int memoryScore = 8;
        int memoryScore2 = 8;
        if (mPerformanceMonitor.mJavaHeapLimitMemory > 256) {
            memoryScore2 = 10;
        } else if (mPerformanceMonitor.mJavaHeapLimitMemory >= 256) {
            memoryScore2 = 8;
        } else if (mPerformanceMonitor.mJavaHeapLimitMemory >= 192) {
            memoryScore2 = 7;
        } else if (mPerformanceMonitor.mJavaHeapLimitMemory >= 128) {
            memoryScore2 = 5;
        } else if (mPerformanceMonitor.mJavaHeapLimitMemory >= 96) {
            memoryScore2 = 3;
        } else {
            memoryScore2 = 4;
        }

        if (mPerformanceMonitor.mJavaHeapLimitLargeMemory >= 512) {
            memoryScore = 10;
        } else if (mPerformanceMonitor.mJavaHeapLimitLargeMemory >= 256) {
            memoryScore = 8;
        } else if (mPerformanceMonitor.mJavaHeapLimitLargeMemory >= 128) {
            memoryScore = 6;
        } else {
            memoryScore = 1;
        }

        return (memoryScore2 + memoryScore) / 2;
    }

    /**
     * Returns the cached maximum when both it and the per-core array exist. Otherwise it reads
     * each core's cpuinfo_max_freq file, filling the array and tracking the largest and smallest
     * values.
     */
    @Override
    public float getMaxCpuFreq() {
        if (mCpuMaxFreq > 0.0F && mCpuFreqArray != null) {
            return mCpuMaxFreq;
        }
        int cpu_num = getCpuCore();
        if (null == mCpuFreqArray) {
            mCpuFreqArray = new float[cpu_num];
            mPerformanceMonitor.mDeviceInfo.cpuFreqArray = mCpuFreqArray;
        }


        // An exception stops the scan, leaving later cores at 0 but keeping the values already
        // gathered.
        try {
            for (int i = 0; i < cpu_num; i++) {
                File cpuinfo_max_freq_file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                if (cpuinfo_max_freq_file.exists()) {
                    FileReader fr = new FileReader(cpuinfo_max_freq_file);
                    BufferedReader br = new BufferedReader(fr);
                    String maxfreq = br.readLine();
                    fr.close();
                    if (null != maxfreq) {
                        // The raw reading is divided by 1,000,000, so 2457600 becomes about 2.46.
                        float freq = Long.parseLong(maxfreq) / 1000000f;
                        mCpuFreqArray[i] = freq;
                        if (mCpuMaxFreq < freq) {
                            mCpuMaxFreq = freq;
                        }
                        // Zero marks an unset minimum, so the first core read sets it.
                        if (mCpuMinFreq == 0) {
                            mCpuMinFreq = freq;
                        } else {
                            if (mCpuMinFreq > freq) {
                                mCpuMinFreq = freq;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // If no core file could be read, the minimum copies the maximum, which may itself be 0.
        if (mCpuMinFreq == 0) {
            mCpuMinFreq = mCpuMaxFreq;
        }
        mPerformanceMonitor.mDeviceInfo.cpuMinFreq = mCpuMinFreq;
        // When values came from the cache, the flag is cleared so that saveCpuAndGpuInfo will
        // rewrite the file with the fresh frequencies.
        if (mIsGpuFileExist) {
            mIsGpuFileExist = false;
            saveCpuAndGpuInfo();
        }
        return mCpuMaxFreq;
    }

    /**
     * Returns the probed or defaulted GPU frequency, which stays 0 until the probe or getGpuScore
     * sets it.
     */
    @Override
    public long getMaxGpuFreq() {
        return mGpuFreq;
    }

    /**
     * Averages a density score and a pixel-count score, rounding halves up. For example, density
     * 3.0 scores 6 and 1080 x 1920 = 2073600 pixels scores 7, so Math.round(13 / 2.0f) gives 7.
     * reduceScore is 0 in every branch, so it never changes the result.
     */
    @Override
    public int getScreenScore() {
        int denstyScore = 1;
        int reduceScore = 0;

        if (mDesty <= 1.4f) {
            denstyScore = 1;
            reduceScore = 0;
        } else if (mDesty <= 1.5f) {
            denstyScore = 2;
            reduceScore = 0;
        } else if (mDesty <= 2) {
            denstyScore = 4;
            reduceScore = 0;
        } else if (mDesty <= 2.5f) {
            denstyScore = 5;
            reduceScore = 0;
        } else if (mDesty <= 3.0f) {
            denstyScore = 6;
            reduceScore = 0;
        } else if (mDesty <= 3.5f) {
            denstyScore = 8;
            reduceScore = 0;
        } else if (mDesty <= 4f) {
            denstyScore = 9;
            reduceScore = 0;
        } else {
            denstyScore = 10;
            reduceScore = 0;
        }

        // The product of the dimensions is the same in either orientation.
        int total = mWidth * mHeight;
        int sizeScore = 10;
        if (total >= 8847360) {
            sizeScore = 10;
            reduceScore = 0;
        } else if (total >= 3686400) {
            sizeScore = 9;
            reduceScore = 0;
        } else if (total > 2073600) {
            sizeScore = 8;
            reduceScore = 0;
        } else if (total == 2073600) {
            sizeScore = 7;
            reduceScore = 0;
        } else if (total > 921600) {
            sizeScore = 6;
            reduceScore = 0;
        } else if (total >= 921600) {
            sizeScore = 5;
            reduceScore = 0;
        } else if (total >= 786432) {
            sizeScore = 4;
            reduceScore = 0;
        } else if (total >= 614400) {
            sizeScore = 3;
            reduceScore = 0;
        } else {
            sizeScore = 1;
            reduceScore = 0;
        }

        return Math.round((denstyScore + sizeScore - reduceScore) / 2.0f);
    }

    /**
     * Writes the cache in the line order the constructor reads it back. Does nothing once the file
     * is marked as existing, or before the GL probe has produced a renderer name.
     */
    @Override
    public void saveCpuAndGpuInfo() {
        if (mIsGpuFileExist) {
            return;
        }
        if (null == mGpuName) {
            return;
        }

        // The flag is set before writing and cleared again in the catch, so a failed write allows
        // a later retry.
        mIsGpuFileExist = true;
        File gpuInfoFile = new File(mFileGPUinfo);
        if (gpuInfoFile.exists()) {
            gpuInfoFile.delete();
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(gpuInfoFile));

            // BufferedWriter.write throws on a null string, so a missing CPU brand or name ends in
            // the catch and resets the flag.
            writer.write(mCpuBrand);
            writer.newLine();
            writer.write(mCpuName);
            writer.newLine();
            writer.write(String.valueOf(mCpuCount));
            writer.newLine();
            writer.write(String.valueOf(mCpuMaxFreq));
            writer.newLine();
            writer.write(mGpuName);
            writer.newLine();
            writer.write(mGpuBrand);
            writer.newLine();
            writer.write(String.valueOf(mGpuFreq));
            writer.newLine();
            writer.write(String.valueOf(mPerformanceMonitor.mStatusBarHeight));
            writer.newLine();
            writer.write(String.valueOf(mCpuMinFreq));
            writer.newLine();
            // The last line joins the per-core frequencies with commas and has no trailing
            // newline, matching the split in the constructor.
            StringBuilder sb = new StringBuilder(50);
            if (null != mCpuFreqArray && mCpuFreqArray.length > 0) {
                for (int i = 0; i < mCpuFreqArray.length; i++) {
                    sb.append(mCpuFreqArray[i]);
                    if (i < mCpuFreqArray.length - 1) {
                        sb.append(',');
                    }
                }
            }
            writer.write(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            mIsGpuFileExist = false;
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Requests an 8-bit RGBA config with no depth or stencil buffer. setRenderer starts the GL
     * thread, and onSurfaceCreated runs once the view's surface exists.
     */
    public class OnlineGLSurfaceView extends GLSurfaceView {
        OnlineRenderer mRenderer;

        public OnlineGLSurfaceView(Context context) {
            super(context);
            setEGLConfigChooser(8, 8, 8, 8, 0, 0);
            mRenderer = new OnlineRenderer();
            setRenderer(mRenderer);
        }

    }

    /**
     * Only onSurfaceCreated does any work; the frame and resize callbacks are empty.
     */
    public class OnlineRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onDrawFrame(GL10 gl) {
        }

        /**
         * Runs on the GL thread. It captures the renderer and vendor strings, detaches the probe
         * by whichever route added it and reads the GPU frequency. It then clears the probe
         * references and triggers a fresh performance evaluation.
         */
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            try {
                mGpuName = gl.glGetString(GL10.GL_RENDERER);
                mGpuBrand = gl.glGetString(GL10.GL_VENDOR);
                mPerformanceMonitor.mDeviceInfo.gpuModel = mGpuName;
                mPerformanceMonitor.mDeviceInfo.gpuBrand = mGpuBrand;
                // The window-manager route is removed directly from this thread.
                if (null != mWindowManager) {
                    mWindowManager.removeView(mOnlineGLSurfaceView);
                } else if (null != mViewGroup) {
                    // The decor view may only be changed on the UI thread, and this runs on the GL
                    // thread. Removing the view also ends its GL thread.
                    final ViewGroup viewGroup = mViewGroup;
                    final OnlineGLSurfaceView glView = mOnlineGLSurfaceView;
                    ((Activity) glView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewGroup.removeView(glView);
                        }
                    });
                }
                try {
                    // Probed here so that getGpuScore later sees a real reading when one exists.
                    mGpuFreq = getGpuFreq();
                } catch (Throwable e) {
                }
                // These fields are cleared before the posted removal may run, which is why the
                // Runnable above captures its own copies of the view and its parent.
                mOnlineGLSurfaceView = null;
                mWindowManager = null;
                mViewGroup = null;
                // The device score is zeroed before evaluateSystemPerformance is called again, now
                // that the GPU name is known.
                mPerformanceMonitor.mDevicesScore = 0;
                mPerformanceMonitor.evaluateSystemPerformance();
            } catch (Throwable e) {
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

    }
}
