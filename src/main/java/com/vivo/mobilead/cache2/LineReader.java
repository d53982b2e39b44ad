/*
 * Reads newline-terminated lines from an input stream through its own byte buffer, where position
 * and limit mark the unread window. readLine first looks for a newline inside that window. Failing
 * that, it copies chunks into a growing byte array across refills until a newline is found. In
 * both paths a carriage return just before the newline is dropped. Reads and close share a lock on
 * the stream, and close marks the reader closed by dropping the buffer.
 */
package com.vivo.mobilead.cache2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    private final Charset charset;
    private final InputStream stream;
    private byte[] buffer;
    private int position;
    private int limit;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(XorDecoder.decode(new byte[]{}, 222));
        }
        // Only the charset held by IoUtils.defaultCharset is accepted; any other charset is
        // rejected here.
        if (!charset.equals(IoUtils.defaultCharset)) {
            throw new IllegalArgumentException(XorDecoder.decode(new byte[]{}, 176));
        }
        this.stream = in;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    public static Charset charsetOf(LineReader instance) {
        return instance.charset;
    }

    /**
     * End of stream surfaces as EOFException rather than as an empty line, so readLine never
     * returns null.
     */
    private void fillBuffer() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        position = 0;
        limit = result;
    }

    public boolean isEof() {
        return limit == -1;
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 124));
            }
            if (position >= limit) {
                fillBuffer();
            }

            for (int i = position; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    // Example: with a window holding a, b, CR, LF, c, d from index 0, the newline
                    // is found at 3 and byte 2 is CR. So "ab" is returned and position moves to 4.
                    int endOfLine = (i != position && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, position, endOfLine - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (limit - position) + 80) {

                @Override
                public String toString() {
                    // The trailing CR is stripped here because in this path it may have arrived at
                    // the end of an earlier chunk.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1
                            : count;
                    try {
                        return new String(buf, 0, length, charsetOf(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, position, limit - position);
                // limit is set to -1 before refilling so that, if the stream ends, isEof reports
                // true.
                limit = -1;
                fillBuffer();

                for (int i = position; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                // Dropping the buffer makes a second close do nothing, and later readLine calls
                // throw IOException.
                buffer = null;
                stream.close();
            }
        }
    }
}
