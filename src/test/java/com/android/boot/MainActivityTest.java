/*
 * Checks that the manifest has exactly one launcher activity, MainActivity, and that creating it
 * fails in the test JVM because it loads a native library named native-lib. The class is resolved
 * from the manifest name without being initialised, then built with the launcher intent. An
 * UnsatisfiedLinkError that names the library is the expected outcome.
 */
package com.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsAndStopsAtTheGameLibrary() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        String name = launchers.get(0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);

        // Passing false to Class.forName keeps static initialisers from running here, so any
        // native load happens during create and not at lookup.
        Class<? extends Activity> launcher = Class.forName(name, false, getClass().getClassLoader()).asSubclass(Activity.class);
        try {
            Robolectric.buildActivity(launcher, main).create();
            // Reached only if create returned normally, which would mean the library was never
            // loaded.
            fail("the game's native-lib is not on this JVM");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("native-lib"));
        }
    }
}
