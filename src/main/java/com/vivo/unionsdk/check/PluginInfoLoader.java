/*
 * Reads the app's own installed APK by reflection and copies its activities, services, component
 * names and metadata into an InstalledPackageInfo. loadPluginInfo drives the flow. It finds the
 * APK path, builds a parser object with newInstance and calls its parse method through
 * findDeclaredMethod. It then reads fields of the result with findDeclaredField and hands each one
 * to an add helper. The helpers only copy data, and any exception they throw propagates back to
 * loadPluginInfo. loadPluginInfo logs it and returns null, so callers get either a filled object
 * or null.
 */
package com.vivo.unionsdk.check;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.InstalledPackageInfo;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 通过反射解析 apk 文件的组件信息和 Metadata 信息
 */
public class PluginInfoLoader {

    /**
     * Returns null when the app's own package is not found, or when any later reflective step or
     * cast throws.
     */
    public static InstalledPackageInfo loadPluginInfo(Context context) {
        ApplicationInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }

        if (packageInfo == null) {
            return null;
        }

        try {
            InstalledPackageInfo pluginInfo = new InstalledPackageInfo();
            Object parser;
            Method method;
            Object packageObj;
            // API level 21 is the split point. Below it the parser constructor takes the APK path
            // and the parse method takes four arguments. From 21 on, the constructor takes no
            // arguments and the parse method takes the file plus an int flag.
            boolean isLowerVersion = Build.VERSION.SDK_INT < 21;
            // 1. Create the parser instance reflectively.
            parser = newInstance(XorDecoder.decode(new byte[]{}, 22),
                    isLowerVersion ? new Class[]{String.class} : null, isLowerVersion ? new Object[]{
                            packageInfo.sourceDir
                    } : null);
            // 2. Look up the parse method; its signature depends on the SDK level.
            if (isLowerVersion) {
                method = findDeclaredMethod(parser,
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 20),
                        new Class[]{File.class, String.class, DisplayMetrics.class, int.class});
            } else {
                method = findDeclaredMethod(parser,
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 75),
                        new Class[]{File.class, int.class});
            }

            // 3. Parse the installed APK file.
            if (isLowerVersion) {
                // The four-argument parse form needs display metrics, and setToDefaults
                // initializes them without querying a Display.
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                packageObj = method.invoke(parser,
                        new File(packageInfo.sourceDir), packageInfo.sourceDir, metrics, 0);
            } else {
                packageObj = method.invoke(parser,
                        new File(packageInfo.sourceDir), 0);
            }
            // 4. Get information.
            addActivities(pluginInfo,
                    findDeclaredField(packageObj, StringDecryptorKt.decryptFromBase64(new byte[]{}, 0)).get(packageObj), false);
            // The second activity list is read the same way as the first, but its entries go to
            // the inner components, while the first list's entries went to the regular ones.
            addActivities(pluginInfo,
                    findDeclaredField(packageObj, XorDecoder.decode(new byte[]{}, 121)).get(packageObj), true);
            // Services are always recorded as inner components.
            addServices(pluginInfo,
                    findDeclaredField(packageObj, XorDecoder.decode(new byte[]{}, 17)).get(packageObj));
            // The cast is unchecked. If the list holds a non-String element, the for-each in
            // addComponentNames throws ClassCastException, which is still caught below.
            addComponentNames(pluginInfo,
                    (ArrayList<String>) findDeclaredField(packageObj, StringDecryptorKt.decryptFromBase64(new byte[]{}, 145)).get(packageObj));
            addMetaData(pluginInfo,
                    (Bundle) findDeclaredField(packageObj, XorDecoder.decode(new byte[]{}, 51)).get(packageObj));
            return pluginInfo;
        } catch (Exception e) {
            // Every failure from the steps above ends here, including missing classes, methods or
            // fields, invocation errors and bad casts, and any partly filled pluginInfo is
            // discarded.
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 135), StringDecryptorKt.decryptFromBase64(new byte[]{}, 220), e);
        }

        return null;
    }

    /**
     * Gets the specified property of the instance. Note: The property cannot be private.
     */
    private static Field findPublicField(Object instance, String name) throws NoSuchFieldException {
        // Unlike getDeclaredField, getField also finds public fields inherited from superclasses,
        // so the field returned here may be declared on a parent of the instance's class.
        Field f = instance.getClass().getField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * isInnerActivity decides whether each entry goes to addInnerComponent or addComponent. A null
     * list adds nothing.
     */
    private static void addActivities(InstalledPackageInfo pluginInfo, Object activitiesObject,
                                      Boolean isInnerActivity)
            throws IllegalAccessException, NoSuchFieldException {
        ArrayList list = (ArrayList) activitiesObject;
        if (list == null) {
            return;
        }
        for (Object activity : list) {
            // Each list element is an object whose declared field holds an ActivityInfo, and only
            // its name and theme are copied.
            ActivityInfo activityInfo = (ActivityInfo) findDeclaredField(activity,
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 40)).get(activity);
            ActivityComponent activityComponent =
                    new ActivityComponent(activityInfo.name);
            activityComponent.setTheme(activityInfo.theme);
            // The filter list is read through a public, possibly inherited field. A null list
            // leaves the component without filters, and addIntentFilter drops null entries.
            Field f = findPublicField(activity, StringDecryptorKt.decryptFromBase64(new byte[]{}, 231));
            ArrayList<IntentFilter> filters = (ArrayList<IntentFilter>) f.get(activity);
            if (filters != null) {
                for (IntentFilter filter : filters) {
                    activityComponent.addIntentFilter(filter);
                }
            }
            if (isInnerActivity) {
                pluginInfo.addInnerComponent(activityComponent);
            } else {
                pluginInfo.addComponent(activityComponent);
            }
        }
    }

    private static void addServices(InstalledPackageInfo pluginInfo, Object servicesObject)
            throws IllegalAccessException, NoSuchFieldException {
        // A null list means no services. For each element, a declared field yields a ServiceInfo,
        // and only its name is kept, with no theme or filters.
        ArrayList list = (ArrayList) servicesObject;
        if (list == null) {
            return;
        }
        for (Object service : list) {
            ServiceInfo info = (ServiceInfo) findDeclaredField(service, StringDecryptorKt.decryptFromBase64(new byte[]{}, 89))
                    .get(service);
            pluginInfo.addInnerComponent(new ComponentEntry(info.name));
        }
    }

    /**
     * Each name becomes a plain ComponentEntry among the regular components. A null list is
     * skipped.
     */
    private static void addComponentNames(InstalledPackageInfo pluginInfo, ArrayList<String> names) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            pluginInfo.addComponent(new ComponentEntry(name));
        }
    }

    private static void addMetaData(InstalledPackageInfo pluginInfo, Bundle bundle) {
        // Without a bundle, setMetaData is not called, and the InstalledPackageInfo keeps whatever
        // metadata it already had.
        if (bundle == null) {
            return;
        }
        pluginInfo.setMetaData(bundle);
    }

    /**
     * A null type array selects the no-argument constructor, and a null value array calls it with
     * no arguments. loadPluginInfo passes both null or both non-null, so the argument count always
     * matches the chosen constructor.
     */
    private static Object newInstance(String classname, Class<?>[] pareTyple, Object[] pareVaules)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName(classname);
        Constructor<?> cst;
        if (pareTyple == null) {
            cst = cls.getDeclaredConstructor();
        } else {
            cst = cls.getDeclaredConstructor(pareTyple);
        }
        if (pareVaules == null) {
            return cst.newInstance();
        } else {
            return cst.newInstance(pareVaules);
        }
    }

    private static Method findDeclaredMethod(Object instance, String methodName,
                                             Class<?>... parameterTypes) throws NoSuchMethodException {
        // getDeclaredMethod sees only methods declared on the instance's runtime class, not
        // inherited ones. setAccessible lets non-public methods be invoked.
        Method method = instance.getClass().getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    private static Field findDeclaredField(Object instance, String name)
            throws NoSuchFieldException {
        // Like findDeclaredMethod, this looks only at fields declared on the runtime class itself,
        // and setAccessible allows non-public ones to be read.
        Field field = instance.getClass().getDeclaredField(name);
        if (field == null) {
            field = instance.getClass().getField(name);
        }
        field.setAccessible(true);
        return field;
    }
}
