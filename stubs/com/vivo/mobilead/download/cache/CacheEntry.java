// Stand-in for the ad SDK's download cache journal record (not in the source).
package com.vivo.mobilead.download.cache;

public class CacheEntry {
    public String flag;
    public String fileName;
    public String key;
    public long size;
    public long timestamp;
}
