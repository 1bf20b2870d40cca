/*
 * Records crash and diagnostic logs as files under the app's log directory and bundles recent ones
 * into a zip for upload. Once init installs it as the default uncaught-exception handler, each
 * crash goes through handleException: collectLogInfo writes the log file, and sendErrorLog zips
 * the current month's files and queues the upload when the network is reachable. After that,
 * control always passes to the previously installed handler. printLog writes under the same "wac"
 * tag that collectLogInfo reads back from logcat, so those messages end up inside the crash files.
 * deleteLogFiles removes the zips afterwards, or every file when forced.
 */
package com.quavovia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.task.TaskProcessor;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ErrorHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Directory shared by the writer, packager and cleaner; the trailing slash matters because the
     * zip name and the file names are built on it.
     */
    public static final String LOG_PATH = Frame.getAppContext().getFilesDir().getAbsolutePath() + "/ledgerapp/log/";
    private static final String LOG_FILTER = "wac";
    private static final String VERSION_NAME = "versionName";
    private static final String VERSION_CODE = "versionCode";
    private static final String USER_NAME = "user-name";
    /**
     * Matches the zip names built in getLogPackage: a dotted four-part version followed by a UUID;
     * deleteLogFiles uses it to find packages.
     */
    private static final String LANROVAN_LOG_ZIP = "ledgerapp-\\d+\\.\\d+\\.\\d+\\.\\d+-[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}.zip";
    private static final String PTN_UUID = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";
    /**
     * Matches the crash file names from collectLogInfo, "ledgerapp-" plus eight date digits plus a
     * UUID; both the .log files and the .txt attachment copies fit it.
     */
    private static final String LANROVAN_LOG_FILE = "ledgerapp-[0-9]{8}" + '-' + PTN_UUID;
    /**
     * The lookbehind captures only the eight digits that follow "ledgerapp-", so the matched group
     * can be parsed directly as a YYYYMMDD number.
     */
    private static final String PTN_DATE = "(?<=ledgerapp-)\\d{8}";
    private static final Pattern PTN_FILE_NAME = Pattern.compile(LANROVAN_LOG_FILE);
    private static final Pattern PTN_FILE_DATE = Pattern.compile(PTN_DATE);

    private static final int BUFFER_SIZE = 1024;
    /**
     * Caps how many log files go into a single zip; the newest ones are kept.
     */
    private static final int MAX_FILE_ONCE_SEND = 10;
    /**
     * Lazily created singleton; getInstance creates it on first call without any locking.
     */
    private static ErrorHandler mSInstance;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // 程序的Context对象
    private Context mContext;

    private ErrorHandler() {
    }

    public static ErrorHandler getInstance() {
        if (mSInstance == null) {
            mSInstance = new ErrorHandler();
        }
        return mSInstance;
    }

    /**
     * 初始化
     */
    public void init(Context ctx) {
        // The previous handler is saved before this one replaces it, so that uncaughtException can
        // still hand the crash on to it.
        mContext = ctx;
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置当前处理器为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException always returns false, so after the log has been written every crash
        // reaches the saved default handler.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Writes the crash log first. A zip upload is attempted only if that file was created and the
     * network is up.
     */
    private boolean handleException(Throwable ex) {
        File f = collectLogInfo(mContext, ex, true);
        if (f != null && NetWrapper.isNetworkAvailable()) {
            sendErrorLog();
        }
        return false;
    }

    public static void sendErrorLog() {
        // 发送当月的错误日志
        DateTime date = new DateTime(System.currentTimeMillis());
        // Builds a YYYYMMDD range covering every day number 00–31 of the current month; for month
        // 7 of year Y, start is Y*10000+700 and end is Y*10000+731.
        long start = date.year * 10000 + date.month * 100;
        long end = start + 31;
        File logFile = getLogPackage(start, end);
        if (logFile != null && logFile.exists()) {
            TaskProcessor.getInstance().createUploadErrorLog(logFile);
        }
    }

    /**
     * @param startYMD 日志开始日期，格式为YYYYMMDD,如20120715
     * @param endYMD   日志结束日期，格式为YYYYMMDD
     * @return 日志压缩包路径
     */
    public static File getLogPackage(long startYMD, long endYMD) {
        // Returns null when storage is unmounted, when no file matches, or when zipping fails; any
        // partly written zip is deleted in that case.
        File logFile = null;
        if (!isSdcardAvailable()) {
            return logFile;
        }
        ZipOutputStream outputStream = null;
        try {
            File dir = new File(LOG_PATH);
            String[] fileList = dir.list();
            if (fileList == null || fileList.length < 1) {
                return logFile;
            }
            fileList = listAvaialbeLogFile(fileList, startYMD, endYMD);
            if (fileList == null || fileList.length < 1) {
                return logFile;
            }
            // The random UUID keeps each package name unique, and the dotted version lets
            // LANROVAN_LOG_ZIP recognise the file later.
            logFile = new File(LOG_PATH, String.format("ledgerapp-%s-%s.zip", GlobalInfo.getInstance()
                    .getAppVersion(), UUID.randomUUID().toString()));
            outputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(logFile)));
            for (String filename : fileList) {
                File f = new File(LOG_PATH, filename);
                packageLogFile(outputStream, f);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (logFile != null) logFile.delete();
            logFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            if (logFile != null) logFile.delete();
            logFile = null;
        } finally {
            // Closing the zip stream writes the archive's central directory; skipping this leaves
            // an unreadable zip.
            if (outputStream != null) try {
                outputStream.close();
            } catch (IOException e) {
                // Ignore
            }
        }

        return logFile;
    }

    /**
     * 将日志文件打包
     */
    private static void packageLogFile(ZipOutputStream outputStream, File f) throws IOException {
        // Streams the file into a new zip entry named after the file, in 1024-byte chunks until
        // read returns -1.
        byte[] buffer = new byte[ErrorHandler.BUFFER_SIZE];
        ZipEntry entry = new ZipEntry(f.getName());
        outputStream.putNextEntry(entry);
        InputStream in = new FileInputStream(f);
        try {
            int readLen = 0;
            while (readLen != -1) {
                readLen = in.read(buffer, 0, BUFFER_SIZE);
                if (readLen > 0) {
                    outputStream.write(buffer, 0, readLen);
                }
            }
        } finally {
            in.close();
        }
        outputStream.closeEntry();
    }

    /**
     * @param startYMD 日志开始日期，格式为YYYYMMDD,如20120715
     * @param endYMD   日志结束日期，格式为YYYYMMDD
     * @return 可用的日志文件列表
     */
    private static String[] listAvaialbeLogFile(String[] fileList, long startYMD, long endYMD) {
        // Keeps files whose name and date pass isFileAvaiable and that are non-empty, orders them
        // newest-first by modification time and returns at most ten names. For example, 14
        // matching files yield the 10 most recently modified; zero yields null.
        if (fileList == null || fileList.length < 1) {
            return null;
        }
        HashMap<String, Long> fileInfo = new HashMap<String, Long>();
        for (String filename : fileList) {
            if (!isFileAvaiable(filename, startYMD, endYMD)) {
                continue;
            }

            File f = new File(LOG_PATH, filename);
            if (f.length() > 0 && f.exists()) {
                fileInfo.put(filename, f.lastModified());
            }
        }
        if (fileInfo.size() < 1) {
            return null;
        }

        ArrayList<Map.Entry<String, Long>> list = new ArrayList<Map.Entry<String, Long>>(fileInfo.entrySet());
        // 按修改时间从新到旧排序
        Collections.sort(list, new Comparator<Map.Entry<String, Long>>() {
            @Override
            public int compare(Map.Entry<String, Long> lhs, Map.Entry<String, Long> rhs) {
                // Arguments are reversed so that larger timestamps, the newer files, sort first.
                return Long.compare(rhs.getValue(), lhs.getValue());
            }
        });

        int maxCount = list.size();
        if (maxCount < 1) {
            return null;
        }
        maxCount = maxCount >= MAX_FILE_ONCE_SEND ? MAX_FILE_ONCE_SEND : maxCount;

        String[] avaiableFileList = new String[maxCount];
        int fileCount = 0;
        for (Map.Entry<String, Long> item : list) {
            if (fileCount >= maxCount) {
                break;
            }
            avaiableFileList[fileCount++] = new String(item.getKey());
        }

        return avaiableFileList;
    }

    private static boolean isFileAvaiable(String filename, long fromDate, long toDate) {
        boolean isAvaiable = false;
        // find is used rather than matches, so extensions such as .log or .txt after the UUID are
        // allowed.
        Matcher nameMatcher = PTN_FILE_NAME.matcher(filename);
        if (nameMatcher.find()) {
            Matcher dateMatcher = PTN_FILE_DATE.matcher(filename);
            if (dateMatcher.find()) {
                // Both bounds are inclusive. The group is always exactly eight digits, so
                // parseLong cannot fail here.
                long date = Long.parseLong(dateMatcher.group());
                if (date >= fromDate && date <= toDate) {
                    isAvaiable = true;
                }
            }
        }
        return isAvaiable;
    }

    public static File collectLogInfo(Context ctx, Throwable ex, boolean IsLanrovanCrash) {
        // Same as the full overload, with no spice text and no attachment.
        return collectLogInfo(ctx, ex, IsLanrovanCrash, null, null);
    }

    /**
     * 将软件、设备信息、异常堆栈和logcat输出写入日志文件
     */
    public static File collectLogInfo(Context ctx, Throwable ex, boolean IsLanrovanCrash, String spice, File attach) {
        File logFile = null;
        // Nothing is written without mounted storage or without an exception, and null is
        // returned.
        if (!isSdcardAvailable() || ex == null) {
            return logFile;
        }
        File dir = new File(LOG_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The UUID and date are shared by the .log file and the optional .txt copy of the
        // attachment, so the two pair up by name.
        String uuid = UUID.randomUUID().toString();
        long ymd = DateTime.getYMD(System.currentTimeMillis());
        String filename = String.format("ledgerapp-%d-%s.log", ymd, uuid);
        if (attach != null) {
            FileUtil.fileCopy(attach,new File(dir.getAbsolutePath(),String.format("ledgerapp-%d-%s.txt", ymd, uuid)));
        }
        logFile = new File(dir.getAbsolutePath(), filename);
        if (logFile.exists()) {
            logFile.delete();
            logFile = new File(dir.getAbsolutePath(), filename);
        }

        BufferedOutputStream bos = null;
        // Header lines are written in this order: software info, crash flag, optional spice tag,
        // then every Build field.
        String AppState = "IsAppCrash: " + IsLanrovanCrash + "\n\n";
        try {
            FileOutputStream fos = new FileOutputStream(logFile);
            bos = new BufferedOutputStream(fos);
            byte[] softwareInfo = getSoftwareInfo(ctx);
            if (softwareInfo != null) {
                bos.write(softwareInfo);
            }
            bos.write(AppState.getBytes());
            if (spice != null) {
                bos.write(("<spice>" + spice + "</spice>" + "\n\n").getBytes());
            }
            bos.write(getFirmwareInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // bos is null only when the file could not be opened, and then there is nowhere to write
        // the stack trace.
        if (bos == null) {
            return null;
        }
        // Autoflush is on, and closing this writer in the finally block also closes bos and the
        // file.
        PrintWriter printWriter = new PrintWriter(bos, true);
        ex.printStackTrace(printWriter);
        // Each cause in the chain is then printed again as its own trace.
        Throwable t = ex.getCause();
        while (t != null) {
            t.printStackTrace(printWriter);
            t = t.getCause();
        }

        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Dumps up to the last 1000 logcat lines with time stamps, keeping tag "wac" at debug
            // level or higher and silencing all other tags.
            String filter = LOG_FILTER + ":d";
            ArrayList<String> commandLine = new ArrayList<String>();
            commandLine.add("logcat");
            commandLine.add("-d");
            commandLine.add("-n");
            commandLine.add("1000");
            commandLine.add("-v");
            commandLine.add("time");
            commandLine.add(filter);
            commandLine.add("*:S");
            process = Runtime.getRuntime()
                    .exec(commandLine.toArray(new String[commandLine.size()]));
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            long size = 0;
            // Stops after about 128K characters of logcat text; the size is counted in characters,
            // not encoded bytes.
            while (line != null && size < 128 * 1024) {
                line += '\n';
                bos.write(line.getBytes());
                size += line.length();
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            // ignore
        } finally {
            printWriter.close();
            if (bufferedReader != null) try {
                bufferedReader.close();
            } catch (IOException e) {
                // Ignore
            }
            if (process != null) {
                process.destroy();
            }
        }

        return logFile;
    }

    /**
     * Builds "key:value" lines for the user name (only if present), version name and code, device
     * UUID and market code. A trailing blank line is always added, so the result is never empty.
     */
    private static byte[] getSoftwareInfo(Context ctx) throws PackageManager.NameNotFoundException {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
        StringBuilder sb = new StringBuilder();
        if (pi != null) {
            String userName = GlobalInfo.getInstance().getValidUserName();
            if (userName != null && userName.length() > 0) {
                sb.append(USER_NAME);
                sb.append(":");
                sb.append(userName);
                sb.append('\n');
            }
            sb.append(VERSION_NAME);
            sb.append(':');
            sb.append(pi.versionName);
            sb.append('\n');
            sb.append(VERSION_CODE);
            sb.append(':');
            sb.append(pi.versionCode);
            sb.append("\n");
        }

        String deviceUuid = Frame.DEVICE_UUID;
        if (Helper.isValidString(deviceUuid)) {
            sb.append("DeviceUuid: ");
            sb.append(deviceUuid);
            sb.append("\n");
        }
        String mcCode = Config.getInstance().getMarketCode();
        if (Helper.isValidString(mcCode)) {
            sb.append("mc: ");
            sb.append(mcCode);
            sb.append("\n");
        }

        sb.append("\n");

        return sb.length() < 1 ? null : sb.toString().getBytes();
    }

    private static byte[] getFirmwareInfo() throws IllegalArgumentException, IllegalAccessException {
        // Reads every field declared on Build reflectively, static ones via get(null), and writes
        // each as "name:value", ending with a marker line.
        Field[] fields = Build.class.getDeclaredFields();

        // 保存的键值对
        StringBuilder deviceInfo = new StringBuilder();

        // 遍历所有的键，通过反射可以拿到对应的值
        for (Field field : fields) {
            field.setAccessible(true);
            deviceInfo.append(field.getName()).append(':').append(field.get(null)).append('\n');
        }

        deviceInfo.append("#device info end --- \r\n\r\n");
        return deviceInfo.toString().getBytes();
    }

    /**
     * With an exception, prints its trace; with null, logs the current thread's stack frame by
     * frame between start and end markers.
     */
    public static void printCallStackInfo(Exception e) {
        if (null != e) {
            e.printStackTrace();
        } else {
            Log.e("ledger", "call-stack-start");
            Map<Thread, StackTraceElement[]> ts = Thread.getAllStackTraces();
            // The current thread's entry is looked up in the map of all live thread stacks.
            StackTraceElement[] ste = ts.get(Thread.currentThread());
            for (StackTraceElement s : ste) {
                if (s != null) {
                    Log.e("ledger-stack", s.toString());
                }
            }
            Log.e("ledger", "call-stack-end");
        }
    }

    private static boolean isSdcardAvailable() {
        String status = Environment.getExternalStorageState();
        return status.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    /**
     * The message is always logged under the "wac" tag, whatever tag is passed, so
     * collectLogInfo's logcat filter picks it up; the given tag only prefixes the text.
     */
    public static void printLog(String logInfo, Exception e) {
        printLog(LOG_FILTER, logInfo, e);
    }

    public static void printLog(String tag, String logInfo, Exception e) {
        StringBuilder info = new StringBuilder();
        info.append(tag);
        info.append(": ");
        info.append(logInfo == null ? "" : logInfo);
        if (e != null) {
            String errorInfo = e.getMessage();
            // The exception message is appended with no separator after logInfo.
            if (errorInfo != null) {
                info.append(errorInfo);
            }
        }

        Log.e(LOG_FILTER, info.toString());
    }

    public static void printLog(String tag, String logInfo) {
        printLog(tag, logInfo, null);
    }

    /**
     * With force set, every entry in the log directory is deleted, including .log and .txt files;
     * otherwise only the zip packages are deleted.
     */
    public static void deleteLogFiles(boolean force) {
        if (!isSdcardAvailable()) {
            return;
        }

        File dir = new File(LOG_PATH);
        if (!dir.exists()) {
            return;
        }
        String[] fileList = dir.list();
        if (fileList == null || fileList.length < 1) {
            return;
        }

        Pattern p = Pattern.compile(LANROVAN_LOG_ZIP);
        for (String filename : fileList) {
            if (force || p.matcher(filename).find()) {
                File f = new File(LOG_PATH, filename);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }
}
