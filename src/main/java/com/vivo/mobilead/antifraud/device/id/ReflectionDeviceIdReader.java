/*
 * Gets a device ID through reflection: it loads a class by its decoded name, creates it with the
 * no-argument constructor and calls a named method that takes a Context, returning "" if loading,
 * creating or calling fails.
 */
package com.vivo.mobilead.antifraud.device.id;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;

public final class ReflectionDeviceIdReader extends DeviceIdReader {
    private Context context;

    public ReflectionDeviceIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String readDeviceId() {
        Class<?> cls;
        Object instance;
        try {
            cls = Class.forName(StringDecryptorKt.decode(new byte[]{}, 225));
            instance = cls.newInstance();
        } catch (Exception ignored) {
            return "";
        }
        String methodName = StringDecryptorKt.decode(new byte[]{}, 58);
        try {
            // If the method returns something other than a String, the cast throws a
            // ClassCastException, which the catch turns into "".
            return (String) cls.getMethod(methodName, new Class[]{Context.class}).invoke(instance, new Object[]{this.context});
        } catch (Exception ignored) {
            return "";
        }
    }
}
