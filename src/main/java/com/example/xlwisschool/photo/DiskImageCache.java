/*
 * Stores bitmaps as JPEG files in one directory, keyed by URL, and tracks them in an
 * access-ordered map for least-recently-used eviction. put writes a file, records it, then trims;
 * getBitmap decodes a recorded file or adopts a matching one already on disk. Both hold the map's
 * lock for their whole body, so entryCount and cacheSize change only under it. Instances come only
 * from open, which returns null for an unusable directory.
 */
package com.example.xlwisschool.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskImageCache {
	private int entryCount = 0;
	private int cacheSize = 0;
    /**
     * Caps checked by trimToSize: at most 64 entries and maxSize bytes of file length; the
     * constructor replaces the 5 MB default.
     */
    private final int maxEntries = 64;
    private long maxSize = 5242880;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int compressQuality = 70;
    private final int bufferSize = 4096;
    private final File directory;

    /**
     * Access order puts the least recently read or written key first in iteration, which is the
     * one trimToSize removes.
     */
    private final Map<String, String> entries = Collections
            .synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));

    private static final FilenameFilter CACHE_FILTER = new CacheFileFilter();

    private DiskImageCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskImageCache open(Context context, File directory, long maxSize) {
        if (!directory.exists()) {
            directory.mkdir();
        }

        // Returns null when the directory could not be created or is not writable, so callers must
        // check the result.
        if (!directory.isDirectory() || !directory.canWrite()) {
            return null;
        }

        return new DiskImageCache(directory, maxSize);
    }

    public static File getCacheDirectory(final Context context, String uniqueName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    public static String buildFileName(File directory, String url) {
        String fileName = null;
        try {
            // The URL loses every '*' and is URL-encoded, so "/sd/a b.jpg" becomes
            // "cache_%2Fsd%2Fa+b.jpg"; null is returned if encoding fails.
            fileName = directory.getAbsolutePath() + File.separator + "cache_"
                    + URLEncoder.encode(url.replace("*", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return fileName;
    }

    private void trimToSize() {
        Map.Entry<String, String> entry;
        File file;
        long entrySize;
        // Removes at most four eldest entries per call, deleting each file and subtracting its
        // length, so a large overshoot can take several puts to clear.
        for (int i = 0; i < 4; i++) {
            if (entryCount <= maxEntries && cacheSize <= maxSize) {
                break;
            }

            entry = entries.entrySet().iterator().next();
            file = new File(entry.getValue());
            entrySize = file.length();
            entries.remove(entry.getKey());
            file.delete();
            entryCount = entries.size();
            cacheSize -= entrySize;
        }
    }

    private void recordEntry(String key, String file) {
        entries.put(key, file);
        entryCount = entries.size();
        // Size is the file's length on disk at record time, after writeBitmap has closed the
        // stream.
        cacheSize += new File(file).length();
    }

    private boolean writeBitmap(Bitmap bitmap, String file) throws IOException {
        boolean handled;
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file), bufferSize);
            handled = bitmap.compress(compressFormat, compressQuality, outputStream);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return handled;
    }

    public Bitmap getBitmap(String url) {
        synchronized (entries) {
            String file;
            try {
                file = entries.get(url);
                if (file != null) {
                    return BitmapFactory.decodeFile(file);
                }

                // An unrecorded URL may still have a file on disk from before; it is recorded and
                // counted before decoding.
                file = buildFileName(directory, url);
                if (!new File(file).exists()) {
                	return null;
                }
                recordEntry(url, file);

                return BitmapFactory.decodeFile(file);
            } catch (final OutOfMemoryError e) {
                return null;
            }
        }
    }
    public void put(String url, Bitmap bitmap) {
        synchronized (entries) {
            // A key already recorded is never rewritten; write failures are swallowed and leave
            // the map and counters unchanged.
            if (entries.get(url) == null) {
                try {
                    String file = buildFileName(directory, url);
                    if (writeBitmap(bitmap, file)) {
                        recordEntry(url, file);
                        trimToSize();
                    }
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                }
            }
        }
    }
}
