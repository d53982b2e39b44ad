/*
 * Decompresses a whole gzip byte array in memory by reading a GZIPInputStream into a
 * ByteArrayOutputStream 1024 bytes at a time.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

    public static byte[] gunzip(byte[] compressed) {
        // Null and empty input are returned as they are, without decompression.
        if (compressed == null || compressed.length == 0) {
            return compressed;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
        GZIPInputStream gis = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        byte[] ret = null;

        try {
            gis = new GZIPInputStream(bis);
            int length = 0;
            while ((length = gis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            bos.flush();
            ret = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // gis is still null when the GZIPInputStream constructor failed on a bad header,
                // so only streams that exist are closed.
                if (gis != null) {
                    gis.close();
                }
                bis.close();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

}
