/*
 * Watches one app process for performance trouble. It samples CPU, scheduler, thread and memory
 * figures, scores the device, the system and the process, and reports activity load time, cold
 * boot time, frame rate, long main-thread stalls and ANRs through ReportManager. Lifecycle, touch
 * and layout callbacks run on the main thread, refresh mCheckAnrTime and post messages to a worker
 * thread (mThreadHandler), which does periodic sampling and an ANR watchdog that pings the main
 * handler (mHandler); a second thread (mThreadHandler2) keeps the latest main-thread stack.
 * start() must run before the worker handlers exist, and posts that need them are skipped while
 * they are null. Going to background stretches the sampling interval, and five minutes later all
 * worker messages are cleared until an activity returns.
 */
package com.lanrovan.android.monitorsdk.performance;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.lanrovan.android.monitorsdk.ActivityLifeCycleCallback;
import com.lanrovan.android.monitorsdk.ExceptionProcessor;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.anr.AnrError;
import com.lanrovan.android.monitorsdk.data.MonitorField;
import com.lanrovan.android.monitorsdk.data.ReportData;
import com.lanrovan.android.monitorsdk.data.ReportField;
import com.lanrovan.android.monitorsdk.interfaces.IMonitorEventObserver;
import com.lanrovan.android.monitorsdk.performance.data.CpuStat;
import com.lanrovan.android.monitorsdk.performance.data.DeviceInfo;
import com.lanrovan.android.monitorsdk.performance.data.IOStat;
import com.lanrovan.android.monitorsdk.performance.data.MemoryStat;
import com.lanrovan.android.monitorsdk.performance.data.SmStat;
import com.lanrovan.android.monitorsdk.report.ReportManager;
import com.lanrovan.android.monitorsdk.utils.Log;
import com.lanrovan.android.monitorsdk.utils.MonitorUtils;
import com.lanrovan.android.monitorsdk.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParseUtils;
import unnamed.AppContext;
import unnamed.PlatformCompat2;

/**
 * Registered with the lifecycle callback in the constructor, so the Activity methods and the
 * touch, layout and draw hooks of IMonitorEventObserver below are delivered to this instance.
 */
public class PerformanceMonitor implements IMonitorEventObserver {
    /**
     * Message codes shared by three handlers: the worker handles 2, 5, 8, 11 and 17, the stack
     * thread handles 18, and the main-thread handler handles 1, 5 and 14. Code 5 means "run a
     * watchdog check" on the worker but "answer the ping" on the main thread.
     */
    public static final int MSG_CHECK_ANR = 5;
    public static final int MSG_CHECK_APP_IMPORTANCE = 8;
    public static final int MSG_DUMP_STACK = 18;
    public static final int MSG_EMPTY_ON_IDEL = 1;
    public static final int MSG_GET_ANR_TRACE_TXT = 17;
    public static final int MSG_GET_SYSTEM_INFO = 2;
    public static final int MSG_ON_BACKBROUND = 11;
    public static final int MSG_ON_CHECK_ACTIVITY_LOAD = 16;
    public static final int MSG_ON_START_MONITOR = 14;
    public static final int MSG_TO_STOP_LOAD = 6;
    private static final String TAG = PerformanceMonitor.class.getSimpleName();
    /**
     * Set by the constructor only when MonitorSDK.sPropertyFilePath is non-null; otherwise it
     * stays null.
     */
    public static String sOnLineMonitorFileDir;
    /**
     * Touch-down reschedules a sample only while the drag or fling measurement count of
     * mSmoothCalculate is below this limit.
     */
    public static int sMonitorMaxCount = 20;
    public static int sApiLevel = Build.VERSION.SDK_INT;
    /**
     * The worker thread's priority is set to this value plus one on devices scoring under 60.
     */
    public static int sThreadPriorty = 0;
    public boolean mIsInitedActivity;
    public String mActivityName;
    public ActivityLifeCycleCallback mActivityLifecycleCallback;
    private boolean mIsFirstStart;
    public SmoothCalculate mSmoothCalculate;
    /**
     * True from onActivityCreated until the next pause. It picks create time or resume time as the
     * base for the idle measurement, and only warm (false) resumes re-arm the idle handler.
     */
    public boolean mIsActivityColdOpen = true;
    public HardWareInfoGetterImpl mHardWareInfo;
    public float mCpuMaxFreq;
    public volatile boolean mIsInBackGround;    //进入后台暂停有关操作
    private boolean mIsIdleGeted;
    /**
     * Time of the most recent sign of main-thread life. Touches, layouts, idle callbacks, resumes,
     * memory callbacks and the ping answer all move it forward; the watchdog flags an ANR when it
     * stops moving for more than 5 s while a ping is pending.
     */
    public volatile long mCheckAnrTime;
    private boolean mNeedCountBootTime;
    /**
     * Gates the 200 ms stack-snapshot loop on mThreadHandler2; MSG_ON_BACKBROUND resets it to
     * false.
     */
    public volatile boolean shouldDumpStack;
    public long mActivityCreateTime;
    /**
     * Weak reference to the printer installed as the main looper's message logger; the sampling
     * case rebuilds and reinstalls the printer when the reference has been cleared.
     */
    private volatile WeakReference<ProxyPrinter> mWeakPrinter;
    public double mMaxThreadCount;
    public double mMaxRuntimeThreadCount;
    public double mMaxRunningThreadCount;
    /**
     * Both threads are built here but only started by start(); their onLooperPrepared methods
     * create mThreadHandler and mThreadHandler2.
     */
    protected MonitorHandlerThread mHandlerThread = new MonitorHandlerThread(TAG, 0);
    protected DumpMainStackHandlerThread mHandlerThread2 = new DumpMainStackHandlerThread(TAG, 0);
    /**
     * Reflective handle used by getThreadStat; stays null when the lookup fails, and then thread
     * states are not read.
     */
    private Method mThreadStats;
    private MessageQueue mMessageQueue;
    private int mBootActivityIndex;
    private boolean mIsBootFinished;
    private ActivityManager mActivityManager;
    /**
     * One MemoryInfo instance reused by every getMemoryInfo call.
     */
    private ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
    public int mRemainAvailMemory;
    public long mTotalUsedMemoryPercent;
    public int mStartGcCount;
    public int mStartBlockingGCCount;
    public long mStartBlockingGCTime;
    public long mTotalUsedMemory;
    public long mAvailMemory;
    public long mNativeHeapAllocatedSize;
    public long mNativeHeapSize;
    public boolean mIsLowMemroy;
    public long mTotalBlockingGCTime;
    /**
     * Set by the worker when it posts a ping to the main thread and cleared by the main handler
     * when the ping arrives within 5 s.
     */
    private volatile boolean mIsCheckAnrStat;
    /**
     * Pings sent since the watchdog last started. A value of -1 means the watchdog is stopped;
     * needStartAnrCheck and startPerformanceMonitor reset it to 0, and a check that finds it above
     * 2 stops it again.
     */
    private volatile int mCheckAnrCounter;
    private IAppBootListener mListener;
    /**
     * Starts as the Application and is replaced by mApplicationContext in
     * registerComponentCallbacks, so the later unregister call goes to the same context.
     */
    private volatile Context mContext;
    /**
     * Latest main-thread stack taken by the stack thread, and the time it was taken;
     * reportMoreTime attaches it only when that time falls inside the lag window.
     */
    private volatile AnrError mCurMainStack;
    private volatile long mCurMainStackTime;
    private CalculateScoreImpl mEvaluateScore;
    /**
     * Computed once by evaluateSystemPerformance, which recomputes it only while it is still 0,
     * and used by calculateSystemCheckValue, reportMoreTime and the worker priority choice.
     */
    public short mDevicesScore;
    private short mSystemRunningScore;
    /**
     * First positive system score, kept for the last branch of calculateSystemCheckValue; the
     * running min, max, sum and count below track later scores.
     */
    private short mFirstSystemRunningScore;
    public short mAvgSystemRunningScore;
    private short mMaxSystemRunningScore;
    private short mMinSystemRunningScore;
    private short mSystemRunningTotalScore;
    private int mSysScoreTestCounter;
    private int mMyPidScoreTestCounter;

    /**
     * Latest positive process score with its running statistics; clear() resets the sum and count
     * on each pause, while min and max carry over.
     */
    private short mMyPidScore;
    private short mAvgMyPidScore;
    private short mMaxPidRunningScore;
    private short mMinPidRunningScore;
    private short mMyPidTotalScore;

    private Handler mHandler;
    public Handler mThreadHandler;
    public Handler mThreadHandler2;
    /**
     * Registered on the application context in registerComponentCallbacks and unregistered when
     * the app goes fully to background.
     */
    private ComponentCallbacks mMyCallback = new MyCallback();
    public volatile Context mApplicationContext;
    public int mBlockingGCCount;
    public int mTotalGcCount;
    /**
     * Last level passed to onTrimMemory; back2ForeChanged resets only the UI_HIDDEN level.
     */
    public int mTrimMemoryLevel;
    /**
     * Snapshots filled by getCpuInfo and getMemInfo and serialized into every report by
     * getBaseData.
     */
    private CpuStat mCpuStat = new CpuStat();
    private MemoryStat mMemroyStat = new MemoryStat();
    private IOStat mIOStat = new IOStat();
    DeviceInfo mDeviceInfo = new DeviceInfo();
    /**
     * Runs on the main thread each time its queue goes idle. Returning false removes it after each
     * call, so MSG_EMPTY_ON_IDEL re-adds it 10 ms later until idle has lasted 1 s. Example with
     * create time 4200: the first idle at 5000 sets both times, later calls move mActivityIdleTime
     * forward in steps of at least 100 ms, and at 6000 the span reaches 1000, leaving
     * mActivityIdleTime 1800 and mActivityIdleFistTime 800 relative to creation. After that it
     * returns true and stays installed, doing nothing, until clear() removes it.
     */
    MessageQueue.IdleHandler mIdleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            if (mIsIdleGeted) {
                return true;
            }
            long temp = System.currentTimeMillis();

            // Idle callbacks also count as signs of main-thread life for the watchdog.
            mCheckAnrTime = temp;
            if (mActivityIdleTime == 0) {
                mActivityIdleTime = temp;
                mActivityIdleFistTime = temp;
            } else {
                // Coarsens updates to steps of at least 100 ms, so the stored time lags the real
                // last idle by under 100 ms.
                if (temp - mActivityIdleTime >= 100) {
                    mActivityIdleTime = temp;
                }
            }
            if (mActivityIdleTime - mActivityIdleFistTime >= 1000) {
                mHandler.removeMessages(MSG_EMPTY_ON_IDEL);
                if (!mIsActivityColdOpen) {
                    // A warm page is measured from its resume and a cold page from its create,
                    // turning both fields from clock times into offsets.
                    mActivityIdleTime = mActivityIdleTime - mActivityResumeTime;
                    mActivityIdleFistTime = mActivityIdleFistTime - mActivityResumeTime;
                } else {
                    mActivityIdleTime = mActivityIdleTime - mActivityCreateTime;
                    mActivityIdleFistTime = mActivityIdleFistTime - mActivityCreateTime;
                }
                mIsIdleGeted = true;
                Log.d(TAG, "idle");
                if (mThreadHandler != null) {
                    // Once the page has settled, the worker takes a sample 200 ms later.
                    mThreadHandler.sendEmptyMessageDelayed(MSG_GET_SYSTEM_INFO, 200);
                }
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_EMPTY_ON_IDEL, 10);
            }
            return false;
        }
    };
    /**
     * -1 until getProgressServiceCount first runs, which then keeps its first count here.
     */
    private int mInitRunningProgress = -1;
    public boolean mFileSchedIsNotExists;
    private long mActivityIdleTime;    //主线程有空转的时候发的onIdle时间
    private long mActivityIdleFistTime;
    /**
     * Defaults that calculateSystemCheckValue replaces; mCpuCheckIntervalControl is the
     * milliseconds between worker samples.
     */
    int mIdleCheckIntervalControl = 100;
    int mCpuCheckIntervalControl = 2000;
    /**
     * -1 until the first activity is created; that first creation is the one compared with
     * MonitorSDK.sLaunchTime.
     */
    private long mFirstActivityTime = -1L;
    /**
     * Largest gap, in ms, between process launch and first activity creation that still counts as
     * a cold boot; calculateSystemCheckValue can raise it.
     */
    private long mColdBootOffsetTime = 1000;
    /**
     * Cached once all boot-activity flags are true, so isBootCorrect skips the scan afterwards.
     */
    private boolean mIsBootCorrect = false;
    private long mActivityResumeTime;
    public int mMyPid = android.os.Process.myPid();
    public ProcessCpuTracker mProcessCpuTracker = new ProcessCpuTracker(mMyPid);
    /**
     * -1 marks that no /proc/<pid>/sched read has succeeded yet; the first successful read stores
     * baselines and sets it.
     */
    public int mPidIoWaitSumInit = -1;
    public short mCpuProcessCount;
    /**
     * Load averages from the tracker; only index 0 is copied into mCpuStat.
     */
    public float[] mSystemLoadAvg;
    public int mThreadCount;
    public int mRuntimeThreadCount;
    public int mRunningThreadCount;
    public int mOldThreadCount;
    public int mMajorFault;
    public int mOldMajorFault;
    public float mPidPerCpuLoad;
    public float mPidPerCpuLoadLast;
    public float mPidPerCpuLoadAvg;
    /**
     * Start holds the previous page's last average, Total the sum of samples in the current page,
     * and Init the value at the first sched read.
     */
    public float mPidPerCpuLoadStart, mPidPerCpuLoadTotal, mPidPerCpuLoadInit;
    public int mPidIoWaitSum;
    public int mPidIoWaitSumStart;
    //mPidIoWaitSumOld:上一次进程等待总时间;mPidIoWaitSumAvg:进程平均等待时间
    public int mPidIoWaitSumAvg, mPidIoWaitSumOld;
    public int mMyPidCPUPercent;
    public int mSysCPUPercent;
    public int mMaxMyPidCPUPercent;
    public String mMaxMyPidCPUActivity;
    public int mSysMaxCPUPercent;
    public int mSysAvgCPUPercent;
    public int mMyAvgPidCPUPercent;
    public int mTotalSysCPUPercent;
    public int mTotalMyPidCPUPercent;
    public long mDalvikMax;
    public int mJavaHeapLimitMemory;
    public int mJavaHeapLimitLargeMemory;
    public long mDeviceTotalMemory;
    public String mOpenGlVersion;
    public int mMaxCanUseMemory;
    public long mDalvikFree;
    public long mDalvikAllocated;
    public short mLayoutTimes;
    public long mLastMemroyCheckTime;
    public long mLastCPUCheckTime;

    /**
     * Previous and latest scheduler figures read from /proc/<pid>/sched; the Current fields hold
     * the values from the read before the latest one.
     */
    public float mPidWaitSum, mPidCurrentWaitSum;
    public float mPidExeRunTime, mPidCurrentWaitCount;
    public float mPidWaitMax;

    public float mPidWaitCount;
    public int mPidIoWaitCount;
    public int mPidIoWaitCountInit;
    public int mPidIoWaitCountLast;
    public int mPidIoWaitCountStart;
    public int mPidIoWaitCountOld;
    /**
     * Samples in the current page load that had a non-zero I/O wait time; onActivityLoadStart
     * resets it.
     */
    public int mIoWiatCount;
    public int mTotalIOWaitTime;
    public int mAvgIOWaitTime;
    public int mPidIoWaitTotal;
    /**
     * Background samples at or above MonitorSDK.sBgCpuUseTreshold; once it reaches
     * MonitorSDK.sBgCpuUseTresholdTimes, the CPU background alarm is set.
     */
    public int mBgCpuTresholdCounter;
    public int mSysGetCounter;
    public int mRunningProgress;
    public int mRunningService;
    public int mStatusBarHeight;
    /**
     * Importance of the process whose name equals the package name; create and resume queue an
     * importance check whenever it is not IMPORTANCE_FOREGROUND.
     */
    private int mAppProgressImportance;
    /**
     * Set five minutes after the app stays in background; while it is true, sampling is dropped,
     * and back2ForeChanged restarts everything when an activity comes back.
     */
    private boolean mIsFullInBackGround;

    /**
     * Order matters. The message printer is installed through the ExceptionProcessor callback, the
     * lifecycle observer is registered, then hardware figures feed mDeviceInfo before the first
     * CPU and memory sample. Scoring and interval tuning run last because they read those fields.
     * At this point evaluatePidPerformance has not run, so mAvgMyPidScore is 0: every branch of
     * calculateSystemCheckValue but the last fails, and the intervals become 300 and 6000 ms with
     * a 2000 ms cold boot offset.
     */
    public PerformanceMonitor(Application application, ActivityLifeCycleCallback callback) {
        mContext = application;
        //非捕获异常监控
        new ExceptionProcessor().init(this, new Runnable() {
            @Override
            public void run() {
                try {
                    ProxyPrinter printer = new ProxyPrinter(PerformanceMonitor.this);
                    Looper.getMainLooper().setMessageLogging(printer);
                    mWeakPrinter = new WeakReference<>(printer);
                } catch (FileNotFoundException e) {
                    //ignore
                }
            }
        });
        //Activity生命周期监听
        mActivityLifecycleCallback = callback;
        mActivityLifecycleCallback.registerObserver(this);
        //持久化文件
        if (MonitorSDK.sPropertyFilePath != null) {
            // Creates the OnlineMonitor directory under the SDK's property path if it is absent;
            // the mkdir result is not checked.
            sOnLineMonitorFileDir = MonitorSDK.sPropertyFilePath + "/OnlineMonitor";
            File onlineMonitorFile = new File(sOnLineMonitorFileDir);
            if (!onlineMonitorFile.exists()) {
                onlineMonitorFile.mkdir();
            }
        }
        if (mHardWareInfo == null) {
            mHardWareInfo = new HardWareInfoGetterImpl(this, mContext);
        }
        if (mEvaluateScore == null) {
            mEvaluateScore = new CalculateScoreImpl();
        }
        try {
            // Looks up the VM's thread-stats method by reflection; any failure leaves mThreadStats
            // null.
            Class<?> clazz = Class.forName("org.apache.harmony.dalvik.ddmc.DdmVmInternal");
            mThreadStats = clazz.getMethod("getThreadStats");
        } catch (Exception e) {

        }
        mCpuProcessCount = (short) mHardWareInfo.getCpuCore();
        mCpuMaxFreq = mHardWareInfo.getMaxCpuFreq();
        mDeviceInfo.cpuMaxFreq = mCpuMaxFreq;
        long gpuFreq = mHardWareInfo.getMaxGpuFreq();
        mDeviceInfo.gpuMaxFreq = gpuFreq;
        mDeviceInfo.cpuProcessCount = mCpuProcessCount;
        mMyCallback = new MyCallback();
        // Without an ActivityManager, none of the sampling, memory limits or scoring below runs
        // and the defaults stay.
        mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            // The tracker gets the core count before it is updated.
            mProcessCpuTracker.mCpuCount = mCpuProcessCount;
            mProcessCpuTracker.update();
            getProgressServiceCount();
            getCpuInfo();
            mActivityManager.getMemoryInfo(mMemoryInfo);
            mJavaHeapLimitMemory = mActivityManager.getMemoryClass();
            mJavaHeapLimitLargeMemory = mActivityManager.getLargeMemoryClass();
            mOpenGlVersion = mActivityManager.getDeviceConfigurationInfo().getGlEsVersion();
            // The usable heap limit follows the SDK's large-heap setting, in MB as returned by
            // getMemoryClass and getLargeMemoryClass.
            if (MonitorSDK.sIsLargeHeap) {
                mMaxCanUseMemory = mJavaHeapLimitLargeMemory;
            } else {
                mMaxCanUseMemory = mJavaHeapLimitMemory;
            }
            // totalMem is in bytes, so two divisions by 1024 give megabytes; if the field can't be
            // read, the value comes from /proc/meminfo instead.
            if (sApiLevel >= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    mDeviceTotalMemory = mMemoryInfo.totalMem / 1024 / 1024;
                }catch (Throwable e){
                    mDeviceTotalMemory = getTotalMemFromFile() / 1024;
                }
            } else {
                mDeviceTotalMemory = getTotalMemFromFile() / 1024;
            }
            mAvailMemory = mMemoryInfo.availMem / 1024 / 1024;
            mIsLowMemroy = mMemoryInfo.lowMemory;
            mMemroyStat.maxCanUseMemory = mMaxCanUseMemory;
            mDeviceInfo.deviceTotalMemory = mDeviceTotalMemory;
            evaluateSystemPerformance();
            calculateSystemCheckValue();
        }
    }

    /**
     * The first matching branch wins, and if none match, the current values stay. Example: device
     * 88, system 72, process average 75 fail the first branch (system below 85) and match the
     * second, giving 100 and 3500 ms. The first two branches leave mColdBootOffsetTime as it was.
     */
    private void calculateSystemCheckValue() {
        if (mDevicesScore >= 85 && mSystemRunningScore >= 85 && mAvgMyPidScore >= 70) {
            mIdleCheckIntervalControl = 80;
            mCpuCheckIntervalControl = 3000;
        } else if (mDevicesScore >= 85 && mSystemRunningScore >= 70 && mAvgMyPidScore >= 70) {
            mIdleCheckIntervalControl = 100;
            mCpuCheckIntervalControl = 3500;
        } else if (mDevicesScore >= 60 && mSystemRunningScore >= 70 && mAvgMyPidScore >= 70) {
            mIdleCheckIntervalControl = 200;
            mCpuCheckIntervalControl = 4000;
            mColdBootOffsetTime = 1200;
        } else if (mDevicesScore >= 60 && mSystemRunningScore >= 60 && mAvgMyPidScore >= 60) {
            mIdleCheckIntervalControl = 250;
            mCpuCheckIntervalControl = 4500;
            mColdBootOffsetTime = 1200;
        } else if (mDevicesScore >= 50 && mSystemRunningScore > 60 && mAvgMyPidScore > 60) {
            mIdleCheckIntervalControl = 250;
            mCpuCheckIntervalControl = 5000;
            mColdBootOffsetTime = 1500;
        } else if (mDevicesScore >= 50 && mSystemRunningScore >= 60 && mAvgMyPidScore >= 60) {
            mIdleCheckIntervalControl = 300;
            mCpuCheckIntervalControl = 5500;
            mColdBootOffsetTime = 1500;
        } else if (mFirstSystemRunningScore <= 50 || mAvgMyPidScore <= 50) {
            mIdleCheckIntervalControl = 300;
            mCpuCheckIntervalControl = 6000;
            mColdBootOffsetTime = 2000;
        }
    }

    /**
     * Starts a fresh ReportData with a JSON device block (API level, CPU and memory summaries) and
     * the device score. A JSONException is swallowed, so the block can lack later keys.
     */
    private ReportData getBaseData() {
        ReportData data = new ReportData();
        JSONObject deviceJsonObj = new JSONObject();
        try {
            deviceJsonObj.put("system_version", sApiLevel);
            deviceJsonObj.put("cpuState", mCpuStat.toCPUString());
            deviceJsonObj.put("memoryState", mMemroyStat.toMemoryString());
        } catch (JSONException e) {
        }
        data.put(ReportField.DEVICE_INFO, deviceJsonObj.toString());
        //设备评分信息
        data.put(ReportField.DEVICE_SCORE, mDevicesScore + "");
        return data;
    }

    /**
     * Adds the latest system and process scores, not the running averages.
     */
    private void getBasePerformanceData(ReportData data) {
        data.put(ReportField.SYSTEM_RUNNING_SCORE, mSystemRunningScore + "");
        data.put(ReportField.PROCESS_RUNNING_SCORE, mMyPidScore + "");
    }

    /**
     * Reads only the first line, expected as "MemTotal: N kB", strips the label, unit and spaces,
     * and returns N / 1024. Example: "MemTotal:  3855172 kB" gives 3855172 and then 3764. An empty
     * file returns 0, and any exception, including a parse failure, returns 1024.
     */
    private int getTotalMemFromFile() {
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr);
            String memory = br.readLine();
            br.close();
            if (memory != null) {
                memory = memory.replace("MemTotal:", "");
                memory = memory.replace("kB", "");
                memory = memory.replace(" ", "");
                int targetMem = Integer.parseInt(memory);
                targetMem = targetMem / 1024;
                return targetMem;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 1024;
        }
    }

    /**
     * Returns false while MonitorSDK.sBootCorrectAry is null. An empty array passes the scan and
     * returns true, and once true the result is cached in mIsBootCorrect.
     */
    private boolean isBootCorrect() {
        if (MonitorSDK.sBootCorrectAry == null) {
            return false;
        }
        if (mIsBootCorrect) {
            return mIsBootCorrect;
        } else {
            for (int i = 0; i < MonitorSDK.sBootCorrectAry.length; i++) {
                if (!MonitorSDK.sBootCorrectAry[i]) {
                    return false;
                }
            }
            mIsBootCorrect = true;
            return mIsBootCorrect;
        }
    }

    /**
     * Restarts the watchdog only when it is stopped (counter negative), with its first check 5 s
     * later; a running watchdog is left alone.
     */
    private void needStartAnrCheck() {
        if (mCheckAnrCounter < 0) {
            mCheckAnrCounter = 0;
            mCheckAnrTime = System.currentTimeMillis();
            Log.d(TAG, "need anr check");
            if (mThreadHandler != null) {
                mThreadHandler.sendEmptyMessageDelayed(PerformanceMonitor.MSG_CHECK_ANR, 5 * 1000);
            }
        }
    }

    /**
     * Load time is measured from onActivityCreated to the first window focus in onActivityStarted.
     */
    private void reportActivityLoad(String activityName, long costTime) {
        ReportData data = getBaseData();
        getBasePerformanceData(data);
        data.put(ReportField.MONITOR_TYPE, "activityLoad");
        data.put(ReportField.COST_TIME, String.valueOf(costTime));
        data.put(ReportField.VIEW_NAME, activityName);
        Log.d(TAG, "activity:" + activityName + " load time:" + costTime);
        ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, data, null);
    }

    /**
     * Boot time runs from MonitorSDK.sLaunchTime to the first window focus of the activity that
     * finished the boot sequence.
     */
    private void reportAppBoot(long startTime, long costTime) {
        ReportData data = getBaseData();
        getBasePerformanceData(data);
        data.put(ReportField.MONITOR_TYPE, "appBoot");
        data.put(ReportField.APP_BOOT_START_TIME, startTime + "");
        data.put(ReportField.BOOT_TIME, costTime + "");
        ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, data, null);
    }

    /**
     * Each call does work only when a background flag is set. A full-background return
     * re-registers the memory callbacks and restarts the watchdog. A plain background return
     * clears the flag, resets a UI_HIDDEN trim level and cancels the pending switch to full
     * background. onActivityCreated calls it twice, and the second call finds nothing left to do.
     */
    public void back2ForeChanged() {
        Log.d(TAG, "back2fore");
        if (mIsFullInBackGround) {
            mIsFullInBackGround = false;
            mApplicationContext = mContext.getApplicationContext();
            if (mApplicationContext != null) {
                registerComponentCallbacks();
            }
            startPerformanceMonitor();
        }
        if (mIsInBackGround) {
            mIsInBackGround = false;
            // UI_HIDDEN only describes the app's hidden UI, so it is dropped on return; deeper
            // trim levels stay recorded.
            if (mTrimMemoryLevel == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                mTrimMemoryLevel = 0;
            }
            if (!mIsFullInBackGround && mThreadHandler != null) {
                mThreadHandler.removeMessages(MSG_ON_BACKBROUND);
            }
        }
    }

    /**
     * Cancels the pending sample when no touch has been seen or the last touch was more than 15 s
     * ago. Example: last touch at 20000 and temp 36000 give 16000, so sampling pauses. The worker
     * calls this right after scheduling its next sample, so this cancel is what stops foreground
     * sampling, and a later touch-down re-posts it.
     */
    public void checkToStopPerformance(long temp) {
        if (mSmoothCalculate == null || mSmoothCalculate.mLastTouchTime == 0 || (mSmoothCalculate.mLastTouchTime > 0
                && temp - mSmoothCalculate.mLastTouchTime > 15000)) {
            if (mThreadHandler != null) {
                mThreadHandler.removeMessages(MSG_GET_SYSTEM_INFO);
            }
        }
    }

    /**
     * Runs on every pause. It removes the idle handler and its re-add message, takes the current
     * GC counters as the new baseline, and zeroes the per-page totals. With mSysGetCounter at 0,
     * the next getCpuInfo restarts its averages from the values saved by commitOnActivityPaused.
     */
    public void clear() {
        if (mMessageQueue != null) {
            mMessageQueue.removeIdleHandler(mIdleHandler);
            mHandler.removeMessages(MSG_EMPTY_ON_IDEL);
        }
        mStartBlockingGCCount = mBlockingGCCount;
        mStartBlockingGCTime = mTotalBlockingGCTime;
        mStartGcCount = mTotalGcCount;
        mActivityIdleTime = 0;
        mSysGetCounter = 0;
        mTotalSysCPUPercent = 0;
        mTotalMyPidCPUPercent = 0;
        mTotalIOWaitTime = 0;
        mOldMajorFault = 0;
        mMyPidScoreTestCounter = 0;
        mSysScoreTestCounter = 0;
        mSystemRunningTotalScore = 0;
        mMyPidTotalScore = 0;
        mLastMemroyCheckTime = 0;
        mLastCPUCheckTime = 0;
    }

    /**
     * Saves the ending page's I/O wait count and average CPU load into the Last fields; getCpuInfo
     * copies them into its Start fields on the first sample of the next page.
     */
    public void commitOnActivityPaused() {
        if (!mIsInitedActivity) {
            mIsInitedActivity = true;
        }
        mPidIoWaitCountLast = mPidIoWaitCount - mPidIoWaitSumStart;
        mPidPerCpuLoadLast = mPidPerCpuLoadAvg;
    }

    /**
     * 进程性能评分
     * 根据性能参数进行评分
     *
     */
    public void evaluatePidPerformance() {
        // Only positive scores count. The minimum is seeded from the first positive score, and the
        // average is integer division. Example: 80 then 70 give a sum of 150 over 2 samples, so
        // the average is 75.
        if (mEvaluateScore != null) {
            int tmpPidRunningScore = mEvaluateScore.evaluatePidScore(this);
            if (tmpPidRunningScore > 0) {
                mMyPidScore = (short) tmpPidRunningScore;
                if (mMinPidRunningScore == 0) {
                    mMinPidRunningScore = mMyPidScore;
                }
                ++mMyPidScoreTestCounter;
                mMyPidTotalScore += mMyPidScore;
                mAvgMyPidScore = (short) (mMyPidTotalScore / mMyPidScoreTestCounter);
                if (mMaxPidRunningScore < mMyPidScore) {
                    mMaxPidRunningScore = mMyPidScore;
                }
                if (mMinPidRunningScore > mMyPidScore) {
                    mMinPidRunningScore = mMyPidScore;
                }
            }
        }
    }

    /**
     * 系統性能評分
     * 根據机器的性能參數進行評分
     *
     */
    public void evaluateSystemPerformance() {
        // The device score is computed once and announced with a toast naming its band. A result
        // of 0 leaves it to be recomputed next call. The system score then updates the latest,
        // first, min, max and running average. Example: scores 90, 60 and 75 give an average of
        // 225 / 3 = 75, a min of 60 and a max of 90.
        if (mEvaluateScore != null) {
            if (mDevicesScore == 0) {
                mDevicesScore = (short) mEvaluateScore.evaluateDeviceScore(this, mHardWareInfo);
                if (mDevicesScore >= 90) {
                    showToast("设备硬件得分：" + mDevicesScore + " 属于旗舰手机");
                } else if (mDevicesScore >= 80) {
                    showToast("设备硬件得分：" + mDevicesScore + " 属于高端手机");
                } else if (mDevicesScore >= 70) {
                    showToast("设备硬件得分：" + mDevicesScore + " 属于中端手机");
                } else if (mDevicesScore >= 60) {
                    showToast("设备硬件得分：" + mDevicesScore + " 属于中低端手机");
                } else if (mDevicesScore >= 50) {
                    showToast("设备硬件得分：" + mDevicesScore + " 属于低端手机");
                } else {
                    showToast("设备硬件得分：" + mDevicesScore + " 属于垃圾手机");
                }
            }
            int tmpSystemRunningScore = mEvaluateScore.evaluateSystemScore(this);
            if (tmpSystemRunningScore > 0) {
                mSystemRunningScore = (short) tmpSystemRunningScore;
                if (mFirstSystemRunningScore == 0) {
                    mFirstSystemRunningScore = mSystemRunningScore;
                    mMinSystemRunningScore = mSystemRunningScore;
                    mMaxSystemRunningScore = mSystemRunningScore;
                }
                ++mSysScoreTestCounter;
                mSystemRunningTotalScore += mSystemRunningScore;
                mAvgSystemRunningScore = (short) (mSystemRunningTotalScore / mSysScoreTestCounter);
                if (mMaxSystemRunningScore < mSystemRunningScore) {
                    mMaxSystemRunningScore = mSystemRunningScore;
                }
                if (mMinSystemRunningScore > mSystemRunningScore) {
                    mMinSystemRunningScore = mSystemRunningScore;
                }
            }
        }
    }

    public void getCpuInfo() {
        // The previous scheduler readings are saved before the tracker update and the sched read
        // overwrite them.
        mPidIoWaitSumOld = mPidIoWaitSum;
        mPidIoWaitCountOld = mPidIoWaitCount;
        mProcessCpuTracker.update();
        getIoWaitAndLoadAvg();
        getThreadStat();
        mSystemLoadAvg = mProcessCpuTracker.mLoadAverageData;
        // Only the first load-average entry is copied into mCpuStat.
        mCpuStat.systemLoadAvg = mSystemLoadAvg[0];
        mThreadCount = (int) mProcessCpuTracker.mThreadCount;
        if (mOldThreadCount <= 0) {
            mOldThreadCount = mThreadCount;
        }
        // Keeps the previous major fault count before the tracker's new value replaces it.
        mOldMajorFault = mMajorFault;
        mMajorFault = (int) mProcessCpuTracker.mMajorFault;
        mMemroyStat.majorFault = mMajorFault;

        // The first sample of a page (counter 0) zeroes the totals and seeds the Start values from
        // the Last values stored on the previous pause.
        if (mSysGetCounter == 0) {
            mTotalSysCPUPercent = 0;
            mTotalMyPidCPUPercent = 0;
            mTotalIOWaitTime = 0;
            mPidIoWaitCountStart = mPidIoWaitCountLast;
            mPidPerCpuLoadStart = mPidPerCpuLoadLast;
            mBgCpuTresholdCounter = 0;
            mPidIoWaitTotal = 0;
            mPidPerCpuLoadTotal = 0;
        }
        mSysCPUPercent = mProcessCpuTracker.mTotalSysPercent;
        mMyPidCPUPercent = mProcessCpuTracker.mMyPidPercent;
        mTotalSysCPUPercent += mSysCPUPercent;
        mTotalMyPidCPUPercent += mMyPidCPUPercent;
        int currentWaitTime = mProcessCpuTracker.mRelIoWaitTime;
        mTotalIOWaitTime += currentWaitTime;
        // Adds the I/O wait sum saved before this read, not the value just read.
        mPidIoWaitTotal += mPidIoWaitSumOld;
        mPidPerCpuLoadTotal += mPidPerCpuLoad;
        // Averages divide by counter + 1 because the counter is incremented below. Example: system
        // CPU samples 30, 50 and 40 give 120 / 3 = 40 on the third sample, and the first sample's
        // average is the sample itself.
        if (mSysGetCounter == 0) {
            mSysAvgCPUPercent = mSysCPUPercent;
            mMyAvgPidCPUPercent = mMyPidCPUPercent;
            mAvgIOWaitTime = currentWaitTime;
            mPidIoWaitSumAvg = mPidIoWaitSumStart;
            mPidPerCpuLoadAvg = mPidPerCpuLoadStart;
        } else {
            mSysAvgCPUPercent = mTotalSysCPUPercent / (mSysGetCounter + 1);
            mMyAvgPidCPUPercent = mTotalMyPidCPUPercent / (mSysGetCounter + 1);
            mAvgIOWaitTime = mTotalIOWaitTime / (mSysGetCounter + 1);
            mPidIoWaitSumAvg = mPidIoWaitTotal / (mSysGetCounter + 1);
            mPidPerCpuLoadAvg = mPidPerCpuLoadTotal / (mSysGetCounter + 1);
        }

        if (currentWaitTime > 0) {
            ++mIoWiatCount;
        }
        ++mSysGetCounter;
        mIOStat.currentIOWaitTime = currentWaitTime;
        mIOStat.avgIOWaitTime = mAvgIOWaitTime;
        mCpuStat.sysCPUPercent = mSysCPUPercent;
        mCpuStat.sysAvgCPUPercent = mSysAvgCPUPercent;
        mCpuStat.myPidCPUPercent = mMyPidCPUPercent;
        mCpuStat.myAVGPidCPUPercent = mMyAvgPidCPUPercent;
        mCpuStat.iOWaitTimeAvg = mPidIoWaitSumAvg;
        mCpuStat.pidIoWaitCount = mPidIoWaitCount - mPidIoWaitCountStart;
        mCpuStat.mPidPerCpuLoadAvg = mPidPerCpuLoadAvg;
        // A new maximum, or the first sample, also records which activity was in front at the
        // time.
        if (mMaxMyPidCPUPercent == 0 || mMaxMyPidCPUPercent < mMyPidCPUPercent) {
            mMaxMyPidCPUPercent = mMyPidCPUPercent;
            mMaxMyPidCPUActivity = mActivityName;
        }
        if (mSysMaxCPUPercent == 0 || mSysMaxCPUPercent < mSysCPUPercent) {
            mSysMaxCPUPercent = mSysCPUPercent;
        }
        mCpuStat.myMaxPidCPUPercent = mMaxMyPidCPUPercent;
        mCpuStat.sysMaxCPUPercent = mSysMaxCPUPercent;
        // In background, samples at or above the threshold are counted, and the alarm is set once
        // the count reaches the allowed number of times; the counter resets only when a new page
        // starts its counting.
        if (mIsInBackGround) {
            if (mMyPidCPUPercent >= MonitorSDK.sBgCpuUseTreshold) {
                ++mBgCpuTresholdCounter;
            }
            if (mBgCpuTresholdCounter >= MonitorSDK.sBgCpuUseTresholdTimes) {
                mCpuStat.cpuAlarmInBg = true;
            }
        }
        mOldThreadCount = mThreadCount;
        // Peaks across the process's life; clear() does not reset them.
        mMaxThreadCount = Math.max(mThreadCount, mMaxThreadCount);
        mMaxRuntimeThreadCount = Math.max(mRuntimeThreadCount, mMaxRuntimeThreadCount);
        mMaxRunningThreadCount = Math.max(mRunningThreadCount, mMaxRunningThreadCount);
    }

    public void getIoWaitAndLoadAvg() {
        try {
            // Reads /proc/<pid>/sched and takes the last space-separated token of each matching
            // line, parsing it as a float and truncating it, so a value of 1234.567 becomes 1234.
            // The dot in ".wait_sum" and ".wait_count" keeps the iowait lines from matching those
            // keys. Reading stops at the avg_per_cpu line.
            File takeTwo = new File("/proc/" + mMyPid + "/sched");
            if (takeTwo.exists()) {
                FileReader fr = new FileReader(takeTwo);
                BufferedReader br = new BufferedReader(fr);
                String line = br.readLine();
                String tempStr;
                int temp;
                int len;
                // Keeps the values from the previous read before this pass overwrites them.
                mPidCurrentWaitSum = mPidWaitSum;
                mPidCurrentWaitCount = mPidExeRunTime;
                while (line != null) {
                    if (line.contains(".wait_sum")) {
                        len = line.length();
                        temp = line.lastIndexOf(' ');
                        if (temp > 0) {
                            tempStr = line.substring(temp + 1, len);
                            mPidWaitSum = (int) Float.parseFloat(tempStr);
                        }
                    } else if (line.contains(".sum_exec_runtime")) {
                        len = line.length();
                        temp = line.lastIndexOf(' ');
                        if (temp > 0) {
                            tempStr = line.substring(temp + 1, len);
                            mPidExeRunTime = (int) Float.parseFloat(tempStr);
                        }
                    } else if (line.contains(".wait_max")) {
                        len = line.length();
                        temp = line.lastIndexOf(' ');
                        if (temp > 0) {
                            tempStr = line.substring(temp + 1, len);
                            mPidWaitMax = (int) Float.parseFloat(tempStr);
                        }
                    } else if (line.contains(".wait_count")) {
                        len = line.length();
                        temp = line.lastIndexOf(' ');
                        if (temp > 0) {
                            tempStr = line.substring(temp + 1, len);
                            mPidWaitCount = Integer.parseInt(tempStr);
                        }
                    } else if (line.contains("iowait_sum")) {
                        len = line.length();
                        temp = line.lastIndexOf(' ');
                        if (temp > 0) {
                            tempStr = line.substring(temp + 1, len);
                            mPidIoWaitSum = (int) Float.parseFloat(tempStr);
                        }
                    } else if (line.contains("iowait_count")) {
                        len = line.length();
                        temp = line.lastIndexOf(' ');
                        if (temp > 0) {
                            tempStr = line.substring(temp + 1, len);
                            mPidIoWaitCount = Integer.parseInt(tempStr);
                        }
                    } else if (line.contains("avg_per_cpu")) {
                        len = line.length();
                        temp = line.lastIndexOf(' ');
                        if (temp > 0) {
                            tempStr = line.substring(temp + 1, len);
                            mPidPerCpuLoad = Float.parseFloat(tempStr);
                        }
                        // Lines after avg_per_cpu are not read.
                        break;
                    }
                    line = br.readLine();
                }
                br.close();
                // The first successful read sets the Init, Last and Old baselines to the same
                // values, so the first deltas start at zero.
                if (mPidIoWaitSumInit < 0) {
                    mPidIoWaitSumInit = mPidIoWaitSum;
                    mPidIoWaitCountInit = mPidIoWaitCount;
                    mPidPerCpuLoadInit = mPidPerCpuLoad;
                    mPidIoWaitCountLast = mPidIoWaitCount;
                    mPidPerCpuLoadLast = mPidPerCpuLoad;
                    mPidIoWaitSumOld = mPidIoWaitSumInit;
                    mPidIoWaitCountOld = mPidIoWaitCountInit;
                }
            } else {
                // A missing sched file sets a flag, and the scheduler fields keep their previous
                // values.
                mFileSchedIsNotExists = true;
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Figures are in MB. mDalvikMax holds Runtime.totalMemory(), the heap reserved so far, and
     * mTotalUsedMemory comes from the PSS, which is in kB. Example: a 96 MB heap under a 256 MB
     * limit gives 160 MB remaining and 9600 / 256 = 37 percent used.
     */
    public void getMemInfo() {
        if (mActivityManager != null) {
            mActivityManager.getMemoryInfo(mMemoryInfo);
            mAvailMemory = mMemoryInfo.availMem / 1024 / 1024;
            mIsLowMemroy = mMemoryInfo.lowMemory;
        }

        Runtime runtime = Runtime.getRuntime();

        mDalvikFree = runtime.freeMemory() / 1024 / 1024;

        mDalvikMax = runtime.totalMemory() / 1024 / 1024;

        mDalvikAllocated = mDalvikMax - mDalvikFree;

        mNativeHeapSize = Debug.getNativeHeapSize() / 1024 / 1024;

        mNativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() / 1024 / 1024;

        mTotalUsedMemory = Debug.getPss() / 1024;

        mRemainAvailMemory = (int) (mMaxCanUseMemory - mDalvikMax);
        mTotalUsedMemoryPercent = (int) (mDalvikMax * 100 / mMaxCanUseMemory);
        // From API 23 the GC counters come from PlatformCompat2 as strings; a null or empty string
        // leaves the previous value.
        if (sApiLevel >= Build.VERSION_CODES.M) {
            String tempStr2 = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tempStr2 = PlatformCompat2.getGcCount();
            }
            if (tempStr2 != null && tempStr2.length() > 0) {
                mTotalGcCount = Integer.parseInt(tempStr2);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tempStr2 = PlatformCompat2.getGcBlockingCount();
            }
            if (tempStr2 != null && tempStr2.length() > 0) {
                mBlockingGCCount = Integer.parseInt(tempStr2);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tempStr2 = PlatformCompat2.getGcBlockingTime();
            }
            if (tempStr2 != null && tempStr2.length() > 0) {
                mTotalBlockingGCTime = Long.parseLong(tempStr2);
            }
        } else {
            // Before API 23 one global invocation count serves as both the blocking and the total
            // GC count.
            mBlockingGCCount = Debug.getGlobalGcInvocationCount();
            mTotalGcCount = mBlockingGCCount;
        }

        if (mStartBlockingGCCount < 0) {
            mStartBlockingGCCount = mBlockingGCCount;
            mStartBlockingGCTime = mTotalBlockingGCTime;
            mStartGcCount = mTotalGcCount;
        }

        mMemroyStat.blockingGCCount = mBlockingGCCount;
        mMemroyStat.deviceAvailMemory = mAvailMemory;
        mMemroyStat.isLowMemroy = mIsLowMemroy;
        mMemroyStat.nativeHeapAllocatedSize = mNativeHeapAllocatedSize;
        mMemroyStat.nativeHeapSize = mNativeHeapSize;
        mMemroyStat.remainAvailMemory = mRemainAvailMemory;
        mMemroyStat.totalBlockingGCTime = mTotalBlockingGCTime;
        // Reported as GCs since the current baseline, which clear() moves to the latest count on
        // each pause.
        mMemroyStat.totalGcCount = mTotalGcCount - mStartGcCount;
        mMemroyStat.totalUsedMemory = mTotalUsedMemory;
        mMemroyStat.totalUsedMemoryPercent = mTotalUsedMemoryPercent;
        mMemroyStat.javaHeapSize = (int) mDalvikMax;
        mMemroyStat.javaHeapAllocatedSize = (int) mDalvikAllocated;
    }

    /**
     * Counts running processes and services and reads this package's importance. The importance is
     * taken from the first process whose name equals the package name and keeps its old value when
     * none matches. Services are capped at 200 per query.
     */
    public void getProgressServiceCount() {
        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = mActivityManager.getRunningAppProcesses();
            if (runningApps != null) {
                mRunningProgress = runningApps.size();
                if (mContext != null) {
                    ActivityManager.RunningAppProcessInfo tmpInfo = null;
                    for (int i = 0; i < mRunningProgress; i++) {
                        tmpInfo = runningApps.get(i);
                        if (tmpInfo.processName.equals(mContext.getPackageName())) {
                            mAppProgressImportance = tmpInfo.importance;
                            break;
                        }
                    }
                }
            }
            List<ActivityManager.RunningServiceInfo> runningServices = mActivityManager.getRunningServices(200);
            if (runningServices != null) {
                mRunningService = runningServices.size();
            }
            // From API 23 the process count is replaced by the number of /proc entries that start
            // with a digit and are at least 5 characters long. Example: "12345" counts, while
            // "1234" and "self" do not.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    File procDir = new File("/proc");
                    if (procDir.exists() && procDir.isDirectory()) {
                        // 只统计以数字开头且长度不少于5的目录名
                        String[] tmpdirs = procDir.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                if (name != null) {
                                    if (name.length() < 5) {
                                        return false;
                                    } else {
                                        char c = name.charAt(0);
                                        if (c >= '0' && c <= '9') {
                                            return true;
                                        }
                                    }
                                }
                                return false;
                            }
                        });
                        if (tmpdirs != null) {
                            mRunningProgress = tmpdirs.length;
                        }
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
            // The first count is kept as the initial value.
            if (mInitRunningProgress < 0) {
                mInitRunningProgress = mRunningProgress;
            }
            Log.d("OnLineMonitor", "RunningApp=" + mRunningProgress + ", RunningServices=" + mRunningService + ",AppProgressImportance=" + mAppProgressImportance);
        }
    }

    public void getThreadStat() {
        if (mThreadStats != null) {
            try {
                byte[] BufferO = (byte[]) mThreadStats.invoke(null);
                if (BufferO != null) {
                    ByteBuffer bb = ByteBuffer.wrap(BufferO);
                    // Header: a byte for the header length, a byte for the entry length and a
                    // big-endian short thread count, which is taken as the runtime thread count.
                    int headerLen = bb.get() & 0xff;
                    int threadLen = bb.get() & 0xff;
                    short runningThreadCount = bb.getShort();
                    mRuntimeThreadCount = runningThreadCount;
                    mRunningThreadCount = 0;
                    // Four header bytes have been read so far, so the rest of the header is
                    // skipped.
                    for (int x = headerLen - 4; x > 0; x--) {
                        bb.get();
                    }
                    // Each entry is read as a thread id int and one status byte, then the other 13
                    // bytes of the entry and threadLen - 18 extra bytes are skipped.
                    // A short buffer throws BufferUnderflowException, which leaves
                    // mRunningThreadCount partly counted.
                    for (int x = 0, extra = threadLen - 18; x < runningThreadCount; x++) {
                        bb.getInt();
                        byte status = bb.get();
                        switch (status) {
                            case 1:
                            case 5:
                            case 6:
                            case 7:
                                mRunningThreadCount++;

                        }
                        for (int y = extra + 13; y > 0; y--) {
                            bb.get();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        back2ForeChanged();
        Log.d(TAG, "onCreate");
        mActivityName = activity.getClass().getName();
        mActivityCreateTime = System.currentTimeMillis();
        mIsFirstStart = true;
        if (!mIsBootFinished) {
            if (mFirstActivityTime < 0) {
                if (MonitorSDK.sColdBootCheck != null) {
                    MonitorSDK.sColdBootCheck.stopChecker();
                    MonitorSDK.sColdBootCheck = null;
                }
                mFirstActivityTime = mActivityCreateTime;
                if (!MonitorSDK.sColdBoot && (mFirstActivityTime - MonitorSDK.sLaunchTime <= mColdBootOffsetTime)) {
                    MonitorSDK.sColdBoot = true;
                }
            }
            if (mBootActivityIndex < MonitorSDK.sBootAcitvityCount) {
                String temp = MonitorSDK.sBootActivityAry[mBootActivityIndex];
                if (temp != null && temp.equals(mActivityName)) {
                    MonitorSDK.sBootCorrectAry[mBootActivityIndex] = true;
                    mIsBootFinished = false;
                } else {
                    mIsBootFinished = true;
                }
            }
            ++mBootActivityIndex;
            // Boot time is counted only when every expected activity appeared in order,
            // isBootCorrect agrees, and the boot was cold. Example with {Splash, Main}: Splash
            // matches index 0 and Main matches index 1, so the index reaches 2 and the boot
            // finishes.
            if (!mIsBootFinished && mBootActivityIndex == MonitorSDK.sBootAcitvityCount) {
                mIsBootFinished = true;
                if (isBootCorrect()) {
                    if (MonitorSDK.sColdBoot) {
                        mNeedCountBootTime = true;
                    }
                }
            }
        }

        if (mSmoothCalculate == null) {
            mSmoothCalculate = new SmoothCalculate(this);
        }
        mActivityIdleTime = 0;
        mActivityIdleFistTime = 0;
        // Lifecycle callbacks run on the main thread, so Looper.myQueue() here is the main queue
        // and the handler created below binds to the main looper.
        if (mApplicationContext == null) {
            mApplicationContext = activity.getApplicationContext();
        }
        // The create time is taken again after setup, so load time excludes this method's own
        // work.
        mActivityCreateTime = System.currentTimeMillis();

        if (mMessageQueue == null) {
            mMessageQueue = Looper.myQueue();
        }

        mIsIdleGeted = false;
        mIsActivityColdOpen = true;

        if (mThreadHandler != null) {
            mThreadHandler.sendEmptyMessageDelayed(MSG_GET_SYSTEM_INFO, 100);
            // While the app is not yet known as foreground, an immediate importance check
            // re-scores and retunes the intervals.
            if (mAppProgressImportance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                mThreadHandler.removeMessages(MSG_CHECK_APP_IMPORTANCE);
                mThreadHandler.sendEmptyMessage(MSG_CHECK_APP_IMPORTANCE);
            }
        }
        // The idle handler uses mHandler, which is created just below; this works because the idle
        // callback runs only after this method returns.
        mMessageQueue.addIdleHandler(mIdleHandler);
        if (mHandler == null) {
            mHandler = new MainThreadHandler();
            mCheckAnrTime = System.currentTimeMillis();

        }
        back2ForeChanged();
        onActivityLoadStart(mActivityCreateTime);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mIsFirstStart) {
            final View view = activity.getWindow().getDecorView();
            final String name = activity.getClass().getName();
            view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus) {
                        long focusTime = System.currentTimeMillis();
                        long costTime = focusTime - mActivityCreateTime;
                        reportActivityLoad(name, costTime);
                        // The listeners remove themselves on first focus, so later focus changes
                        // report nothing.
                        view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    }
                }
            });
            mIsFirstStart = false;
        }
        // Set in onActivityCreated when the boot sequence finished cold; it is consumed here once.
        if (mNeedCountBootTime) {
            final View decorView = activity.getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus) {
                        long focusTime = System.currentTimeMillis();
                        long costTime = focusTime - MonitorSDK.sLaunchTime;
                        Log.d(TAG, "boot time:" + costTime);
                        reportAppBoot(MonitorSDK.sLaunchTime, costTime);
                        decorView.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    }
                }
            });
            mNeedCountBootTime = false;
        }
    }

    /**
     * Resets the per-load count of samples that had I/O wait.
     */
    public void onActivityLoadStart(long time) {
        mIoWiatCount = 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivityResumeTime = System.currentTimeMillis();
        Log.d(TAG, "onResume");
        mActivityResumeTime = System.currentTimeMillis();
        mActivityName = activity.getClass().getName();
        mCheckAnrTime = mActivityResumeTime;
        mActivityIdleTime = 0;
        mActivityIdleFistTime = 0;
        back2ForeChanged();
        if (!mIsActivityColdOpen && mMessageQueue != null) {
            mIsIdleGeted = false;
            mMessageQueue.addIdleHandler(mIdleHandler);
        }
        if (mThreadHandler != null) {
            mThreadHandler.sendEmptyMessageDelayed(MSG_GET_SYSTEM_INFO, 100);
            if (mAppProgressImportance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                mThreadHandler.removeMessages(MSG_CHECK_APP_IMPORTANCE);
                mThreadHandler.sendEmptyMessage(MSG_CHECK_APP_IMPORTANCE);
            }
        }
        if (!mIsActivityColdOpen) {
            onActivityLoadStart(mActivityResumeTime);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mIsActivityColdOpen = false;
        if (mSmoothCalculate != null && mSmoothCalculate.mIsFlingStart) {
            mSmoothCalculate.stopSmoothSmCalculate();
        }
        commitOnActivityPaused();
        clear();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mActivityLifecycleCallback.mStartCounter == 0) {
            Log.d(TAG, "onStop");
            mIsInBackGround = true;
            mCheckAnrTime = System.currentTimeMillis();
            if (mThreadHandler != null) {
                mThreadHandler.removeMessages(MSG_CHECK_APP_IMPORTANCE);
                mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_APP_IMPORTANCE, 1000 * 15);
            }
            MonitorSDK.updateConfig(mContext);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    @Override
    public String onDispatchTouchEvent(Window.Callback delegate, MotionEvent event) {
        Log.d(TAG, "onTouch");
        long temp = System.currentTimeMillis();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mCheckAnrTime = temp;
            mLayoutTimes = 0;
            needStartAnrCheck();
            if (sMonitorMaxCount > mSmoothCalculate.mDragFpsCount || sMonitorMaxCount > mSmoothCalculate.mFlingFpsCount) {
                if (mThreadHandler != null) {
                    mThreadHandler.removeMessages(MSG_GET_SYSTEM_INFO);
                    mThreadHandler.sendEmptyMessageDelayed(MSG_GET_SYSTEM_INFO, 500);
                }
            }
        } else {
            mCheckAnrTime = temp;
        }
        return "";
    }

    @Override
    public void onDraw(long viewHashCode) {

    }

    @Override
    public void onGlobalLayout() {
        ++mLayoutTimes;
        mCheckAnrTime = System.currentTimeMillis();
    }

    @Override
    public boolean onPreDraw() {
        // Returns false for every pre-draw.
        return false;
    }

    /**
     * Runs on the worker once its handler exists and takes the first sample at once. The status
     * bar height is read through reflection on the platform's internal dimen resource, and any
     * failure sets it to 75 px.
     */
    public void onHandlerThreadPrepared() {
        if (mThreadHandler != null) {
            mThreadHandler.sendEmptyMessageDelayed(MSG_GET_SYSTEM_INFO, 0);
        }
        if (mStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object object = c.newInstance();
                int status_bar_height = Integer.parseInt(c.getField("status_bar_height").get(object).toString());
                mStatusBarHeight = mContext.getResources().getDimensionPixelSize(status_bar_height);
            } catch (Exception e) {
                mStatusBarHeight = 75;
            }
        }
    }

    /**
     * Switches mContext to the application context before registering, so the unregister in the
     * full-background case uses the same context; registration errors are ignored.
     */
    public void registerComponentCallbacks() {
        Log.d(TAG, "register callbacks");
        if (mApplicationContext != null) {
            mContext = mApplicationContext;
            try {
                mContext.registerComponentCallbacks(mMyCallback);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Blocks the worker thread. It polls the error-state list up to 50 times, 200 ms apart, then reads
     * the trace file up to 5 times, 2 s apart. That is about 20 s worst case during which no
     * sampling or ANR check runs.
     */
    public void reportAnr(String type, Throwable e) {
        Log.d(TAG, "report");
        ActivityManager tempActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        String resutlTraceContent = "";
        int tryCount = 0;
        errorStateLoop:
        while (tryCount < 50) {
            List<ActivityManager.ProcessErrorStateInfo> errorStateInfo = tempActivityManager.getProcessesInErrorState();
            if (errorStateInfo != null && !errorStateInfo.isEmpty()) {
                for (ActivityManager.ProcessErrorStateInfo info : errorStateInfo) {
                    if (info == null) {
                        continue;
                    }
                    // Also matches process names that contain the package name, such as the
                    // package name followed by a suffix.
                    if (info.processName.equals(mContext.getPackageName()) || info.processName.contains(mContext.getPackageName())) {
                        // This break leaves the outer loop as soon as this process is found.
                        break errorStateLoop;
                    }
                }
            }
            ++tryCount;
            try {
                Thread.currentThread();
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
        }
        final File traceFile = new File("/data/anr/traces.txt");
        Log.d(TAG, "check anr file");
        if (traceFile.exists()) {
            StringBuffer stringBuffer;
            tryCount = 0;
            stringBuffer = null;
            Log.d(TAG, "check anr file start0");
            // Retries until the text read contains the package name or 5 attempts have been made.
            // Each attempt reads at most 101 lines, and the 2 s sleep follows each read, including
            // the one that finds the package.
            while ((stringBuffer == null || !stringBuffer.toString().contains(mContext.getPackageName())) && tryCount < 5) {
                stringBuffer = new StringBuffer();

                try {
                    FileInputStream fis = new FileInputStream(traceFile);
                    DataInputStream dis = new DataInputStream(fis);
                    String traceTxt;
                    int count = 0;
                    while ((traceTxt = dis.readLine()) != null && count <= 100) {
                        traceTxt += "\n";
                        stringBuffer.append(traceTxt);
                        ++count;
                    }
                    dis.close();
                    fis.close();
                } catch (Exception ignored) {

                }
                Log.d(TAG, "check anr file" + tryCount);
                ++tryCount;
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                    //ignore
                }
            }
            // If the trace file is absent, the content stays empty and the report is skipped
            // below.
            resutlTraceContent = stringBuffer.toString();
        }
        //误报判定，traces.txt、anr事件
        if (!TextUtils.isEmpty(resutlTraceContent) && resutlTraceContent.contains(mContext.getPackageName())) {
            getCpuInfo();
            getMemInfo();
            //ANR自带信息
            ReportData reportData = getBaseData();
            reportData.put(ReportField.MONITOR_TYPE, "appANR");
            reportData.put(ReportField.STACK_TRACE, MonitorUtils.collectStackTrace(ReportField.STACK_TRACE, AnrError.NewMainOnly(), null) + "\n\n" + resutlTraceContent);
            reportData.put(ReportField.STACK_TRACE_HASH, MonitorUtils.collectStackTrace(ReportField.STACK_TRACE_HASH, AnrError.NewMainOnly(), null));
            HashMap<String, String> extra = new HashMap<>();
            extra.put("ERROR_TYPE", type);
            extra.put("UID", String.valueOf(((ParseUtils) AppContext.getInstance().getAccount()).getTimestamp()));
            extra.put("PLATFORM", String.valueOf(AppContext.getInstance().getPlatform()));
            ReportManager.getInstance().report(MonitorField.MONITOR_ANR, reportData, extra);
            Log.d(TAG, "上报");
        } else {
            Log.d(TAG, "anr误报");
        }
    }

    public void reportFps(SmStat mtSmStat) {
        // A null stat or one without a view name is not reported, and the frame rate is truncated
        // to an int.
        if (mtSmStat != null) {
            //上报
            if (!TextUtils.isEmpty(mtSmStat.viewName)) {
                ReportData reportData = getBaseData();
                getBasePerformanceData(reportData);
                reportData.put(ReportField.MONITOR_TYPE, "appFps");
                reportData.put(ReportField.VIEW_NAME, mtSmStat.viewName);
                reportData.put(ReportField.FPS, (int) mtSmStat.sm + "");
                ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, reportData, null);
            }
        }
    }

    public void reportMoreTime(long startTime, long endTime, long costTime) {
        //上报卡顿
        //根据设备状态、卡顿严重性确定是否上报
        if (mDevicesScore >= 85 && costTime <= 500
                || (mDevicesScore >= 75 && mDevicesScore < 85 && costTime <= 700)
                || (mDevicesScore >= 60 && mDevicesScore < 75 && costTime <= 850)
                || (mDevicesScore < 60 && costTime <= 1000)) {
        } else {
            ReportData reportData = getBaseData();
            getBasePerformanceData(reportData);
            reportData.put(ReportField.MONITOR_TYPE, "appLag");
            reportData.put(ReportField.VIEW_NAME, mActivityName);
            reportData.put(ReportField.COST_TIME, "" + costTime);
            if (mCurMainStackTime > startTime && mCurMainStackTime < endTime) {
                reportData.put(ReportField.STACK_TRACE, MonitorUtils.collectStackTrace(ReportField.STACK_TRACE, mCurMainStack, null));
                reportData.put(ReportField.STACK_TRACE_HASH, MonitorUtils.collectStackTrace(ReportField.STACK_TRACE_HASH, mCurMainStack, null));
                ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, reportData, null);
            } else {
                Log.d(TAG, "lag未抓到有效堆栈");
            }

        }
    }

    public void setAppBootListener(IAppBootListener listener) {
        this.mListener = listener;
    }

    public void showToast(final String info) {
        ToastUtil.showToast(mContext, info);
    }


    /**
     * Starts both threads; a Thread can be started only once, so a second call throws
     * IllegalThreadStateException.
     */
    public void start() {
        Log.d(TAG, "start");
        if (mHandlerThread != null) {
            mHandlerThread.start();
        }
        if (mHandlerThread2 != null) {
            mHandlerThread2.start();
        }
    }

    /**
     * With the worker ready, it cancels the full-background switch and restarts the watchdog from
     * zero with the first check in 5 s. Otherwise it posts MSG_ON_START_MONITOR to the main
     * handler, which calls this method again, repeating until mThreadHandler exists.
     */
    public void startPerformanceMonitor() {
        Log.d(TAG, "start monitor");
        if (mThreadHandler != null) {
            mThreadHandler.removeMessages(MSG_ON_BACKBROUND);
            mCheckAnrCounter = 0;
            mCheckAnrTime = System.currentTimeMillis();
            mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_ANR, 5 * 1000);
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_ON_START_MONITOR);
            }
        }
    }

    /**
     * Config changes, low memory and trim events all count as signs of life for the watchdog; low
     * memory and trims also ask the worker for a sample, which still passes through its interval
     * check.
     */
    public class MyCallback implements ComponentCallbacks2 {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            Log.d(TAG, "onConfigurationChanged");
            mCheckAnrTime = System.currentTimeMillis();
        }

        @Override
        public void onLowMemory() {
            Log.d(TAG, "onLowMemory");
            mCheckAnrTime = System.currentTimeMillis();
            mMemroyStat.isLowMemroy = true;
            if (mThreadHandler != null) {
                mThreadHandler.sendEmptyMessage(MSG_GET_SYSTEM_INFO);
            }
        }

        @Override
        public void onTrimMemory(int level) {
            Log.d(TAG, "onTrimMemory");
            mTrimMemoryLevel = level;
            mCheckAnrTime = System.currentTimeMillis();
            mMemroyStat.trimMemoryLevel = level;
            if (mThreadHandler == null) {
                return;
            }
            switch (level) {
                // UI_HIDDEN only records the level. Background-range levels check importance after
                // 3 s, and the other levels after 5 s.
                case TRIM_MEMORY_UI_HIDDEN:
                    break;
                case TRIM_MEMORY_COMPLETE:
                case TRIM_MEMORY_MODERATE:
                case TRIM_MEMORY_BACKGROUND:
                    mThreadHandler.removeMessages(MSG_CHECK_APP_IMPORTANCE);
                    mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_APP_IMPORTANCE, 1000 * 3);
                    break;
                default:
                    mThreadHandler.removeMessages(MSG_CHECK_APP_IMPORTANCE);
                    mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_APP_IMPORTANCE, 1000 * 5);
                    break;
            }
            mThreadHandler.sendEmptyMessage(MSG_GET_SYSTEM_INFO);
        }
    }

    public class MonitorHandlerThread extends HandlerThread {

        public MonitorHandlerThread(String name, int priority) {
            super(name, priority);
        }

        @Override
        public void onLooperPrepared() {
            Log.d(TAG, "onLooperPrepared");
            // The worker handler binds to this thread's looper; every case runs here, so sampling,
            // watchdog checks and ANR reports queue behind each other.
            mThreadHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        int loop;
                        switch (msg.what) {
                            case MSG_GET_SYSTEM_INFO:
                                long currentTime = System.currentTimeMillis();
                                long offsetTime = currentTime - mLastCPUCheckTime;
                                loop = mCpuCheckIntervalControl;
                                if (!mIsFullInBackGround) {
                                    // If the weak reference has been cleared, a new printer is
                                    // installed on the main looper and a new reference is stored.
                                    if (mWeakPrinter.get() == null) {
                                        Log.d(TAG, "proxyprinter被意外释放,需重新创建");
                                        try {
                                            ProxyPrinter printer = new ProxyPrinter(PerformanceMonitor.this);
                                            Looper.getMainLooper().setMessageLogging(printer);
                                            mWeakPrinter = new WeakReference<>(printer);
                                        } catch (FileNotFoundException e) {
                                            //ignore
                                        }
                                    }
                                    if (mSysGetCounter < 3 || msg.arg1 == 400) {
                                        //前3次或强制获取时不等待间隔
                                        loop = 0;
                                    }
                                    //获取cpu间隔时间
                                    if (offsetTime < loop) {
                                        // Removing before re-posting keeps at most one sample
                                        // pending. Example: with a 3000 ms interval and the last
                                        // check 1000 ms ago, the sample is re-posted for 2000 ms
                                        // later.
                                        mThreadHandler.removeMessages(MSG_GET_SYSTEM_INFO);
                                        mThreadHandler.sendEmptyMessageDelayed(MSG_GET_SYSTEM_INFO, loop - offsetTime);
                                        return;
                                    }
                                    mThreadHandler.removeMessages(MSG_GET_SYSTEM_INFO);
                                    // The check time is stored before sampling, so sampling time
                                    // counts toward the next interval.
                                    mLastCPUCheckTime = currentTime;
                                    getCpuInfo();
                                    getMemInfo();
                                    Log.d(TAG,
                                            "SysCPU=" + mSysCPUPercent + "%,MyPidCPU=" + mMyPidCPUPercent + "%" + ",SysAvgCPUP=" + mSysAvgCPUPercent + "%,MyAvgPidCPU=" + mMyAvgPidCPUPercent + "%,IoWaitTime=" + mProcessCpuTracker.mRelIoWaitTime + ",AvgIOWaitTime=" + mAvgIOWaitTime);
                                    // Warns when system CPU or current process CPU is at least 80
                                    // percent while the process average is also at least 80
                                    // percent.
                                    if (mSysCPUPercent >= 80 && mMyAvgPidCPUPercent >= 80) {
                                        showToast("检测到CPU占用过高!");
                                    } else if (mMyPidCPUPercent >= 80 && mMyAvgPidCPUPercent >= 80) {
                                        showToast("检测到CPU占用过高!");
                                    }
                                    evaluateSystemPerformance();
                                    evaluatePidPerformance();
                                    mThreadHandler.removeMessages(MSG_GET_SYSTEM_INFO);
                                    // The background interval is three times the foreground one;
                                    // for example, 3000 ms becomes 9000 ms.
                                    loop = mCpuCheckIntervalControl;
                                    if (mIsInBackGround) {
                                        loop *= 3;
                                    }
                                    mThreadHandler.sendEmptyMessageDelayed(MSG_GET_SYSTEM_INFO, loop);
                                    Log.d(TAG, "设备分=" + mDevicesScore + ",系统运行分=" + mSystemRunningScore + ",进程运行分=" + mMyPidScore);
                                    // Warns below 95 percent use when remaining heap is above 5
                                    // percent of the limit and either use is at least 85 percent
                                    // or remaining heap is at most 10 percent. Example with a 256
                                    // MB limit (threshold 12): a 236 MB heap leaves 20 MB at 92
                                    // percent and warns, while a 250 MB heap leaves 6 MB and does
                                    // not.
                                    int memoryThreshold = mMaxCanUseMemory / 20;//5%
                                    if (mTotalUsedMemoryPercent < 95 && (mRemainAvailMemory > memoryThreshold && (mTotalUsedMemoryPercent >= 85 || mRemainAvailMemory <= memoryThreshold * 2))) {
                                        showToast("内存使用过高,可用内存不足!");
                                    }
                                    // In foreground, sampling pauses after 15 s without touches;
                                    // in background it keeps its tripled interval.
                                    if (!mIsInBackGround) {
                                        checkToStopPerformance(System.currentTimeMillis());
                                    }
                                }
                                break;
                            case MSG_CHECK_APP_IMPORTANCE:
                                Log.d(TAG, "check background");
                                // Still in background after the delay: it clears the background
                                // CPU alarm, stops the watchdog and the stack loop, schedules full
                                // background in 5 minutes and forces one sample at once, with arg1
                                // 400 skipping the interval gate. In foreground it re-scores and
                                // retunes the intervals instead.
                                if (mIsInBackGround) {
                                    mCpuStat.cpuAlarmInBg = false;
                                    showToast("进入背景通知!");
                                    evaluateSystemPerformance();
                                    mCheckAnrCounter = -1;
                                    mThreadHandler.removeMessages(MSG_CHECK_ANR);
                                    mThreadHandler2.removeMessages(MSG_DUMP_STACK);
                                    Log.d(TAG, "background, 5 minute full background");
                                    mThreadHandler.sendEmptyMessageDelayed(MSG_ON_BACKBROUND, 1000 * 60 * 5);
                                    mThreadHandler.sendMessage(mThreadHandler.obtainMessage(MSG_GET_SYSTEM_INFO, 400, 500));
                                } else {
                                    evaluateSystemPerformance();
                                    evaluatePidPerformance();
                                    calculateSystemCheckValue();
                                }
                                break;
                            case MSG_CHECK_ANR:
                                long anrCheckTime;
                                Log.d(TAG, "checkAnr");
                                if (mHandler == null) {
                                    return;
                                }
                                // After three pings the watchdog stops (counter -1) until a
                                // touch-down or startPerformanceMonitor restarts it.
                                if (mCheckAnrCounter > 2 || mCheckAnrCounter < 0) {
                                    mCheckAnrCounter = -1;
                                    return;
                                }
                                anrCheckTime = System.currentTimeMillis();
                                // A ping is still pending. If nothing has refreshed mCheckAnrTime
                                // for over 5 s, the main stack is captured now and the trace file
                                // is read 3 s later. Control then falls through to the reset
                                // below, so checks continue and a still-blocked thread can be
                                // flagged again.
                                if (mIsCheckAnrStat) {
                                    //判断anr
                                    if (anrCheckTime - outer().mCheckAnrTime > 5 * 1000) {
                                        Log.d(TAG, "anr!!");
                                        AnrError error = AnrError.NewMainOnly();
                                        Message dumpMsg = Message.obtain();
                                        dumpMsg.what = MSG_GET_ANR_TRACE_TXT;
                                        dumpMsg.obj = error;
                                        mThreadHandler.sendMessageDelayed(dumpMsg, 3 * 1000);
                                    }
                                } else if (!outer().mIsCheckAnrStat && anrCheckTime - mCheckAnrTime >= 2 * 1000 && !mIsInBackGround) {
                                    Log.d(TAG, "send anr message");
                                    mCheckAnrTime = anrCheckTime;
                                    mIsCheckAnrStat = true;
                                    ++mCheckAnrCounter;
                                    Message anrMsg = mHandler.obtainMessage(MSG_CHECK_ANR);
                                    mHandler.sendMessageAtFrontOfQueue(anrMsg);
                                    mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_ANR, 1000 * 5);
                                    break;
                                }
                                // Normal path: resets the flag and the base time and checks again
                                // in 5 s. Steady user activity keeps the gap under 2 s, so no ping
                                // is sent.
                                Log.d(TAG, "no anr");
                                mCheckAnrTime = anrCheckTime;
                                mIsCheckAnrStat = false;
                                mThreadHandler.removeMessages(MSG_CHECK_ANR);
                                mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_ANR, 5 * 1000);
                                break;
                            case MSG_ON_BACKBROUND:
                                Log.d(TAG, "full background");
                                // Full background: memory callbacks are unregistered and every
                                // pending message on both worker threads is dropped, which stops
                                // sampling, the watchdog and stack snapshots until
                                // back2ForeChanged restarts them.
                                mIsFullInBackGround = true;
                                try {
                                    mContext.unregisterComponentCallbacks(mMyCallback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mThreadHandler.removeCallbacksAndMessages(null);
                                mThreadHandler2.removeCallbacksAndMessages(null);
                                shouldDumpStack = false;
                                showToast("开始进入休眠!");
                                break;
                            case MSG_GET_ANR_TRACE_TXT:
                                AnrError error = (AnrError) msg.obj;
                                // reportAnr blocks this thread for up to about 20 s.
                                reportAnr("appANR", error);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Takes the first sample, then starts the watchdog only if a check is not already
            // queued.
            onHandlerThreadPrepared();
            if (!mThreadHandler.hasMessages(MSG_CHECK_ANR)) {
                mCheckAnrTime = System.currentTimeMillis();
                mThreadHandler.sendEmptyMessageDelayed(MSG_CHECK_ANR, 5 * 1000);
            }
            // The device score comes from the constructor (0 if no ActivityManager was available).
            // A higher priority value means a lower scheduling priority for this thread.
            if (mDevicesScore < 60) {
                android.os.Process.setThreadPriority(sThreadPriorty + 1);
            }
        }

        /**
         * Returns the enclosing monitor, the same object that unqualified field access reaches.
         */
        PerformanceMonitor outer() {
            return PerformanceMonitor.this;
        }
    }

    public class DumpMainStackHandlerThread extends HandlerThread {

        public DumpMainStackHandlerThread(String name, int priority) {
            super(name, priority);
        }

        @Override
        public void onLooperPrepared() {
            // Once MSG_DUMP_STACK arrives and while shouldDumpStack is set in foreground, it
            // stores a main-thread stack with its time and re-posts itself every 200 ms. In
            // background it drops the pending message and stops; a new MSG_DUMP_STACK restarts it.
            mThreadHandler2 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_DUMP_STACK) {
                        if (shouldDumpStack) {
                            if (!mIsInBackGround) {
                                outer().mCurMainStack = AnrError.NewMainOnly();
                                mCurMainStackTime = System.currentTimeMillis();
                                mThreadHandler2.removeMessages(MSG_DUMP_STACK);
                                mThreadHandler2.sendEmptyMessageDelayed(MSG_DUMP_STACK, 200);
                            } else {
                                outer().mThreadHandler2.removeMessages(MSG_DUMP_STACK);
                            }
                        }
                    }
                }
            };
        }

        /**
         * Returns the enclosing monitor for field access from the handler.
         */
        PerformanceMonitor outer() {
            return PerformanceMonitor.this;
        }
    }

    /**
     * Created in the first onActivityCreated with the main looper, and used for the idle re-add,
     * the watchdog ping and the start retry.
     */
    public class MainThreadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // The idle handler removes itself after each call by returning false, so this
                    // message puts it back.
                    case MSG_EMPTY_ON_IDEL:
                        if (mMessageQueue != null) {
                            mMessageQueue.addIdleHandler(mIdleHandler);
                        }
                        break;
                    // Answer to the watchdog ping. A reply within 5 s of the last sign of life
                    // clears the pending flag; in every case the time is refreshed, so the worker
                    // measures its next gap from here.
                    case MSG_CHECK_ANR:
                        Log.d(TAG, "check anr on main thread");
                        long anrCheckTime = System.currentTimeMillis();
                        if (anrCheckTime - mCheckAnrTime <  5 * 1000) {
                            mIsCheckAnrStat = false;
                        }
                        mCheckAnrTime = anrCheckTime;
                        break;
                    // Retries starting the monitor; if the worker handler is still missing,
                    // startPerformanceMonitor posts this message again.
                    case MSG_ON_START_MONITOR:
                        startPerformanceMonitor();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
