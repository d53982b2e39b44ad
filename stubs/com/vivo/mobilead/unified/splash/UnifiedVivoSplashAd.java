// Stand-in for the ad SDK's public splash ad object (not in the source); its users are packed classes that name only the type.
package com.vivo.mobilead.unified.splash;

public class UnifiedVivoSplashAd {
}
