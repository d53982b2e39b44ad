/*
 * Wraps java.lang.reflect so that failures return null instead of throwing. findMethod searches
 * either public methods, including inherited ones (getMethod), or methods declared on the class
 * itself at any visibility (getDeclaredMethod). invokeMethod can lift access checks before
 * invoking, which lets a private method found by findMethod be called.
 */
package app.util;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Method findMethod(Class cls, String methodName, boolean matchPublic, Class<?>... parameterTypes) {
        if (cls == null || TextUtils.isEmpty(methodName)) return null;
        try {
            return matchPublic ? cls.getMethod(methodName, parameterTypes) : cls.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    
    public static Object invokeMethod(Object instance, Method method, boolean setAccessibleTrue, Object... args) {
        // A null instance returns null, so static methods cannot be called through this helper.
        if (instance == null || method == null) return null;
        try {
            if (setAccessibleTrue && !method.isAccessible()) {
                method.setAccessible(true);
            }
            // A null result can mean the method returned null or was void, or that the call failed
            // and its stack trace was printed.
            return method.invoke(instance, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
