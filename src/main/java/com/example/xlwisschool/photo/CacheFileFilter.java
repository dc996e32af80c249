/*
 * Accepts only file names that begin with the "cache_" prefix that DiskImageCache.buildFileName
 * gives its files.
 */
package com.example.xlwisschool.photo;

import java.io.File;
import java.io.FilenameFilter;

class CacheFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("cache_");
    }
}
