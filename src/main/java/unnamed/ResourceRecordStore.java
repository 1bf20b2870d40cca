/*
 * Keeps the list of downloaded resource packages in active-resource.json under the storage root
 * and merges it with the built-in packages reported by OfflinePackageManager. loadRecords and
 * loadEntries each parse their source once, under lock, and return the same cached list
 * afterwards, so edits to those lists are what save later writes. mergeRecords rebuilds
 * pendingRecords from both lists. The first constructor drops invalid records on load and writes
 * the file back if any were removed. The constructors fill the Object-typed fields with different
 * kinds of values, so the casts in each method hold only for instances built by the matching
 * constructor.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已下载资源管理[记录缓存]
 * 1. 以Json存储history记录
 */
public final class ResourceRecordStore {

    /**
     * 资源历史记录
     */
    public Object cachedRecords;
    /**
     * 本地资源
     */
    public Object cachedEntries;
    /**
     * 合并记录
     */
    public Object pendingRecords;
    public final Object settings;
    public Object filePath;
    public Object lock;
    public Object owner;
    public Object refMap;

    /**
     * @param manager
     * @param storageConfig 用于获取记录
     */
    public ResourceRecordStore(OfflinePackageManager manager, WebButton storageConfig) {
        // lock must exist before loadRecords runs below, since every list method synchronizes on
        // it.
        this.lock = new Object();
        this.settings = storageConfig;
        this.filePath = new File(storageConfig.getRootDir(), "active-resource.json").getAbsolutePath();
        this.owner = manager;
        List<PackageRecord> packageRecords = loadRecords();
        // Invalid records are collected first and removed in a second loop. packageRecords is the
        // cached list that the removal edits, and changing it during this iteration would fail.
        List<PackageRecord> deletedRecords = new ArrayList<>();
        boolean needWriteBack = false;

        // Check validity of all installed packages when first loading records,
        // and put invalid ones in the deletion list
        for (PackageRecord record : packageRecords) {
            // Valid records are kept
            if (((WebButton) this.settings).isValid(record)) {
                continue;
            }

            deletedRecords.add(record);
            needWriteBack = true;
        }

        // Delete invalid packages
        for (PackageRecord record : deletedRecords) {
            synchronized (this.lock) {
                // loadRecords returns the cached list, so removing from it here changes what save
                // writes; only the first record with the same name is removed.
                List<PackageRecord> records = loadRecords();
                Iterator<PackageRecord> iterator = records.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().packageInfo.getName(), record.packageInfo.getName())) {
                        iterator.remove();
                        break;
                    }
                }
                // pendingRecords is rebuilt after each removal so it matches the shortened list.
                mergeRecords();
            }
        }

        if (needWriteBack) {
            // The file is rewritten only when at least one record was dropped.
            save();
        }
    }

    /**
     * 登记资源持有者，并从活动表中移除该key
     */
    public void register(DigestUpdater key, ResultHolder holder) {
        // ThreadUtil.checkThread runs first; referenceQueue below uses Looper.myQueue, so the
        // calling thread needs a Looper.
        ThreadUtil.checkThread();
        if (holder != null) {
            holder.key = key;
            holder.store = this;
            // Only cacheable holders get a ResourceReference in refMap under key; the key is
            // removed from settings whether or not holder is null.
            if (holder.cacheable) {
                ResourceReference ref = new ResourceReference(key, holder, referenceQueue());
                ((Map) this.refMap).put(key, ref);
            }
        }
        ((Map) this.settings).remove(key);
    }

    public ResourceRecordStore(BitmapPoolAdapter cacheSettings, javax.inject.Provider<FileStorage> responseDelivery, TrackedExecutor mainExecutor, TrackedExecutor ioExecutor) {
        this.cachedEntries = cacheSettings;
        this.owner = new LazyProvider(responseDelivery);
        this.refMap = new HashMap();
        this.cachedRecords = new WeChatShareHandler(4);
        this.settings = new HashMap();
        this.pendingRecords = new ServiceHolder2(mainExecutor, ioExecutor, this, 9);
        this.filePath = new HandlerHolder(2);
        cacheSettings.pool = this;
    }

    public ResourceRecordStore(int maxSize) {
        this.settings = new ServiceHolder2(22);
        new HashMap();
        this.cachedRecords = new float[maxSize];
        this.cachedEntries = new double[maxSize];
        this.pendingRecords = new float[maxSize];
        this.refMap = new float[maxSize];
        float[] spare = new float[maxSize];
    }

    /**
     * 写入本地资源记录
     */
    public void save() {
        // Writes the downloaded records, not pendingRecords, as one JSON array built from each
        // record's toJson, through ApiFactory2.writeBytes.
        synchronized (lock) {
            JSONArray array = new JSONArray();
            List<PackageRecord> pkgs = loadRecords();
            for (PackageRecord pkg : pkgs) {
                array.put(pkg.toJson());
            }
            byte[] data = array.toString().getBytes();
            ApiFactory2.writeBytes((String) filePath, data);
        }
    }

    public ReferenceQueue referenceQueue() {
        // The queue is created on the first call only, and at that point an idle handler holding
        // refMap and the queue is added to the current thread's message queue.
        if ((ReferenceQueue) lock == null) {
            lock = new ReferenceQueue();
            Looper.myQueue().addIdleHandler(new IdleCacheCleaner((Map) refMap, (ReferenceQueue) lock));
        }
        return (ReferenceQueue) lock;
    }

    /**
     * 获取本地有效的资源包
     */
    public List<PackageRecord> loadRecords() {
        synchronized (this.lock) {
            if (this.cachedRecords == null) {
                String data = null;
                try {
                    // Any IOException, such as a missing file on first run, leaves data null and
                    // yields an empty list.
                    FileReader fReader = new FileReader((String) this.filePath);
                    BufferedReader buffered = new BufferedReader(fReader, 8 * 1024);
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        String line = buffered.readLine();
                        if (line == null) {
                            break;
                        }
                        // Each line is prefixed with a newline, so the text starts with one; JSON
                        // parsing skips that leading whitespace.
                        builder.append("\n").append(line);
                    }
                    buffered.close();
                    data = builder.toString();
                } catch (IOException ignored) {
                }

                // The list is cached even when empty, so later calls return this same list without
                // reading the file again.
                this.cachedRecords = new ArrayList<PackageRecord>();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray array = new JSONArray(data);
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject object = array.getJSONObject(i);
                            PackageRecord record = PackageRecord.fromJson(object);
                            ((ArrayList) this.cachedRecords).add(record);
                        }
                    } catch (JSONException e) {
                        // A malformed entry stops parsing; records read before it stay in the
                        // list.
                        e.printStackTrace();
                    }
                }
            }
            return (ArrayList) this.cachedRecords;
        }
    }

    /**
     * 获取内置资源
     */
    public List<PackageRecord> loadEntries() {
        synchronized (this.lock) {
            if (this.cachedEntries == null) {
                OfflinePackageManager pkgManager = (OfflinePackageManager) owner;
                // The manager's package list is kept in refMap; a null list leaves cachedEntries
                // empty.
                this.refMap = pkgManager.getOfflinePackages();//通过管理器获取资源
                this.cachedEntries = new ArrayList<PackageRecord>();

                if (this.refMap != null) {
                    for (Object element : ((ArrayList) this.refMap)) {
                        ResourceEntry entry = (ResourceEntry) element;
                        // Each built-in entry is turned into a PackageRecord through its record's
                        // JSON form.
                        JSONObject jsonObject = entry.getRecord().toJson();
                        ((ArrayList) this.cachedEntries).add(PackageRecord.fromJson(jsonObject));
                    }
                }
            }
            return (ArrayList) this.cachedEntries;
        }
    }

    /**
     * 合并本地已加载的历史记录
     */
    public void mergeRecords() {
        synchronized (this.lock) {
            List<PackageRecord> records = loadRecords();
            List<PackageRecord> assets = loadEntries();
            if (this.pendingRecords == null) {
                // pendingRecords is created on the first merge and cleared on later ones, then
                // filled with all downloaded records first.
                this.pendingRecords = new ArrayList<PackageRecord>(assets.size());
            } else {
                ((ArrayList) this.pendingRecords).clear();
            }
            ((ArrayList) this.pendingRecords).addAll(records);
            List<PackageRecord> pkgs = new ArrayList<>();
            for (PackageRecord asset : assets) {
                boolean isContained = false;
                if (records != null && !records.isEmpty()) {
                    // Names decide duplicates: a built-in package is added only when no downloaded
                    // record shares its name. For example, downloaded A and B with built-in B and
                    // C give pending A, B, C.
                    for (PackageRecord rec : records) {//比较文件名
                        if (TextUtils.equals(rec.packageInfo.getName(), asset.packageInfo.getName())) {
                            isContained = true;
                            break;
                        }
                    }
                }
                if (!isContained) {
                    pkgs.add(asset);
                }
            }
            ((ArrayList) this.pendingRecords).addAll(pkgs);
        }
    }

}
