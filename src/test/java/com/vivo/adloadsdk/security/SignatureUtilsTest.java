/*
 * Checks that SignatureUtils.readFileBytes returns a file's whole content and that verify rejects
 * that content with an arbitrary signature string by throwing GeneralSecurityException.
 */
package com.vivo.adloadsdk.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureUtilsTest {
    @Test
    public void pluginFileIsReadWholeAndNeverPassesWithoutItsKey() throws Exception {
        // 3000 bytes whose values wrap every 256 (i = 256 casts to 0) make any short, long or
        // reordered read fail assertArrayEquals.
        byte[] content = new byte[3000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugin.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }

        byte[] read = SignatureUtils.readFileBytes(file);
        assertArrayEquals(content, read);
        try {
            // verify must throw here; if it returns normally, fail() ends the test.
            SignatureUtils.verify(read, "c2ln");
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }
}
