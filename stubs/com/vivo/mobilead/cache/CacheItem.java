// Stand-in for the ad SDK's key/value cache record (not in the source): a text value with an optional expiry time.
package com.vivo.mobilead.cache;

public class CacheItem {
    private final String value;
    private final long expireAt;

    public CacheItem(String value) {
        this(value, 0L);
    }

    public CacheItem(String value, long expireAt) {
        this.value = value;
        this.expireAt = expireAt;
    }

    public String getValue() {
        return value;
    }

    public long getExpireAt() {
        return expireAt;
    }
}
