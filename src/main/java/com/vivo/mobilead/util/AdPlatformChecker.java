/*
 * Decides whether third-party ad SDKs can be used by combining three tests: a gate that loads a
 * marker class and asks a version checker for a match, one or two more Class.forName lookups for a
 * feature class, and flags read from GalbeTecHelper's SDK config. Every Tt check is gated by
 * isMainSdkReady, every Gdt check by isCoreSdkInstalled and every Ks check by isBaseSdkReady, so a
 * failed gate returns false before any feature class or config is touched. The three ad-type
 * switches map an integer code to one of these checks. Three further methods test only that one
 * class is present while another is absent.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * Holds only static methods and no fields, so each call repeats its gate, class lookups and config
 * reads; no result is cached here.
 */
public class AdPlatformChecker {

    /**
     * 判断是否为csj渠道广告
     */
    public static boolean isTtAvailable() {
        // The gate runs first, so a missing or version-mismatched Tt SDK yields false without
        // loading the feature class or reading config.
        if (!isMainSdkReady()) {
            return false;
        }
        try {
            // Class.forName loads and initializes the named class; only ClassNotFoundException
            // becomes false here, so an exception thrown by the config calls below reaches the
            // caller.
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 88));
            // Both the Tt flag and isThird must be true; && short-circuits, so isThird is not read
            // when isTt is false, and GalbeTecHelper.from() is called once per operand.
            return GalbeTecHelper.from().getSdkConfig().isTt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断是否为广点通渠道广告
     */
    public static boolean isGdtAvailable() {
        if (!isCoreSdkInstalled()) {
            return false;
        }
        try {
            // Same shape as the Tt checks, but gated by isCoreSdkInstalled and requiring the isGdt
            // flag instead of isTt.
            Class.forName(XorDecoder.decode(new byte[]{}, 138));
            return GalbeTecHelper.from().getSdkConfig().isGdt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Codes 1, 2, 3, 5, 9 and 51 each select one Gdt check; any other code, for example 4, returns
     * false without loading a class.
     */
    public static boolean isGdtAdType(int adType) {
        switch (adType) {
            case 1:
                return isGdtCoreSdk();
            case 2:
                return isGdtAvailable();
            case 3:
                return isGdtSdkReady();
            case 5:
                return isGdtFullSdk();
            case 9:
                return isGdtLiteSdk();
            case 51:
                return isGdtExtendedSdk();
            default:
                return false;
        }
    }

    public static boolean isGdtSdkAvailable() {
        if (!isCoreSdkInstalled()) {
            return false;
        }
        try {
            // Differs from isGdtAvailable and isGdtSdkReady only in the class it looks up; the
            // gate and flags are the same.
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 99));
            return GalbeTecHelper.from().getSdkConfig().isGdt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Same mapping as isGdtAdType except code 3, which calls isKsSdkAvailable instead of
     * isGdtSdkReady, so for 3 the answer depends on the Ks gate and the isKs flag.
     */
    public static boolean isGdtOrKsAdType(int adType) {
        switch (adType) {
            case 1:
                return isGdtCoreSdk();
            case 2:
                return isGdtAvailable();
            case 3:
                return isKsSdkAvailable();
            case 5:
                return isGdtFullSdk();
            case 9:
                return isGdtLiteSdk();
            case 51:
                return isGdtExtendedSdk();
            default:
                return false;
        }
    }

    public static boolean isGdtSdkReady() {
        if (!isCoreSdkInstalled()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 125));
            return GalbeTecHelper.from().getSdkConfig().isGdt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Tt counterpart of the Gdt switch: code 1 goes to isTtAvailable, 51 to isTtSdkReady, and
     * unlisted codes return false.
     */
    public static boolean isTtAdType(int adType) {
        switch (adType) {
            case 1:
                return isTtAvailable();
            case 2:
                return isTtCoreAvailable();
            case 3:
                return isTtExtendedAvailable();
            case 5:
                return isTtLiteAvailable();
            case 9:
                return isTtNewAvailable();
            case 51:
                return isTtSdkReady();
            default:
                return false;
        }
    }

    public static boolean isGdtFullSdk() {
        if (!isCoreSdkInstalled()) {
            return false;
        }
        try {
            // Both classes must load; if the first lookup throws, the second is never tried and
            // the method returns false.
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 128));
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 130));
            return GalbeTecHelper.from().getSdkConfig().isGdt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtExtendedSdk() {
        if (!isCoreSdkInstalled()) {
            return false;
        }
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 105));
            Class.forName(XorDecoder.decode(new byte[]{}, 244));
            return GalbeTecHelper.from().getSdkConfig().isGdt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtLiteSdk() {
        if (!isCoreSdkInstalled()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 152));
            return GalbeTecHelper.from().getSdkConfig().isGdt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtCoreSdk() {
        if (!isCoreSdkInstalled()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 232));
            return GalbeTecHelper.from().getSdkConfig().isGdt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // true when the first class is present and the second one is not
    public static boolean isOnlyLegacySdkPresent() {
        // Uses neither a version check nor the SDK config, so the result depends only on which
        // classes are on the classpath.
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 208));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 104));
            // Reaching this line means both classes loaded, which this check rejects.
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    /**
     * Gdt gate: the marker class must load and GdtVersionCheck.isSdkMatch must agree. Catching
     * Exception rather than only ClassNotFoundException turns any exception from the version check
     * into false as well.
     */
    private static boolean isCoreSdkInstalled() {
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 141));
            return com.vivo.mobilead.util.sdkcheck.GdtVersionCheck.isSdkMatch();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * First class missing gives false, both present gives false, and only first present with
     * second missing gives true.
     */
    public static boolean isNewSdkOnly() {
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 141));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 170));
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    /**
     * Ks gate, built like isCoreSdkInstalled but confirmed by KsVersionCheck.isSdkMatch; any
     * exception in the lookup or the version check yields false.
     */
    private static boolean isBaseSdkReady() {
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 188));
            return com.vivo.mobilead.util.sdkcheck.KsVersionCheck.isSdkMatch();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tt gate, built the same way with TtVersionCheck.isSdkMatch; every public Tt check calls it
     * before its own lookup.
     */
    private static boolean isMainSdkReady() {
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 205));
            return com.vivo.mobilead.util.sdkcheck.TtVersionCheck.isSdkMatch();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same present-and-absent test as isNewSdkOnly, here with both names coming from XorDecoder.
     */
    public static boolean isAltSdkOnly() {
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 97));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 165));
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    /**
     * Only checks that one class loads, with no gate and no config flags; catching Exception makes
     * any failure in decoding or loading return false.
     */
    public static boolean isSdkClassPresent() {
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 187));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isKsFullSdk() {
        // Every Ks check starts with this gate, so a Ks SDK that fails its version match is never
        // reported as usable.
        if (!isBaseSdkReady()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 41));
            Class.forName(XorDecoder.decode(new byte[]{}, 92));
            // Needs both classes above plus isKs and isThird; as in the other feature checks, an
            // exception from GalbeTecHelper propagates instead of becoming false.
            return GalbeTecHelper.from().getSdkConfig().isKs() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsSdkAvailable() {
        if (!isBaseSdkReady()) {
            return false;
        }
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 218));
            return GalbeTecHelper.from().getSdkConfig().isKs() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsAdAvailable() {
        if (!isBaseSdkReady()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 169));
            return GalbeTecHelper.from().getSdkConfig().isKs() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsLiteAvailable() {
        if (!isBaseSdkReady()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 242));
            return GalbeTecHelper.from().getSdkConfig().isKs() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsCoreAvailable() {
        if (!isBaseSdkReady()) {
            return false;
        }
        try {
            // Differs from the other single-class Ks checks only in the class it requires.
            Class.forName(XorDecoder.decode(new byte[]{}, 83));
            return GalbeTecHelper.from().getSdkConfig().isKs() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsBasicAvailable() {
        if (!isBaseSdkReady()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 187));
            return GalbeTecHelper.from().getSdkConfig().isKs() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtCoreAvailable() {
        if (!isMainSdkReady()) {
            return false;
        }
        try {
            Class.forName(XorDecoder.decode(new byte[]{}, 120));
            return GalbeTecHelper.from().getSdkConfig().isTt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtFullAvailable() {
        if (!isMainSdkReady()) {
            return false;
        }
        try {
            // The two names come from different decoders, but both classes must load before the
            // flags are read.
            Class.forName(XorDecoder.decode(new byte[]{}, 148));
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 143));
            return GalbeTecHelper.from().getSdkConfig().isTt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtExtendedAvailable() {
        if (!isMainSdkReady()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 230));
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 191));
            return GalbeTecHelper.from().getSdkConfig().isTt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtLiteAvailable() {
        if (!isMainSdkReady()) {
            return false;
        }
        try {
            Class.forName(StringDecryptorKt.decode(new byte[]{}, 164));
            return GalbeTecHelper.from().getSdkConfig().isTt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtSdkReady() {
        if (!isMainSdkReady()) {
            return false;
        }
        try {
            // isTtAdType reaches this check through code 51.
            Class.forName(XorDecoder.decode(new byte[]{}, 219));
            return GalbeTecHelper.from().getSdkConfig().isTt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtNewAvailable() {
        if (!isMainSdkReady()) {
            return false;
        }
        try {
            // isTtAdType reaches this check through code 9; like every Tt check it needs the Tt
            // gate, this class, isTt and isThird.
            Class.forName(XorDecoder.decode(new byte[]{}, 151));
            return GalbeTecHelper.from().getSdkConfig().isTt() && GalbeTecHelper.from().getSdkConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
