/*
 * Confirms that a private instance method found with matchPublic false can be called once
 * invokeMethod is told to make it accessible.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReflectUtilsTest {
    private String greet(String name) {
        return "hi " + name;
    }

    @Test
    public void privateMethodIsInvokedWhenAccessIsAskedFor() {
        assertEquals("hi ann", ReflectUtils.invokeMethod(this,
                ReflectUtils.findMethod(ReflectUtilsTest.class, "greet", false, String.class), true, "ann"));
    }
}
