/*
 * Extends the dex class loader with a fallback loader. Classes whose names begin with one fixed
 * prefix go straight to the fallback. Any class the normal lookup fails to load is retried through
 * the fallback.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {

    private ClassLoader fallbackLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setFallbackLoader(ClassLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // This check runs before the normal parent-first lookup, so prefixed classes never come
        // from the dex or its parent. An unset fallback or an empty name skips the check.
        if (fallbackLoader != null && !TextUtils.isEmpty(name) && name.startsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 225))) {
            return fallbackLoader.loadClass(name);
        }

        try {
            return super.loadClass(name, resolve);
        } catch (Throwable e) {
            String msg = StringDecryptorKt.decryptFromBase64(new byte[]{}, 100) + name;
            LOG.d(XorDecoder.decode(new byte[]{}, 248), msg);
            return fallbackLoader.loadClass(name);
        }

    }
}
