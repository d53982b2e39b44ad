// Stand-in for the relocated Lottie composition loader (not in the source): it parses nothing, every load fails.
package com.vivo.mobilead.lottie;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class LottieCompositionFactory {
    public static LottieTask<LottieComposition> fromJsonInputStream(InputStream stream, String cacheKey) {
        return failed(stream);
    }

    public static LottieTask<LottieComposition> fromZipStream(ZipInputStream stream, String cacheKey) {
        return failed(stream);
    }

    /**
     * Closes the stream unparsed and fails, unlike Lottie, which parses it into a composition.
     */
    private static LottieTask<LottieComposition> failed(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        return new LottieTask<LottieComposition>(new IllegalStateException("no animation loader"));
    }
}
