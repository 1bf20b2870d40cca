/*
 * Decodes a fetched source into a Resource at a target width and height, optionally going through
 * a disk cache, then transforms, caches and transcodes the result. decodeFromFetcher either writes
 * the raw source to the cache and reads it back through decodeFromCache, or decodes it directly.
 * transformAndEncode then takes that output. diskCacheFlags decides, through the two StringUtils
 * predicates, whether the source and the transformed result are cached. The timing calls run only
 * when the "DecodeJob" tag is loggable at VERBOSE (level 2).
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class DecodeJob {
    public volatile boolean cancelled;
    public final TaskConfig sourceKey;
    public final int width;
    public final int height;
    public final CancellableTask decoder;
    public final AppComponents encoder;
    public final BitmapTransformation transformation;
    public final ResourceTranscoder transcoder;
    /**
     * Supplies the FileStorage on each use: every cache read, write and removal here calls get()
     * again rather than keeping the storage.
     */
    public final LazyProvider diskCache;
    public final int diskCacheFlags;
    public final int priority;

    static {
        new ParseUtils();
    }

    public DecodeJob(TaskConfig sourceKey, int width, int height, CancellableTask decoder, AppComponents encoder, BitmapTransformation transformation, ResourceTranscoder transcoder, LazyProvider diskCache, int diskCacheFlags, int priority) {
        this.sourceKey = sourceKey;
        this.width = width;
        this.height = height;
        this.decoder = decoder;
        this.encoder = encoder;
        this.transformation = transformation;
        this.transcoder = transcoder;
        this.diskCache = diskCache;
        this.diskCacheFlags = diskCacheFlags;
        this.priority = priority;
    }

    public final Resource decodeFromFetcher(Object obj) throws IOException {
        Resource resource;
        // With source caching, the returned resource is decoded from the file just written under
        // the original key, not from obj itself. A write that leaves no file therefore ends as a
        // null result from decodeFromCache.
        if (StringUtils.shouldCacheSource(this.diskCacheFlags)) {
            int level = TimeLog.level;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            ScheduleEntryPoint writer = new ScheduleEntryPoint(this, this.encoder.getStateMachine(), obj);
            FileStorage storage = this.diskCache.get();
            TaskConfig key = this.sourceKey;
            storage.write(key.getOriginalKey(), writer);
            if (Log.isLoggable("DecodeJob", 2)) {
                logElapsed(elapsedRealtimeNanos);
            }
            long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
            resource = decodeFromCache(key.getOriginalKey());
            if (Log.isLoggable("DecodeJob", 2) && resource != null) {
                logElapsed(elapsedRealtimeNanos2);
            }
        } else {
            int level = TimeLog.level;
            long elapsedRealtimeNanos3 = SystemClock.elapsedRealtimeNanos();
            resource = this.encoder.getRepository().decode(this.width, this.height, obj);
            if (Log.isLoggable("DecodeJob", 2)) {
                logElapsed(elapsedRealtimeNanos3);
            }
        }
        return resource;
    }

    /**
     * Returns null on a cache miss, when there is no file for the key. A decode that throws or
     * returns null deletes the entry, so the same file is not decoded again on a later request; a
     * thrown exception is rethrown after the removal.
     */
    public final Resource decodeFromCache(ResourceKey key) throws IOException {
        LazyProvider diskCache = this.diskCache;
        File file = diskCache.get().getFile(key);
        if (file == null) {
            return null;
        }
        Resource resource;
        try {
            resource = this.encoder.getScheduler().decode(this.width, this.height, file);
        } catch (Throwable th) {
            diskCache.get().remove(key);
            throw th;
        }
        if (resource == null) {
            diskCache.get().remove(key);
        }
        return resource;
    }

    public final void logElapsed(long startNanos) {
        int level = TimeLog.level;
        SystemClock.elapsedRealtimeNanos();
        Objects.toString(this.sourceKey);
    }

    /**
     * Null input returns null and skips the transform, result caching and transcoding. The
     * transformed result is cached under the full sourceKey, while decodeFromFetcher caches the
     * source under sourceKey.getOriginalKey().
     */
    public final Resource transformAndEncode(Resource decoded) {
        Resource transformed;
        int level = TimeLog.level;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Resource resource = null;
        if (decoded == null) {
            transformed = null;
        } else {
            int width = this.width;
            int height = this.height;
            transformed = this.transformation.transform(decoded, width, height);
            // The decoded resource is recycled only when the transformation produced a different
            // object. If it returned an equal resource, that resource is the one passed on and
            // must stay usable.
            if (!decoded.equals(transformed)) {
                decoded.recycle();
            }
        }
        if (Log.isLoggable("DecodeJob", 2)) {
            logElapsed(elapsedRealtimeNanos);
        }
        if (transformed != null && StringUtils.shouldCacheResult(this.diskCacheFlags)) {
            long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
            ScheduleEntryPoint writer = new ScheduleEntryPoint(this, this.encoder.getInteractor(), transformed);
            this.diskCache.get().write(this.sourceKey, writer);
            if (Log.isLoggable("DecodeJob", 2)) {
                logElapsed(elapsedRealtimeNanos2);
            }
        }
        long elapsedRealtimeNanos3 = SystemClock.elapsedRealtimeNanos();
        if (transformed != null) {
            resource = this.transcoder.transcode(transformed);
        }
        if (Log.isLoggable("DecodeJob", 2)) {
            logElapsed(elapsedRealtimeNanos3);
        }
        return resource;
    }
}
