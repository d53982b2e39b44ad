// Stand-in for the ad SDK's public reward video ad object (not in the source); its users are packed classes that name only the type.
package com.vivo.mobilead.unified.reward;

public class UnifiedVivoRewardVideoAd {
}
