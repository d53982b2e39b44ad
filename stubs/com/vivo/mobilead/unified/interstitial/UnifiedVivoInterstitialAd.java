// Stand-in for the ad SDK's public interstitial ad object (not in the source); its users are packed classes that name only the type.
package com.vivo.mobilead.unified.interstitial;

public class UnifiedVivoInterstitialAd {
}
