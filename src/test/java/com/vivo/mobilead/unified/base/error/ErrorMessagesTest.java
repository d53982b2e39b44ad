/*
 * Checks that ErrorMessages returns source, code and level values unchanged and that getMessage
 * gives back the caller's message both for 20001 and for an unrecognised code.
 */
package com.vivo.mobilead.unified.base.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    @Test
    public void mapsCodeAndFallsBackToCallerMessage() {
        assertEquals(402114, ErrorMessages.parseSource(402114));
        assertEquals(40212, ErrorMessages.parseCode(40212));
        assertEquals(-7, ErrorMessages.parseLevel(-7));
        assertEquals("from server", ErrorMessages.getMessage(20001, "from server"));
        assertEquals("unknown code", ErrorMessages.getMessage(123456, "unknown code"));
    }
}
