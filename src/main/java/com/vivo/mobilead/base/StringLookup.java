/*
 * Builds a process-wide string-to-string table once, when the class is first initialized, by
 * decoding pairs of byte arrays and storing each decoded pair in a shared map. Each key and value
 * comes from either XorDecoder.decode or StringDecryptorKt.decryptFromBase64, each called with a
 * byte array and an int, and the two decoders are mixed freely, even within one pair. No lookup
 * method is offered, so callers read the table through the public static field with the plain
 * HashMap API.
 */
package com.vivo.mobilead.base;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import java.util.HashMap;

public class StringLookup {
    /**
     * Public, static and non-final, so any class can read, add to or replace this map. It exists
     * before the static block runs because static field initializers and static blocks execute in
     * source order.
     */
    public static HashMap<String, String> map = new HashMap<>();
    static {
        // The JVM runs this block once, during class initialization, so the table is complete
        // before other code can reach StringLookup.map. HashMap keeps one value per key, so when
        // two puts produce equal keys the later value replaces the earlier one. HashMap also
        // accepts null keys and values, so a decoder result of null would still be stored.
        map.put(XorDecoder.decode(new byte[] { }, 183), XorDecoder.decode(new byte[] { }, 93));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 175), StringDecryptorKt.decryptFromBase64(new byte[] { }, 72));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 159), StringDecryptorKt.decryptFromBase64(new byte[] { }, 145));
        map.put(XorDecoder.decode(new byte[] { }, 38), XorDecoder.decode(new byte[] { }, 209));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 113), StringDecryptorKt.decryptFromBase64(new byte[] { }, 186));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 15), XorDecoder.decode(new byte[] { }, 124));
        map.put(XorDecoder.decode(new byte[] { }, 150), StringDecryptorKt.decryptFromBase64(new byte[] { }, 108));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 247), StringDecryptorKt.decryptFromBase64(new byte[] { }, 22));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 100), StringDecryptorKt.decryptFromBase64(new byte[] { }, 205));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 138), StringDecryptorKt.decryptFromBase64(new byte[] { }, 81));
        map.put(XorDecoder.decode(new byte[] { }, 206), XorDecoder.decode(new byte[] { }, 200));
        map.put(XorDecoder.decode(new byte[] { }, 118), StringDecryptorKt.decryptFromBase64(new byte[] { }, 89));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 147), XorDecoder.decode(new byte[] { }, 66));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 0), XorDecoder.decode(new byte[] { }, 235));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 155), XorDecoder.decode(new byte[] { }, 228));
        map.put(XorDecoder.decode(new byte[] { }, 101), XorDecoder.decode(new byte[] { }, 80));
        map.put(XorDecoder.decode(new byte[] { }, 91), XorDecoder.decode(new byte[] { }, 128));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 62), StringDecryptorKt.decryptFromBase64(new byte[] { }, 99));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 230), XorDecoder.decode(new byte[] { }, 59));
        map.put(XorDecoder.decode(new byte[] { }, 221), StringDecryptorKt.decryptFromBase64(new byte[] { }, 136));
        map.put(XorDecoder.decode(new byte[] { }, 2), XorDecoder.decode(new byte[] { }, 2));
        map.put(XorDecoder.decode(new byte[] { }, 140), XorDecoder.decode(new byte[] { }, 14));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 61), StringDecryptorKt.decryptFromBase64(new byte[] { }, 150));
        // The same key call, with identical arguments, appears again further down with a different
        // value. If the decoder returns equal strings for both calls, that later put overwrites
        // the value stored here.
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 117), StringDecryptorKt.decryptFromBase64(new byte[] { }, 212));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 174), StringDecryptorKt.decryptFromBase64(new byte[] { }, 104));
        map.put(XorDecoder.decode(new byte[] { }, 116), StringDecryptorKt.decryptFromBase64(new byte[] { }, 77));
        map.put(XorDecoder.decode(new byte[] { }, 146), XorDecoder.decode(new byte[] { }, 188));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 104), StringDecryptorKt.decryptFromBase64(new byte[] { }, 179));
        // This key call repeats the arguments of an earlier put. With equal results, the value
        // stored here is the one left in the map.
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 117), XorDecoder.decode(new byte[] { }, 253));
        map.put(XorDecoder.decode(new byte[] { }, 249), XorDecoder.decode(new byte[] { }, 151));
        map.put(XorDecoder.decode(new byte[] { }, 92), XorDecoder.decode(new byte[] { }, 65));
        map.put(XorDecoder.decode(new byte[] { }, 248), StringDecryptorKt.decryptFromBase64(new byte[] { }, 119));
        map.put(XorDecoder.decode(new byte[] { }, 18), StringDecryptorKt.decryptFromBase64(new byte[] { }, 91));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 254), StringDecryptorKt.decryptFromBase64(new byte[] { }, 133));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 17), StringDecryptorKt.decryptFromBase64(new byte[] { }, 21));
        map.put(XorDecoder.decode(new byte[] { }, 12), XorDecoder.decode(new byte[] { }, 78));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 77), StringDecryptorKt.decryptFromBase64(new byte[] { }, 170));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[] { }, 96), StringDecryptorKt.decryptFromBase64(new byte[] { }, 186));
        // The puts run top to bottom, so this final entry replaces any earlier entry whose key
        // turns out equal.
        map.put(XorDecoder.decode(new byte[] { }, 199), StringDecryptorKt.decryptFromBase64(new byte[] { }, 74));
    }
}
