// Stand-in for the secbox SDK's packet reader (not in the source): reads the layout EncryptedPacket writes; a part it cannot read is null.
package com.vivo.secboxsdk.protocol;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PacketParser {
    private CryptoHeader header;
    private byte[] iv;
    private byte[] encryptedKey;
    private byte[] signature;
    private byte[] reserved;
    private byte[] padding;
    private byte[] body;

    public PacketParser(byte[] src) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(src));
        try {
            int keyVersion = in.readInt();
            int encryptType = in.readInt();
            in.readShort();
            in.readShort();
            byte[] token = read(in);
            header = new CryptoHeader(token == null ? null : new String(token, StandardCharsets.UTF_8), keyVersion, encryptType);
            iv = read(in);
            encryptedKey = read(in);
            signature = read(in);
            reserved = read(in);
            padding = read(in);
            body = read(in);
        } catch (IOException | RuntimeException e) {
        }
    }

    private static byte[] read(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        if (length > in.available()) {
            throw new IOException();
        }
        byte[] part = new byte[length];
        in.readFully(part);
        return part;
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public byte[] getSignature() {
        return signature;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public byte[] getPadding() {
        return padding;
    }

    public byte[] getBody() {
        return body;
    }
}
