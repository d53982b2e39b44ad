// Stand-in for the secbox SDK's packet (not in the source): holds its parts and lays them out as PacketParser reads them
// (version and type as ints, two spare bytes, code 500 at offset 10, then length-prefixed token, nonce, key, signature, reserved, padding, body).
package com.vivo.secboxsdk.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class EncryptedPacket {
    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;
    private final byte[] cipherText;
    private final byte[] nonce;
    private final byte[] encryptedKey;
    private byte[] signature;
    private byte[] reserved;
    private byte[] padding;

    public EncryptedPacket(String keyToken, int keyVersion, int encryptType, byte[] cipherText, byte[] nonce, byte[] encryptedKey) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
        this.cipherText = cipherText;
        this.nonce = nonce;
        this.encryptedKey = encryptedKey;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public void setPadding(byte[] padding) {
        this.padding = padding;
    }

    public byte[] getCipherText() {
        return cipherText;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(keyVersion);
            out.writeInt(encryptType);
            out.writeShort(0);
            out.writeShort(500);
            write(out, keyToken == null ? null : keyToken.getBytes(StandardCharsets.UTF_8));
            write(out, nonce);
            write(out, encryptedKey);
            write(out, signature);
            write(out, reserved);
            write(out, padding);
            write(out, cipherText);
        } catch (IOException e) {
            return new byte[0];
        }
        return bytes.toByteArray();
    }

    private static void write(DataOutputStream out, byte[] part) throws IOException {
        if (part == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(part.length);
        out.write(part);
    }
}
