/*
 * Decides, per numeric data type, whether device data may be read, and returns either the live
 * value from DeviceInfoProvider or a fallback. Every decision picks one of four flag pairs from
 * GalbeTecHelper's state: device info allowed or not, and privacy level 1 or not. Within a pair, a
 * set override bit lets the value bit decide; otherwise a default passed in by the caller decides,
 * usually the host VCustomController's answer. init must run first to store that controller and
 * load the eight flag ints from ConfigManager, and the set methods change a pair at runtime and
 * persist it.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

public class DeviceDataAccess {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DeviceDataAccess instance;

    // Value bits and override bits, one pair per GalbeTecHelper state: allowed or denied is its
    // isDeviceInfoAllowed(), Level1 is its privacy level 1.
    private volatile int allowedLevel1Bits = 3899;  // 0xF3B
    /**
     * Override words start at 0, so until init or a setter changes them, every type falls back to
     * the caller's default.
     */
    private volatile int allowedLevel1Overrides = 0;

    private volatile int deniedLevel1Bits = 3347;  // 0xD13
    private volatile int deniedLevel1Overrides = 0;

    private volatile int allowedBits = 3899;  // 0xF3B
    private volatile int allowedOverrides = 0;

    private volatile int deniedBits = 3355;  // 0xD1B
    private volatile int deniedOverrides = 0;

    /**
     * The host's controller from init; it is null until then, and the getMedia methods read it
     * directly, without the exception guard.
     */
    private VCustomController mediaController;
    // Asks the caller's controller first and falls back to SDK defaults when it is missing or throws.
    private VCustomController controllerWithDefaults = new VCustomController() {
        @Override
        public String getImei() {
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    return DeviceDataAccess.this.mediaController.getImei();
                }
            } catch (Exception e) {
                // ignore
            }
            // super supplies VCustomController's own default; a value the host does return, even
            // null, is passed on as it is.
            return super.getImei();
        }

        @Override
        public String getOaid() {
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    return DeviceDataAccess.this.mediaController.getOaid();
                }
            } catch (Exception e) {
                // ignore
            }
            return super.getOaid();
        }

        @Override
        public VLocation getLocation() {
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    return DeviceDataAccess.this.mediaController.getLocation();
                }
            } catch (Exception e) {
                // ignore
            }
            return super.getLocation();
        }

        @Override
        public boolean isCanUseMac() {
            // Fallbacks differ per getter: MAC, app list and IMSI default to false, while phone
            // state, external write and personalised recommendation default to true.
            boolean result = false;
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    result = DeviceDataAccess.this.mediaController.isCanUseMac();
                }
            } catch (Exception e) {
                // ignore
            }
            return result;
        }

        @Override
        public boolean isCanUsePhoneState() {
            boolean result = true;
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    result = DeviceDataAccess.this.mediaController.isCanUsePhoneState();
                }
            } catch (Exception e) {
                // ignore
            }
            return result;
        }

        @Override
        public boolean isCanUseLocation() {
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    return DeviceDataAccess.this.mediaController.isCanUseLocation();
                }
            } catch (Exception e) {
                // ignore
            }
            // With no usable host answer, location follows the global device-info switch.
            return GalbeTecHelper.from().isDeviceInfoAllowed();
        }

        @Override
        public boolean isCanUseApplist() {
            boolean result = false;
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    result = DeviceDataAccess.this.mediaController.isCanUseApplist();
                }
            } catch (Exception e) {
                // ignore
            }
            return result;
        }

        @Override
        public boolean isCanUseWriteExternal() {
            boolean result = true;
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    result = DeviceDataAccess.this.mediaController.isCanUseWriteExternal();
                }
            } catch (Exception e) {
                // ignore
            }
            return result;
        }

        @Override
        public boolean isCanUseIp() {
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    return DeviceDataAccess.this.mediaController.isCanUseIp();
                }
            } catch (Exception e) {
                // ignore
            }
            // With no usable host answer, IP is allowed except at privacy level 1.
            return 1 != GalbeTecHelper.from().getPrivacyLevel();
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    return DeviceDataAccess.this.mediaController.isCanUseAndroidId();
                }
            } catch (Exception e) {
                // ignore
            }
            return GalbeTecHelper.from().isDeviceInfoAllowed();
        }

        @Override
        public boolean isCanUseImsi() {
            boolean result = false;
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    result = DeviceDataAccess.this.mediaController.isCanUseImsi();
                }
            } catch (Exception e) {
                // ignore
            }
            return result;
        }

        @Override
        public boolean isCanPersonalRecommend() {
            boolean result = true;
            try {
                if (DeviceDataAccess.this.mediaController != null) {
                    result = DeviceDataAccess.this.mediaController.isCanPersonalRecommend();
                }
            } catch (Exception e) {
                // ignore
            }
            return result;
        }
    };

    private DeviceDataAccess() {
    }

    /**
     * Types are 1-based bit positions, so type 1 reads bit 0 and type 10 reads bit 9, the value
     * 512.
     */
    private boolean isBitSet(int flags, int bitNumber) {
        int checkBit = bitNumber;
        // type -101 shares bit 10
        if (bitNumber == -101) {
            // As a result, the data for type -101 (getDeviceIdStatus) and OAID type 10 can only be
            // switched on or off together.
            checkBit = 10;
        }
        // e.g. flags 0xF3B with type 4 shift right by 3, leaving an odd number, so the bit is set;
        // type 3 shifts by 2 and leaves an even number, so the bit is clear.
        return ((flags >> (checkBit - 1)) & 1) != 0;
    }

    /**
     * The four defaults count only when the chosen pair has no override bit for type. The can*
     * methods pass the same controller answer four times, so the GalbeTecHelper state matters only
     * through override bits.
     */
    public boolean isAllowed(int type, boolean allowedLevel1Default, boolean deniedLevel1Default,
                             boolean allowedDefault, boolean deniedDefault) {
        boolean allowed;

        // GalbeTecHelper is queried fresh on every call, so a change in its state takes effect at
        // the next check.
        if (GalbeTecHelper.from().isDeviceInfoAllowed()) {
            if (GalbeTecHelper.from().getPrivacyLevel() == 1) {
                allowed = isBitSet(this.allowedLevel1Overrides, type) ? isBitSet(this.allowedLevel1Bits, type) : allowedLevel1Default;
            } else {
                allowed = isBitSet(this.allowedOverrides, type) ? isBitSet(this.allowedBits, type) : allowedDefault;
            }
        } else if (GalbeTecHelper.from().getPrivacyLevel() == 1) {
            allowed = isBitSet(this.deniedLevel1Overrides, type) ? isBitSet(this.deniedLevel1Bits, type) : deniedLevel1Default;
        } else {
            allowed = isBitSet(this.deniedOverrides, type) ? isBitSet(this.deniedBits, type) : deniedDefault;
        }
        return allowed;
    }

    /**
     * Lazily created; the second null check inside the lock stops two threads that both saw null
     * from each constructing one.
     */
    public static DeviceDataAccess getInstance() {
        if (instance == null) {
            synchronized (DeviceDataAccess.class) {
                if (instance == null) {
                    instance = new DeviceDataAccess();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a type number to its DeviceInfoProvider getter. Unknown types give the empty string, so
     * a set override and value bit for such a type yields "" instead of the fallback.
     */
    private String readValue(int dataType) {
        String value;
        switch (dataType) {
            case -101:
                // Concatenating "" turns whatever getScreenInfo returns into a String.
                value = DeviceInfoProvider.getInstance().getScreenInfo() + "";
                break;
            case 1:
                value = DeviceInfoProvider.getInstance().getDeviceId();
                break;
            case 4:
                value = DeviceInfoProvider.getInstance().getImei();
                break;
            case 5:
                value = DeviceInfoProvider.getInstance().getLocation();
                break;
            case 9:
                value = DeviceInfoProvider.getInstance().getSystemSetting();
                break;
            case 10:
                value = DeviceInfoProvider.getInstance().getTrackingId();
                // When the provider has nothing for type 10, the OAID comes from the host
                // controller or its default.
                if (TextUtils.isEmpty(value)) {
                    value = this.controllerWithDefaults.getOaid();
                }
                break;
            case 11:
                value = DeviceInfoProvider.getInstance().getAdditionalId();
                break;
            case 12:
                value = DeviceInfoProvider.getInstance().getCachedIds();
                break;
            case 13:
                value = DeviceInfoProvider.getInstance().getSimOperator();
                break;
            case 14:
                value = DeviceInfoProvider.getInstance().getCarrier();
                break;
            default:
                value = "";
                break;
        }
        return value;
    }

    /**
     * Same decision as isAllowed, but it returns data, and readValue runs only on a yes. e.g. an
     * override bit that is set with its value bit clear gives fallback even when allowedByDefault
     * is true.
     */
    private String chooseValue(int overrideFlags, int valueFlags, int dataType,
                               String fallback, boolean allowedByDefault) {
        String result;
        if (isBitSet(overrideFlags, dataType)) {
            result = isBitSet(valueFlags, dataType) ? readValue(dataType) : fallback;
        } else if (allowedByDefault) {
            result = readValue(dataType);
        } else {
            result = fallback;
        }
        return result;
    }

    /**
     * Selects the flag pair exactly as isAllowed does, so a getter and the matching can* check
     * agree when given the same defaults.
     */
    private String valueIfAllowed(int dataType, String fallback,
                                  boolean allowedLevel1Default, boolean deniedLevel1Default,
                                  boolean allowedDefault, boolean deniedDefault) {
        String result;

        if (GalbeTecHelper.from().isDeviceInfoAllowed()) {
            if (GalbeTecHelper.from().getPrivacyLevel() == 1) {
                result = chooseValue(this.allowedLevel1Overrides, this.allowedLevel1Bits, dataType, fallback, allowedLevel1Default);
            } else {
                result = chooseValue(this.allowedOverrides, this.allowedBits, dataType, fallback, allowedDefault);
            }
        } else if (GalbeTecHelper.from().getPrivacyLevel() == 1) {
            result = chooseValue(this.deniedLevel1Overrides, this.deniedLevel1Bits, dataType, fallback, deniedLevel1Default);
        } else {
            result = chooseValue(this.deniedOverrides, this.deniedBits, dataType, fallback, deniedDefault);
        }
        return result;
    }

    public boolean hasMediaController() {
        return this.mediaController != null;
    }

    /**
     * 1 when personalised recommendation is allowed, else 0; no flag pair applies.
     */
    public int getPersonalRecommendFlag() {
        return this.controllerWithDefaults.isCanPersonalRecommend() ? 1 : 0;
    }

    /**
     * Unlike getImei, no flag check or exception guard applies; the empty string is returned when
     * no controller was set.
     */
    public String getMediaImei() {
        String imei = "";
        if (this.mediaController != null) {
            imei = this.mediaController.getImei();
        }
        return imei;
    }

    public String getMediaLocation() {
        String value = "";
        if (this.mediaController != null) {
            VLocation loc = this.mediaController.getLocation();
            if (loc != null) {
                // Latitude comes first, then longitude, joined by the string from
                // XorDecoder.decode.
                value = loc.getLat() + XorDecoder.decode(new byte[]{}, 71) + loc.getLng();
            }
        }
        return value;
    }

    public String getMediaOaid() {
        String oaid = "";
        if (this.mediaController != null) {
            oaid = this.mediaController.getOaid();
        }
        return oaid;
    }

    /**
     * Falls back in two stages. The gated IMEI is replaced by the IMEI stored in ConfigManager
     * when it is empty or equals a fixed marker string. That result is replaced by a fixed default
     * string when it is empty or equals another marker.
     */
    public String getImeiOrDefault() {
        String id = getImei();
        if (TextUtils.isEmpty(id) || XorDecoder.decode(new byte[]{}, 169).equals(id)) {
            id = com.vivo.mobilead.manager.ConfigManager.getInstance().getImei();
        }
        String value = id;
        if (TextUtils.isEmpty(id) || TextUtils.equals(StringDecryptorKt.decode(new byte[]{}, 250), id)) {
            value = StringDecryptorKt.decode(new byte[]{}, 255);
        }
        return value;
    }

    /**
     * Also initialises DeviceInfoProvider with GalbeTecHelper's context. Each getInt default
     * equals the field's initial value, so a first run with nothing stored keeps the same flags.
     */
    public void init(VCustomController controller) {
        this.mediaController = controller;
        DeviceInfoProvider.getInstance().init(GalbeTecHelper.from().getContext());
        this.allowedLevel1Bits = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(StringDecryptorKt.decode(new byte[]{}, 110), 0xF3B);
        this.allowedLevel1Overrides = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(StringDecryptorKt.decode(new byte[]{}, 255), 0);
        this.deniedLevel1Bits = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(StringDecryptorKt.decode(new byte[]{}, 30), 0xD13);
        this.deniedLevel1Overrides = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 157), 0);
        this.allowedBits = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 0), 0xF3B);
        this.allowedOverrides = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(StringDecryptorKt.decode(new byte[]{}, 88), 0);
        this.deniedBits = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 153), 0xD1B);
        this.deniedOverrides = com.vivo.mobilead.manager.ConfigManager.getInstance().getInt(StringDecryptorKt.decode(new byte[]{}, 12), 0);
    }

    /**
     * Updates the pair in memory so it takes effect at once, and persists both ints so the next
     * init reloads them.
     */
    public void setAllowedLevel1Bits(int valueFlags, int overrideFlags) {
        this.allowedLevel1Bits = valueFlags;
        this.allowedLevel1Overrides = overrideFlags;
        com.vivo.mobilead.manager.ConfigManager.getInstance().putInt(XorDecoder.decode(new byte[]{}, 9), valueFlags);
        com.vivo.mobilead.manager.ConfigManager.getInstance().putInt(XorDecoder.decode(new byte[]{}, 117), overrideFlags);
    }

    /**
     * Same pattern for the pair used when device info is denied at privacy level 1.
     */
    public void setDeniedLevel1Bits(int valueFlags, int overrideFlags) {
        this.deniedLevel1Bits = valueFlags;
        this.deniedLevel1Overrides = overrideFlags;
        com.vivo.mobilead.manager.ConfigManager.getInstance().putInt(StringDecryptorKt.decode(new byte[]{}, 193), valueFlags);
        com.vivo.mobilead.manager.ConfigManager.getInstance().putInt(StringDecryptorKt.decode(new byte[]{}, 171), overrideFlags);
    }

    /**
     * Same pattern for the pair used when device info is allowed and the privacy level is not 1.
     */
    public void setAllowedBits(int valueFlags, int overrideFlags) {
        this.allowedBits = valueFlags;
        this.allowedOverrides = overrideFlags;
        com.vivo.mobilead.manager.ConfigManager.getInstance().putInt(StringDecryptorKt.decode(new byte[]{}, 33), valueFlags);
        com.vivo.mobilead.manager.ConfigManager.getInstance().putInt(XorDecoder.decode(new byte[]{}, 176), overrideFlags);
    }

    /**
     * Same pattern for the pair used when device info is denied and the privacy level is not 1.
     */
    public void setDeniedBits(int valueFlags, int overrideFlags) {
        this.deniedBits = valueFlags;
        this.deniedOverrides = overrideFlags;
        com.vivo.mobilead.manager.ConfigManager.getInstance().putInt(XorDecoder.decode(new byte[]{}, 246), valueFlags);
        com.vivo.mobilead.manager.ConfigManager.getInstance().putInt(StringDecryptorKt.decode(new byte[]{}, 234), overrideFlags);
    }

    /**
     * Type 6, with the host's write-external answer as the default in all four states.
     */
    public boolean canWriteExternalStorage() {
        return isAllowed(6,
                this.controllerWithDefaults.isCanUseWriteExternal(),
                this.controllerWithDefaults.isCanUseWriteExternal(),
                this.controllerWithDefaults.isCanUseWriteExternal(),
                this.controllerWithDefaults.isCanUseWriteExternal());
    }

    public boolean canUsePhoneState() {
        return isAllowed(4,
                this.controllerWithDefaults.isCanUsePhoneState(),
                this.controllerWithDefaults.isCanUsePhoneState(),
                this.controllerWithDefaults.isCanUsePhoneState(),
                this.controllerWithDefaults.isCanUsePhoneState());
    }

    public boolean canUseLocation() {
        return isAllowed(5,
                this.controllerWithDefaults.isCanUseLocation(),
                this.controllerWithDefaults.isCanUseLocation(),
                this.controllerWithDefaults.isCanUseLocation(),
                this.controllerWithDefaults.isCanUseLocation());
    }

    /**
     * Every default is true, so the OAID is refused only when override bit 10 is set and its value
     * bit is clear.
     */
    public boolean canUseOaid() {
        return isAllowed(10, true, true, true, true);
    }

    /**
     * Both checks must pass; canUseMac is not evaluated once IP is refused.
     */
    public boolean canUseIpAndMac() {
        return canUseIp() && canUseMac();
    }

    public boolean canUseIp() {
        return isAllowed(2,
                this.controllerWithDefaults.isCanUseIp(),
                this.controllerWithDefaults.isCanUseIp(),
                this.controllerWithDefaults.isCanUseIp(),
                this.controllerWithDefaults.isCanUseIp());
    }

    public boolean canUseMac() {
        return isAllowed(1,
                this.controllerWithDefaults.isCanUseMac(),
                this.controllerWithDefaults.isCanUseMac(),
                this.controllerWithDefaults.isCanUseMac(),
                this.controllerWithDefaults.isCanUseMac());
    }

    /**
     * Asks only the controller; no flag pair applies.
     */
    public boolean canPersonalRecommend() {
        return this.controllerWithDefaults.isCanPersonalRecommend();
    }

    public boolean canUseAppList() {
        return isAllowed(3,
                this.controllerWithDefaults.isCanUseApplist(),
                this.controllerWithDefaults.isCanUseApplist(),
                this.controllerWithDefaults.isCanUseApplist(),
                this.controllerWithDefaults.isCanUseApplist());
    }

    /**
     * When its server switch is on, app list collection always runs and is told whether the app
     * list may be used, rather than being skipped when it may not.
     */
    public void runSwitchedFeatures() {
        if (ServerSwitches.isAppListCollectionEnabled()) {
            AppListCollector.collect(canUseAppList());
        }
        if (ServerSwitches.v()) {
            // Runs only when ServerSwitches.v() returns true.
            j1.c();
        }
    }

    /**
     * Type 9, gated by the host's Android ID answer, with an empty fallback.
     */
    public String getSystemSetting() {
        return valueIfAllowed(9, "",
                this.controllerWithDefaults.isCanUseAndroidId(),
                this.controllerWithDefaults.isCanUseAndroidId(),
                this.controllerWithDefaults.isCanUseAndroidId(),
                this.controllerWithDefaults.isCanUseAndroidId());
    }

    public String getControllerImei() {
        return this.controllerWithDefaults.getImei();
    }

    public VLocation getControllerLocation() {
        return this.controllerWithDefaults.getLocation();
    }

    public String getMacAddress() {
        return valueIfAllowed(1, "",
                this.controllerWithDefaults.isCanUseMac(),
                this.controllerWithDefaults.isCanUseMac(),
                this.controllerWithDefaults.isCanUseMac(),
                this.controllerWithDefaults.isCanUseMac());
    }

    public String getImei() {
        // When refused, the fallback is the controller's IMEI rather than the empty string, so the
        // host's own value still reaches callers.
        return valueIfAllowed(4, getControllerImei(),
                this.controllerWithDefaults.isCanUsePhoneState(),
                this.controllerWithDefaults.isCanUsePhoneState(),
                this.controllerWithDefaults.isCanUsePhoneState(),
                this.controllerWithDefaults.isCanUsePhoneState());
    }

    public String getVaid() {
        // Type 11 is the only getter with a false default. With device info denied at privacy
        // level 1 and no override, it returns "".
        return valueIfAllowed(11, "", true, false, true, true);
    }

    public String getOaid() {
        return valueIfAllowed(10, "", true, true, true, true);
    }

    public String getLocation() {
        VLocation loc = getControllerLocation();
        String defaultVal = "";
        if (loc != null) {
            // The fallback puts longitude first, the reverse of the order in getMediaLocation.
            defaultVal = loc.getLng() + StringDecryptorKt.decode(new byte[]{}, 209) + loc.getLat();
        }
        return valueIfAllowed(5, defaultVal,
                this.controllerWithDefaults.isCanUseLocation(),
                this.controllerWithDefaults.isCanUseLocation(),
                this.controllerWithDefaults.isCanUseLocation(),
                this.controllerWithDefaults.isCanUseLocation());
    }

    public String getSimOperator() {
        return valueIfAllowed(13, "", true, true, true, true);
    }

    /**
     * Reads type 12, which readValue serves from getCachedIds.
     */
    public String getUserAgent() {
        return valueIfAllowed(12, "", true, true, true, true);
    }

    public String getCarrier() {
        return valueIfAllowed(14, "", true, true, true, true);
    }

    public String getDeviceIdStatus() {
        // The fallback is the string "-1", and type -101 is gated by bit 10, the same bit as the
        // OAID.
        return valueIfAllowed(-101, String.valueOf(-1), true, true, true, true);
    }

    /**
     * Always returns the empty string.
     */
    public String getSensorValue() {
        return "";
    }

    /**
     * Return values are discarded, so this matters only for what the reads and runSwitchedFeatures
     * do themselves; each getter re-evaluates the flags and the controller.
     */
    public void readAllValues() {
        getMacAddress();
        getImei();
        getLocation();
        getSystemSetting();
        getOaid();
        getVaid();
        getDeviceIdStatus();
        getCarrier();
        getSimOperator();
        getUserAgent();
        runSwitchedFeatures();
    }
}
