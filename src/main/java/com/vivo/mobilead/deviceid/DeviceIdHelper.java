/*
 * Provides the device's OAID and VAID identifiers through a lazily created singleton. The getters
 * return cached values. When the cache is empty, they either read the value directly through
 * DeviceInfoUtil on matching manufacturers or start a one-time initIds pass. That pass tries a
 * brand-specific AdModel lookup, then registers a proxied IIdentifierListener with MdidSdkHelper,
 * then calls OaidLoader. The proxy and the OaidCallback both write back into the shared oaid and
 * vaid fields. The getters use the context stored by setContext, which stays null until a call
 * supplies one that has an application context.
 */
package com.vivo.mobilead.deviceid;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.deviceid.oaid.OaidCallback;
import com.vivo.mobilead.provider.DeviceInfoUtil;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DeviceIdHelper {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DeviceIdHelper instance;

    private String oaid;
    private String vaid;
    private boolean initSuccess;
    /**
     * The value -1 means not yet resolved; getStatus replaces it with 0, 1 or 2 from
     * resolveStatus.
     */
    private int status = -1;
    private Context context;

    /**
     * Set when initIds starts and never cleared, so later initIds calls return at once even if the
     * first pass found nothing.
     */
    private volatile boolean initStarted = false;

    private DeviceIdHelper() {

    }

    public static DeviceIdHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceIdHelper.class) {
                if (instance == null) {
                    instance = new DeviceIdHelper();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        // A context without an application context is ignored, leaving any earlier context in
        // place.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        this.context = context;
    }

    public String getOaid() {
        // Null and empty both count as missing. initIds only fills oaid when a lookup or callback
        // succeeds, so this call can still return null or empty.
        if (TextUtils.isEmpty(oaid)) {
            if (isTargetManufacturer()) {
                oaid = DeviceInfoUtil.getOaid(context);
            } else {
                initIds(context);
            }
        }
        return oaid;
    }

    public void initIds(Context context) {
        if (initStarted) {
            return;
        }
        try {
            initStarted = true;
            // The whole lookup is skipped on API level 23, leaving oaid unchanged.
            if (Build.VERSION.SDK_INT != 23) {
                if (isTargetBrand()) {
                    try {
                        // Class.forName throws if the class is absent, so AdModel is only called
                        // when it loads; any failure is swallowed.
                        Class.forName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115));
                        oaid = com.vivo.mobilead.deviceid.vendor.AdModel.getOaid(context);
                    } catch (Throwable t) {
                    }
                    // A non-empty brand-specific result ends the pass, skipping both MdidSdkHelper
                    // and OaidLoader.
                    if (!TextUtils.isEmpty(oaid)) {
                        return;
                    }
                }
                try {
                    // These three class checks guard the MdidSdkHelper call; if any class is
                    // missing, the catch logs and the pass continues to OaidLoader.
                    Class.forName(XorDecoder.decode(new byte[]{}, 143));
                    Class.forName(XorDecoder.decode(new byte[]{}, 190));
                    Class.forName(XorDecoder.decode(new byte[]{}, 128));

                    // A dynamic proxy receives every interface method, so invoke picks the
                    // supplier by argument count rather than by method name.
                    MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(
                            IIdentifierListener.class.getClassLoader(),
                            new Class[]{IIdentifierListener.class},
                            new InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) {
                                    if (args != null) {
                                        // The supplier is the only argument, or the second of two
                                        Object supplierObj = null;
                                        if (args.length == 1) {
                                            supplierObj = args[0];
                                        } else if (args.length == 2) {
                                            supplierObj = args[1];
                                        }
                                        handleSupplier(supplierObj);
                                    }
                                    return null;
                                }

                                private void handleSupplier(Object supplierObj) {
                                    // Anything that is not an IdSupplier is ignored, including the
                                    // null left by calls with three or more arguments.
                                    if (supplierObj instanceof IdSupplier) {
                                        IdSupplier supplier = (IdSupplier) supplierObj;
                                        try {
                                            oaid = supplier.getOAID();
                                            vaid = supplier.getVAID();
                                        } catch (Throwable e) {
                                        }
                                    }
                                }
                            }));
                } catch (Throwable e) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 92),
                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 162));
                }
                // Runs whether or not the MDID registration succeeded; its callback may later
                // overwrite oaid.
                com.vivo.mobilead.deviceid.oaid.OaidLoader.load(context, listener);
            }
        } catch (Exception e) {
        }
    }

    public int getStatus() {
        // Only matching manufacturers resolve the status; on other devices it stays -1.
        if (status == -1 && isTargetManufacturer()) {
            status = resolveStatus(context);
        }
        return status;
    }

    /**
     * Maps the provider's string to 1 or 0 by comparing it against two fixed strings; any other
     * value, null, or an exception gives 2.
     */
    private int resolveStatus(Context context) {
        try {
            String channel = DeviceInfoUtil.getStatusValue(context);
            if (XorDecoder.decode(new byte[]{}, 175).equals(channel)) {
                return 1;
            } else if (XorDecoder.decode(new byte[]{}, 43).equals(channel)) {
                return 0;
            }
        } catch (Exception e) {

        }

        return 2;
    }

    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            if (isTargetManufacturer()) {
                vaid = DeviceInfoUtil.getVaid(context);
            } else {
                initIds(context);
            }
        }

        return vaid;
    }

    /**
     * Compares Build.BRAND to a single fixed name, ignoring case.
     */
    private static boolean isTargetBrand() {
        String brand = Build.BRAND;
        return StringDecryptorKt.decryptFromBase64(new byte[]{}, 140).equalsIgnoreCase(brand);
    }

    /**
     * Matches when the lowercased manufacturer contains one fixed string or starts with another; a
     * null or empty manufacturer never matches.
     */
    private static boolean isTargetManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        return (manufacturer.toLowerCase().contains(StringDecryptorKt.decryptFromBase64(new byte[]{}, 78))
                || manufacturer.toLowerCase().startsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 117)));
    }

    /**
     * Receives OaidLoader's result. Success records the value, while an error only clears
     * initSuccess and keeps any oaid already found.
     */
    private OaidCallback listener = new OaidCallback() {
        @Override
        public void onSuccess(String oaidValue) {
            initSuccess = true;
            oaid = oaidValue;
        }

        @Override
        public void onError(Exception e) {
            initSuccess = false;
        }
    };
}
