/*
 * Holds the metadata for one cached item: its key, byte size and storage path, fixed at
 * construction, plus a last-modified stamp that can change later; toString joins the fields with
 * decoded label text.
 */
package com.vivo.mobilead.cache4;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

public class CacheEntry {

    public final long    size;
    public final String  key;
    public final String  path;

    /**
     * The only non-final field, so callers can update the stamp on an existing entry.
     */
    public long lastModified;

    public CacheEntry( String key, long size, String path ) {
        // Entries built without a stamp start with lastModified 0.
        this( key, size, path, 0 );
    }

    public CacheEntry( String key, long size, String path, long lastModified ) {
        this.key = key;
        this.size = size;
        this.path = path;
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        return
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 215) + key + '\'' +
                         XorDecoder.decode(new byte[]{}, 15) + size +
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 17) + path + '\'' +
                         XorDecoder.decode(new byte[]{}, 13) + lastModified + '\'' +
                '}';
    }

} // class end
