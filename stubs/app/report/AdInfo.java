// Stand-in for the ad SDK's report subject: holds the ad it was made from.
package app.report;

public class AdInfo {
    public final Object ad;

    public AdInfo(Object ad) {
        this.ad = ad;
    }

    public static AdInfo from(Object ad) {
        return new AdInfo(ad);
    }
}
