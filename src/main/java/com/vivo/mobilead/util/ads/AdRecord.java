/*
 * Plain holder for the package, URLs, action type, count and ad copy that AdCacheManager needs to
 * act on a cached ad.
 */
package com.vivo.mobilead.util.ads;

import com.vivo.ad.model.AdData;

public class AdRecord {
    public String packageName;
    public String deeplinkUrl;
    public String landingUrl;
    public int actionType;
    public int sourceType;
    public AdData adInfo;
}
