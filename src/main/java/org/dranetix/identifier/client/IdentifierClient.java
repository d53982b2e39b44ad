/*
 * Fetches an identifier string from a separate service app by binding to it and asking it over
 * Binder on behalf of the calling app, which it names by package name and signature hash. On first
 * use, getIdentifier binds and blocks for up to three seconds on lock waiting for the connection.
 * Before each remote query, fetchIdentifier fills in the cached package name and hash. isSupported
 * lets callers check beforehand whether the service package is installed.
 */
package org.dranetix.identifier.client;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import org.dranetix.identifier.aidl.IIdentifierService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IdentifierClient {

    /**
     * The holder class is initialized, and the single instance built, only when INSTANCE is first
     * read.
     */
    public static class InstanceHolder {
        public static final IdentifierClient INSTANCE = new IdentifierClient(null);
    }

    public IIdentifierService service = null;
    public String packageName = null;
    public String signatureHash = null;

    /**
     * The argument is ignored; binding uses the connection created by the field initializer.
     */
    public IdentifierClient(ServiceConnectionImpl connection) {
    }

    public boolean isSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String servicePackage = StringDecryptorKt.decryptFromBase64(new byte[] {}, 162);
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(servicePackage, 0);
            // From API 28 the long version code replaces the deprecated int field. Either way, any
            // installed version of at least 1 counts as supported, and a missing package gives
            // false.
            if (Build.VERSION.SDK_INT >= 28) {
                return packageInfo != null && packageInfo.getLongVersionCode() >= 1L;
            }
            return packageInfo != null && packageInfo.versionCode >= 1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized String getIdentifier(Context context, String type) {
        // Refused on the main thread because the wait below can block for up to three seconds.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecryptorKt.decryptFromBase64(new byte[] {}, 177));
        }
        if (this.service == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(XorDecoder.decode(new byte[] {}, 81),
                    XorDecoder.decode(new byte[] {}, 199)));
            intent.setAction(StringDecryptorKt.decryptFromBase64(new byte[] {}, 104));
            final boolean bind = context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
            if (bind) {
                // wait for the connection callback to deliver the service, at most 3 seconds
                synchronized (this.lock) {
                    try {
                        this.lock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The bind failed, the wait timed out or it was interrupted; in each case the caller
            // gets an empty string rather than null.
            if (this.service == null) {
                return "";
            }
            try {
                return this.fetchIdentifier(context, type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return "";
        } else {
            try {
                return this.fetchIdentifier(context, type);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public final String fetchIdentifier(Context context, String type) throws RemoteException {
        // Package name and hash are computed once and cached in fields; a hash left null is
        // computed again on the next call.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(signatureHash)) {
            Signature[] signatures = null;
            try {
                signatures = context.getPackageManager().getPackageInfo(this.packageName,
                        PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if ((signatures != null) && (signatures.length > 0)) {
                // Only the first signature is hashed.
                signatureHash = getSignatureHash(context, packageName, signatures[0]);
            } else {
                signatureHash = null;
            }
        }
        String identifier = ((IIdentifierService.IdentifierStub.IdentifierProxy) service)
                .queryIdentifier(this.packageName, this.signatureHash, type);
        // A null or empty answer from the service becomes an empty string.
        return TextUtils.isEmpty(identifier) ? "" : identifier;
    }

    private String getSignatureHash(Context context, String packageName, Signature signature) {
        byte[] signatureBytes = signature.toByteArray();
        String signatureHash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(XorDecoder.decode(new byte[] {}, 233));
            if (digest != null) {
                signatureHash = bytesToHex(digest.digest(signatureBytes));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signatureHash;
    }

    /**
     * Example: byte 0x0A becomes 0x10A, hex "10a", substring "0a"; byte -1 becomes 0x1FF, giving
     * "ff".
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // two lowercase hex digits per byte, keeping the leading zero
            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    /**
     * Field initializers run before the constructor body, so connection and lock exist as soon as
     * the object is built, even though they are declared last.
     */
    public ServiceConnection connection = new ServiceConnectionImpl(this);

    public final Object lock = new Object();

}
