/*
 * Decides which kinds of device data the anti-fraud SDK is told not to collect, then starts that
 * SDK and keeps the server id it reports back. Each data kind is a 1-based bit position. For each
 * kind, init asks the delegating controller whether it may be used. applyPermission then resolves
 * that answer against one of four override/value mask pairs, chosen by GalbeTecHelper state, and
 * adds the matching entries to the notCollect set. The mask pairs are loaded in
 * setCustomController and can be saved through the setXxxMasks methods. The set is only rebuilt
 * when init runs.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Application;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

import java.util.HashSet;
import java.util.Set;

/**
 * Lazily created singleton; the notCollect set and the mask fields are shared by every caller of
 * getInstance.
 */
public class AntiFraudManager {
    private static AntiFraudManager instance;
    private String serverSmid;
    private long serverSmidTime;
    private VCustomController customController;
    private Set<String> notCollect = new HashSet<>();

    /**
     * Defaults for the four value masks; with an override mask of 0 these are never consulted,
     * because applyPermission then uses the permission flag alone.
     */
    private volatile int primaryValueMask = 3899;
    private volatile int primaryOverrideMask = 0;
    private volatile int secondaryValueMask = 3347;
    private volatile int secondaryOverrideMask = 0;
    private volatile int tertiaryValueMask = 3899;
    private volatile int tertiaryOverrideMask = 0;
    private volatile int quaternaryValueMask = 3355;
    private volatile int quaternaryOverrideMask = 0;

    // Delegates to the custom controller when one is set, otherwise falls back to defaults.
    private VCustomController delegatingController = new VCustomController() {
        @Override
        public boolean isCanUseLocation() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanUseLocation();
                }
            } catch (Exception ignored) {
            }
            // Without a controller, location follows the helper's device-info switch.
            return GalbeTecHelper.from().isDeviceInfoAllowed();
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanUsePhoneState();
                }
            } catch (Exception ignored) {
            }
            return true;
        }

        @Override
        public String getImei() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.getImei();
                }
            } catch (Exception ignored) {
            }
            return super.getImei();
        }

        @Override
        public boolean isCanUseApplist() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanUseApplist();
                }
            } catch (Exception ignored) {
            }
            return true;
        }

        @Override
        public boolean isCanUseMac() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanUseMac();
                }
            } catch (Exception ignored) {
            }
            // Defaults to false, so with no controller and no override bit, position 1 is always
            // added to notCollect.
            return false;
        }

        @Override
        public boolean isCanUseIp() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanUseIp();
                }
            } catch (Exception ignored) {
            }
            // IP is allowed at every privacy level except 1.
            return GalbeTecHelper.from().getPrivacyLevel() != 1;
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanUseAndroidId();
                }
            } catch (Exception ignored) {
            }
            return GalbeTecHelper.from().isDeviceInfoAllowed();
        }

        @Override
        public boolean isCanUseWriteExternal() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanUseWriteExternal();
                }
            } catch (Exception ignored) {
            }
            return true;
        }

        @Override
        public VLocation getLocation() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.getLocation();
                }
            } catch (Exception ignored) {
            }
            return super.getLocation();
        }

        @Override
        public boolean isCanUseImsi() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanUseImsi();
                }
            } catch (Exception ignored) {
            }
            // IMSI defaults to false like MAC, but initNotCollect never asks for it, so it does
            // not change notCollect.
            return false;
        }

        @Override
        public boolean isCanPersonalRecommend() {
            try {
                if (AntiFraudManager.this.customController != null) {
                    return AntiFraudManager.this.customController.isCanPersonalRecommend();
                }
            } catch (Exception ignored) {
            }
            return true;
        }
    };

    /**
     * Double-checked creation; the lock is taken only while instance is still null.
     */
    public static AntiFraudManager getInstance() {
        if (instance == null) {
            synchronized (DeviceDataAccess.class) {
                if (instance == null) {
                    instance = new AntiFraudManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // Clearing first lets repeated init calls rebuild the set from the current controller and
        // masks, instead of adding to stale entries.
        this.notCollect.clear();
        // Must run before setNotCollect so the option carries the filled set.
        initNotCollect();
        VivoAntiFraud.VivoOption vivoOption = new VivoAntiFraud.VivoOption();
        vivoOption.setOrganization(XorDecoder.decode(new byte[]{}, 79));
        vivoOption.setAppId(XorDecoder.decode(new byte[]{}, 93));
        vivoOption.setPublicKey(StringDecryptorKt.decryptFromBase64(new byte[]{}, 91));
        vivoOption.setUrl(XorDecoder.decode(new byte[]{}, 48));
        vivoOption.setConfUrl(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252));
        vivoOption.setNotCollect(this.notCollect);
        // The create result is only logged; the callback below is registered whether or not create
        // succeeded.
        boolean create = VivoAntiFraud.create(application, vivoOption);
        String message = StringDecryptorKt.decryptFromBase64(new byte[]{}, 14) + create;
        VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 178), message);
        VivoAntiFraud.registerServerIdCallback(new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onSuccess(String smid) {
                AntiFraudManager.this.serverSmid = smid;
                AntiFraudManager.this.serverSmidTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Positions 10 and 13 pass true, so they are excluded only when the chosen override mask has
     * the bit set and the value mask has it clear.
     */
    private void initNotCollect() {
        applyPermission(1, this.delegatingController.isCanUseMac());
        applyPermission(2, this.delegatingController.isCanUseIp());
        applyPermission(10, true);
        applyPermission(9, this.delegatingController.isCanUseAndroidId());
        applyPermission(13, true);
        applyPermission(5, this.delegatingController.isCanUseLocation());
        applyPermission(6, this.delegatingController.isCanUseWriteExternal());
        // These two entries are added unconditionally, whatever the masks and permissions say.
        this.notCollect.add(XorDecoder.decode(new byte[]{}, 179));
        this.notCollect.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 85));
    }

    // Picks a mask pair by the helper's state; if the override mask has the bit set,
    // the value mask decides, otherwise the given permission does.
    public void applyPermission(int bit, boolean allowed) {
        boolean skip;
        if (GalbeTecHelper.from().isDeviceInfoAllowed()) {
            if (GalbeTecHelper.from().getPrivacyLevel() == 1) {
                // With the default primary value 3899, position 13 tests bit 12, which is 0, so
                // setting that override bit would exclude position 13.
                skip = testBit(this.primaryOverrideMask, bit) ? !testBit(this.primaryValueMask, bit) : !allowed;
            } else {
                skip = testBit(this.tertiaryOverrideMask, bit) ? !testBit(this.tertiaryValueMask, bit) : !allowed;
            }
        } else if (GalbeTecHelper.from().getPrivacyLevel() == 1) {
            skip = testBit(this.secondaryOverrideMask, bit) ? !testBit(this.secondaryValueMask, bit) : !allowed;
        } else {
            skip = testBit(this.quaternaryOverrideMask, bit) ? !testBit(this.quaternaryValueMask, bit) : !allowed;
        }
        // Only exclusions are recorded; an allowed kind is never removed from the set, so an
        // earlier entry stays until the next init clears it.
        if (skip) {
            addNotCollect(bit);
        }
    }

    private int extractBit(int value, int position) {
        // Positions are 1-based, so position 1 reads the lowest bit. Position 0 would shift by -1,
        // which Java masks to 31, and so would read the sign bit.
        return (value >> (position - 1)) & 1;
    }

    private boolean testBit(int value, int position) {
        return extractBit(value, position) != 0;
    }

    private void addNotCollect(int bit) {
        // The nested switch is equivalent to one flat switch over 1, 2, 5, 6, 9, 10 and 13. Any
        // other position adds nothing.
        switch (bit) {
            // Position 1 excludes three entries at once, while every other handled position
            // excludes one.
            case 1:
                this.notCollect.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 240));
                this.notCollect.add(XorDecoder.decode(new byte[]{}, 203));
                this.notCollect.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 120));
                return;
            case 2:
                this.notCollect.add(XorDecoder.decode(new byte[]{}, 7));
                return;
            default:
                switch (bit) {
                    case 5:
                        this.notCollect.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 94));
                        return;
                    case 6:
                        this.notCollect.add(XorDecoder.decode(new byte[]{}, 22));
                        return;
                    case 9:
                        this.notCollect.add(XorDecoder.decode(new byte[]{}, 117));
                        return;
                    case 10:
                        this.notCollect.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 111));
                        return;
                    case 13:
                        this.notCollect.add(XorDecoder.decode(new byte[]{}, 238));
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Replaces the controller and reloads all eight masks from ConfigManager, falling back to the
     * field defaults. It does not rebuild notCollect, so it must be called before init to affect
     * what the SDK is told.
     */
    public void setCustomController(VCustomController controller) {
        this.customController = controller;
        this.primaryValueMask = ConfigManager.getInstance().getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 99), 3899);
        this.primaryOverrideMask = ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 127), 0);
        this.secondaryValueMask = ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 74), 3347);
        this.secondaryOverrideMask = ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 200), 0);
        this.tertiaryValueMask = ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 239), 3899);
        this.tertiaryOverrideMask = ConfigManager.getInstance().getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), 0);
        this.quaternaryValueMask = ConfigManager.getInstance().getInt(XorDecoder.decode(new byte[]{}, 109), 3355);
        this.quaternaryOverrideMask = ConfigManager.getInstance().getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 16), 0);
    }

    /**
     * Null until the SDK's server-id callback succeeds at least once.
     */
    public String getServerSmid() {
        return this.serverSmid;
    }

    /**
     * Updates the in-memory pair and writes both values through ConfigManager. The live notCollect
     * set is unchanged until init runs again.
     */
    public void setPrimaryMasks(int valueMask, int overrideMask) {
        this.primaryValueMask = valueMask;
        this.primaryOverrideMask = overrideMask;
        ConfigManager.getInstance().putInt(XorDecoder.decode(new byte[]{}, 44), valueMask);
        ConfigManager.getInstance().putInt(XorDecoder.decode(new byte[]{}, 144), overrideMask);
    }

    /**
     * Wall-clock milliseconds of the last successful server-id callback, or 0 if none has arrived.
     */
    public long getServerSmidTime() {
        return this.serverSmidTime;
    }

    /**
     * Same pattern as setPrimaryMasks. This pair is used when device info is not allowed and the
     * privacy level is 1.
     */
    public void setSecondaryMasks(int valueMask, int overrideMask) {
        this.secondaryValueMask = valueMask;
        this.secondaryOverrideMask = overrideMask;
        ConfigManager.getInstance().putInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 98), valueMask);
        ConfigManager.getInstance().putInt(XorDecoder.decode(new byte[]{}, 177), overrideMask);
    }

    /**
     * This pair is used when device info is allowed and the privacy level is anything other than
     * 1.
     */
    public void setTertiaryMasks(int valueMask, int overrideMask) {
        this.tertiaryValueMask = valueMask;
        this.tertiaryOverrideMask = overrideMask;
        ConfigManager.getInstance().putInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 162), valueMask);
        ConfigManager.getInstance().putInt(XorDecoder.decode(new byte[]{}, 118), overrideMask);
    }

    /**
     * This pair is used when device info is not allowed and the privacy level is not 1. Its
     * default value mask 3355 differs from 3347 only in bit position 4.
     */
    public void setQuaternaryMasks(int valueMask, int overrideMask) {
        this.quaternaryValueMask = valueMask;
        this.quaternaryOverrideMask = overrideMask;
        ConfigManager.getInstance().putInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), valueMask);
        ConfigManager.getInstance().putInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 150), overrideMask);
    }
}
