/*
 * Exposes the UTF-8 Charset as one shared constant for converting between bytes and text.
 */
package app.constants;

import java.nio.charset.Charset;

/**
 * Standard charset declarations.
 */
public interface Encodings {

    Charset utf8Charset = Charset.forName("UTF-8");

}
