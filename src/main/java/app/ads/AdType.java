package app.ads;

public enum AdType {
    NATIVEEXPRESSAD,
    NATIVEUNIFIEDAD,
    UNIFIED_BANNER,
    UNIFIED_INTERSTITIAL,
    UNIFIED_INTERSTITIAL_FULLSCREEN,
    REWARDVIDEOAD;

    public boolean isDirectDownload() {
        throw null;
    }

    public boolean isAppDownload() {
        throw null;
    }
}
