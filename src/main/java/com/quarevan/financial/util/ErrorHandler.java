/*
 * Records uncaught exceptions as text logs under LOG_DIR and packs recent logs into a zip archive
 * for upload. A crash passes from uncaughtException through handleCrash to writeErrorLogDetailed.
 * That method writes a header, device fields, stack traces and filtered logcat output into a file
 * named with an eight-digit day number and a UUID. When the log is written and the network is up,
 * uploadRecentLogs asks packLogs for this month's logs, which uses filterLogFiles and
 * isInTimeRange to pick up to ten of the newest names and addFileToZip to copy each one.
 * deleteLogs prunes archives.
 */
package com.quarevan.financial.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.jalvotra.financessdk.utils.SDKLog;
import com.quarevan.financial.Config;
import com.quavovia.util.DateTime;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.task.TaskProcessor;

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

/**
 * Chains crash handling: each uncaught exception is logged here first and then passed on to the
 * handler that was the default when this instance was built.
 */
public class ErrorHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    /**
     * Captured once in the constructor; uncaughtException always forwards to it after logging, so
     * the earlier crash behaviour still runs.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Matches the prefix, eight digits and a UUID anywhere in a name, which fits both the .log
     * files and the .txt copies written beside them, but not archives named with a dotted app
     * version.
     */
    private static final Pattern ZIP_NAME_PATTERN;
    /**
     * The lookbehind makes the match only the eight digits right after the prefix, so the whole
     * match can go straight to Long.parseLong.
     */
    private static final Pattern TIMESTAMP_PATTERN;
    /**
     * Ends with a slash; every file here is addressed by its plain name relative to this
     * directory.
     */
    public static final String LOG_DIR;

    private ErrorHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Logging happens before delegation because the forwarded call may end the process.
        this.handleCrash(throwable);
        this.defaultHandler.uncaughtException(thread, throwable);
    }

    /**
     * Writes a log with the crash flag set to true and, when that worked and the network is
     * reachable, uploads this month's logs; it returns false on both paths and uncaughtException
     * ignores the result.
     */
    private boolean handleCrash(Throwable throwable) {
        File myLog = writeErrorLog(this.context, throwable, true);
        if(myLog != null && NetWrapper.isNetworkAvailable()) {
            uploadRecentLogs();
            return false;
        } else {
            return false;
        }
    }

    public static void uploadRecentLogs() {
        DateTime now = new DateTime(System.currentTimeMillis());
        // yyyyMM00 .. yyyyMM31: every log of the current month
        long logStartDay = (long)(now.year * 10000 + now.month * 100);
        File file = packLogs(logStartDay, logStartDay + 31L);
        // The archive is built in debug builds too, but it is only handed to TaskProcessor when
        // Config.isDebug is false; it stays in LOG_DIR either way.
        if(file != null && file.exists() && !Config.isDebug) {
            TaskProcessor.getInstance().uploadErrorLog(file);
        }

    }

    /**
     * Zips at most 10 matching log files from LOG_DIR whose 8-digit name date lies in
     * [startTimeStamp, endTimeStamp]. Returns null when storage is not mounted, the directory
     * lists nothing, no file qualifies, or writing the archive fails.
     */
    public static File packLogs(long startTimeStamp, long endTimeStamp) {
        // Returns null without touching the file system when external storage is not mounted.
        if(isStorageMounted()) {
            ZipOutputStream out = null;
            File file = null;

            try {
                File dir = new File(LOG_DIR);
                String[] files = dir.list();
                // A missing directory makes list() return null, which is handled the same as an
                // empty listing.
                if(files == null || files.length < 1) {
                    return null;
                }

                // filtered holds at most ten names, newest first, so the entries in the archive
                // follow modification time.
                String[] filtered = filterLogFiles(files, startTimeStamp, endTimeStamp);
                if(filtered != null && filtered.length >= 1) {
                    // The archive name carries the app version rather than a day number, so it
                    // fails ZIP_NAME_PATTERN and later packLogs calls do not repack earlier
                    // archives; deleteLogs matches this shape when the version has four dotted
                    // parts.
                    file = new File(LOG_DIR, String.format("wacaifinancial-%s-%s.zip", GlobalInfo.getInstance().getAppVersion(), UUID.randomUUID().toString()));
                    // An IOException from any entry skips the return below and makes the method
                    // return null.
                    out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));

                    for(String s : filtered) {
                        addFileToZip(out, new File(LOG_DIR, s));
                    }
                } else {
                    file = null;
                }

                if(out != null) {
                    try {
                        // Closing here writes the end of the zip, so the file is complete before
                        // it is returned; the finally block also closes the stream, covering the
                        // exception paths.
                        out.close();
                    } catch (IOException ignored) {
                        ;
                    }
                }

                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                        ;
                    }
                }

            }

            // Reached only after an exception, which is printed and swallowed.
            return null;
        } else {
            return null;
        }
    }

    /**
     * Copies one file into the archive as a top-level entry named after the file alone, reading 1
     * KB at a time.
     */
    private static void addFileToZip(ZipOutputStream out, File file) throws IOException {
        byte[] buffer = new byte[1024];
        out.putNextEntry(new ZipEntry(file.getName()));
        InputStream in = new FileInputStream(file);

        try {
            int readCnt;
            // readCnt starts at 0, so the first pass writes nothing and only reads; the loop ends
            // when read reports end of file with -1.
            for(readCnt = 0; readCnt != -1; readCnt = in.read(buffer, 0, 1024)) {
                if(readCnt > 0) {
                    out.write(buffer, 0, readCnt);
                }
            }
        } finally {
            // The input is closed even when a write fails; closeEntry is then skipped and the
            // exception reaches packLogs.
            in.close();
        }
        out.closeEntry();
    }

    /**
     * Keeps names that pass isInTimeRange and point to a non-empty file, sorts them by
     * last-modified time newest first and returns at most the first ten; returns null for empty
     * input or when nothing qualifies.
     */
    private static String[] filterLogFiles(String[] names, long startTimeStamp, long endTimeStamp) {
        if(names != null && names.length >= 1) {
            // Keyed by name, so a name listed twice is kept once.
            HashMap<String, Long> mapList = new HashMap<>();

            for(String name : names) {
                if(isInTimeRange(name, startTimeStamp, endTimeStamp)) {
                    File file = new File(LOG_DIR, name);
                    if(file.length() > 0L && file.exists()) {
                        mapList.put(name, Long.valueOf(file.lastModified()));
                    }
                }
            }

            String[] result;
            if(mapList.size() < 1) {
                result = null;
            } else {
                ArrayList<Map.Entry<String, Long>> entries = new ArrayList<>(mapList.entrySet());
                // newest first
                Collections.sort(entries, new Comparator() {
                    @Override
                    public int compare(Object a, Object b) {
                        return this.compareEntries((Map.Entry)a, (Map.Entry)b);
                    }

                    public int compareEntries(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
                        // Comparing b to a reverses the natural order of the timestamps, so the
                        // largest lastModified comes first.
                        return b.getValue().compareTo(a.getValue());
                    }
                });
                int arrayLength = entries.size();
                if(arrayLength < 1) {
                    result = null;
                } else {
                    // Example: 14 qualifying files give a 10-slot array holding the 10 most
                    // recently modified; 3 files give 3 slots.
                    if(arrayLength >= 10) {
                        arrayLength = 10;
                    }

                    result = new String[arrayLength];
                    int i = 0;

                    for(Map.Entry<String, Long> entry : entries) {
                        if(i >= arrayLength) {
                            break;
                        }

                        result[i] = new String(entry.getKey());
                        ++i;
                    }
                }
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Both patterns use find, so extra text around the name, such as the .log or .txt suffix, does
     * not matter; a name outside the pattern, or one whose number lies outside the inclusive
     * bounds, yields false.
     */
    private static boolean isInTimeRange(String name, long startTimeStamp, long endTimeStamp) {
        boolean ok = false;
        if(ZIP_NAME_PATTERN.matcher(name).find()) {
            Matcher matcherTime = TIMESTAMP_PATTERN.matcher(name);
            if(matcherTime.find()) {
                // The match is exactly eight digits, so this parse cannot fail.
                long timeStamp = Long.parseLong(matcherTime.group());
                if(timeStamp >= startTimeStamp && timeStamp <= endTimeStamp) {
                    ok = true;
                }
            }
        }

        return ok;
    }

    /**
     * Shorthand with no extra text block and no dex log to copy.
     */
    public static File writeErrorLog(Context context, Throwable exception, boolean isLanrovanCrash) {
        return writeErrorLogDetailed(context, exception, isLanrovanCrash, (String)null, (File)null);
    }

    /**
     * Writes one log under LOG_DIR and returns it. Returns null when storage is not mounted,
     * exception is null or the log file cannot be opened. File layout: header, IsLanrovanCrash
     * flag, optional spice block, Build fields, stack traces, then logcat output.
     */
    public static File writeErrorLogDetailed(Context context, Throwable exception, boolean isLanrovanCrash, String spice, File dexLogFile) {
        File logFile = null;
        if(isStorageMounted() && exception != null) {
            File logDir = new File(LOG_DIR);
            if(!logDir.exists()) {
                // The mkdirs result is not checked; if the directory cannot be made, opening the
                // stream fails and null is returned.
                logDir.mkdirs();
            }

            // One UUID names both the log and the optional .txt copy, pairing the two files.
            String uuid = UUID.randomUUID().toString();
            // getYMD has to give 8 digits. Otherwise the name fails ZIP_NAME_PATTERN and
            // packLogs never picks the file.
            long dateNumber = DateTime.getYMD(System.currentTimeMillis());
            String name = String.format("wacaifinancial-%d-%s.log", Long.valueOf(dateNumber), uuid);
            if(dexLogFile != null) {
                // The copy sits next to the log and also fits ZIP_NAME_PATTERN, so packLogs can
                // pick it up together with the logs.
                com.quavovia.util.FileUtil.fileCopy(dexLogFile, new File(logDir.getAbsolutePath(), String.format("wacaifinancial-%d-%s.txt", Long.valueOf(dateNumber), uuid)));
            }

            logFile = new File(logDir.getAbsolutePath(), name);
            if(logFile.exists()) {
                logFile.delete();
                logFile = new File(logDir.getAbsolutePath(), name);
            }

            String flag = "IsLanrovanCrash: " + isLanrovanCrash + "\n\n";
            BufferedOutputStream out = null;

            PrintWriter pw;
            try {
                // Any exception after the stream opens, such as a failed package lookup in
                // buildLogHeader or a reflection error in buildDeviceInfo, is printed and skips
                // the remaining header sections, but the stack traces below are still written.
                FileOutputStream fileOut = new FileOutputStream(logFile);
                out = new BufferedOutputStream(fileOut);
                byte[] header = buildLogHeader(context);
                if(header != null) {
                    out.write(header);
                }

                out.write(flag.getBytes());
                if(spice != null) {
                    out.write(("<spice>" + spice + "</spice>\n\n").getBytes());
                }

                out.write(buildDeviceInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // out stays null only when the file could not be opened.
            if(out == null) {
                return null;
            }
            // Autoflush is on, so each println inside printStackTrace reaches out before the
            // logcat lines are written directly to out, which keeps the sections in order.
            pw = new PrintWriter(out, true);
            exception.printStackTrace(pw);

            // printStackTrace already includes the Caused by chain; this loop then prints each
            // cause again as its own full trace.
            for(Throwable cause = exception.getCause(); cause != null; cause = cause.getCause()) {
                cause.printStackTrace(pw);
            }

            Process process = null;
            BufferedReader reader = null;
            try {
                long total = 0L;
                // The command dumps the buffered log once and exits (-d), with timestamps (-v
                // time), keeping tag wac at debug level and above and silencing every other tag;
                // logError writes under that tag.
                ArrayList<String> cmd = new ArrayList<>();
                cmd.add("logcat");
                cmd.add("-d");
                cmd.add("-n");
                cmd.add("1000");
                cmd.add("-v");
                cmd.add("time");
                cmd.add("wac:d");
                cmd.add("*:S");
                process = Runtime.getRuntime().exec(cmd.toArray(new String[cmd.size()]));
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                // append at most 128 KB of the app's logcat output
                for(String line = reader.readLine(); line != null && total < 131072L; line = reader.readLine()) {
                    line = line + "\n";
                    out.write(line.getBytes());
                    // Counts characters, not bytes, and the limit is checked before each line, so
                    // the last line can carry the total past 131072.
                    total += (long)line.length();
                }
            } catch (IOException ignored) {
                // A failure to start or read logcat only drops that section; the file is still
                // closed below.
                ;
            } finally {
                // Closing pw also closes out and the file, flushing anything still buffered.
                pw.close();
                if(reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                        ;
                    }
                }
                if(process != null) {
                    process.destroy();
                }
            }
        }

        return logFile;
    }

    /**
     * Writes the user id when set, version name and code, the account name (under the label
     * userid), the device UUID and the SDK mc value, one per line, then a blank line; because that
     * blank line is always added, the result is never null. A failed package lookup throws, and
     * the caller then skips the rest of its header.
     */
    private static byte[] buildLogHeader(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
        StringBuilder sb = new StringBuilder();
        if(pi != null) {
            String userId = GlobalInfo.getInstance().getUserId();
            if(userId != null && userId.length() > 0) {
                sb.append("user-name");
                sb.append(":");
                sb.append(userId);
                sb.append('\n');
            }

            sb.append("versionName");
            sb.append(':');
            sb.append(pi.versionName);
            sb.append('\n');
            sb.append("versionCode");
            sb.append(':');
            sb.append(pi.versionCode);
            sb.append("\n");
            sb.append("userid");
            sb.append(':');
            sb.append(GlobalInfo.getInstance().getAccountName());
            sb.append("\n");
        }

        String mid = Frame.deviceUuid;
        if(!TextUtils.isEmpty(mid)) {
            sb.append("DeviceUuid: ");
            sb.append(mid);
            sb.append("\n");
        }

        String url = com.lanrovan.lib.common.sdk.SDKManager.getInstance().getMc();
        if(!TextUtils.isEmpty(url)) {
            sb.append("mc: ");
            sb.append(url);
            sb.append("\n");
        }

        sb.append("\n");
        return sb.length() < 1?null:sb.toString().getBytes();
    }

    /**
     * Writes every field declared on Build as a name and value per line, then an end marker; the
     * null receiver reads static fields, and setAccessible lets private ones be read too.
     */
    private static byte[] buildDeviceInfo() throws IllegalAccessException {
        Field[] fields = Build.class.getDeclaredFields();
        StringBuilder builder = new StringBuilder();

        for(Field field : fields) {
            field.setAccessible(true);
            builder.append(field.getName());
            builder.append(':');
            builder.append(field.get((Object)null));
            builder.append('\n');
        }

        builder.append("#device info end --- \r\n\r\n");
        return builder.toString().getBytes();
    }

    /**
     * Compares the state with the string mounted, the value of Environment.MEDIA_MOUNTED;
     * read-only or removed storage counts as unavailable.
     */
    private static boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equalsIgnoreCase("mounted");
    }

    /**
     * Logs under tag wac, so the line is later caught by the logcat filter in
     * writeErrorLogDetailed.
     */
    public static void logError(String prefix, Exception e) {
        logErrorWithTag("wac", prefix, e);
    }

    /**
     * The tag argument only prefixes the text; the log call always uses tag wac. Prefix and
     * message are joined with no separator: tag net, prefix "load " and message timeout give "net:
     * load timeout".
     */
    public static void logErrorWithTag(String tag, String prefix, Exception e) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append(": ");
        builder.append(prefix == null?"":prefix);
        if(e != null) {
            String msg = e.getMessage();
            if(msg != null) {
                builder.append(msg);
            }
        }

        SDKLog.e("wac", builder.toString());
    }

    public static void deleteLogs(boolean deleteAll) {
        if(isStorageMounted()) {
            File logsDir = new File(LOG_DIR);
            if(logsDir.exists()) {
                String[] files = logsDir.list();
                if(files != null && files.length >= 1) {
                    Pattern pattern = Pattern.compile("wacaifinancial-\\d+\\.\\d+\\.\\d+\\.\\d+-[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}.zip");

                    for(String name : files) {
                        if(deleteAll || pattern.matcher(name).find()) {
                            File file = new File(LOG_DIR, name);
                            if(file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        }

    }

    static {
        // Logs live in the app's private files folder, and every method here that touches files
        // checks isStorageMounted first.
        LOG_DIR = Frame.getRootPath() + "/wacaifinancial/log/";
        // Both patterns must stay in step with the name format in writeErrorLogDetailed, which
        // puts an eight-digit day number and a UUID after the prefix.
        ZIP_NAME_PATTERN = Pattern.compile("wacaifinancial-[0-9]{8}-[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");
        TIMESTAMP_PATTERN = Pattern.compile("(?<=wacaifinancial-)\\d{8}");
    }
}
