package app.core.url;

import app.ads.AdType;

public class UrlBuilder {

    public static native String build(String baseUrl, AdType adType);
}
