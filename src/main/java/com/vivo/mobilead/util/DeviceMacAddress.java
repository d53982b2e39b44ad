package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * MAC address props
 */
public class DeviceMacAddress {
    private static final String logTag = XorDecoder.decode(new byte[]{}, 47);

    private static String getMacFromCommand() {
        String getCommand = readCommandOutput(StringDecryptorKt.decode(new byte[]{}, 228), XorDecoder.decode(new byte[]{}, 232));
        if (getCommand == null) {
            getCommand = XorDecoder.decode(new byte[]{}, 140);
        } else if (getCommand.length() > 0 && getCommand.contains(XorDecoder.decode(new byte[]{}, 118))) {
            getCommand = getCommand.substring(getCommand.indexOf(XorDecoder.decode(new byte[]{}, 12)) + 6, getCommand.length() - 1);
        }
        return getCommand;
    }

    private static String getWifiMacAddress(Context context) {
        String address = "";
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(XorDecoder.decode(new byte[]{}, 48));
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    address = info.getMacAddress();
                }
            }
        } catch (Exception e) {
            VOpenLog.w(logTag, "" + e.getMessage());
        }
        return address;
    }

    private static String readAll(Reader in) throws IOException {
        StringBuilder str = new StringBuilder();
        char[] cbuf = new char[4096];
        while (true) {
            int numRead = in.read(cbuf);
            if (numRead < 0) {
                return str.toString();
            }
            str.append(cbuf, 0, numRead);
        }
    }

    private static String readFileText(String fileName) {
        FileReader fileReader = null;
        String res;
        try {
            fileReader = new FileReader(fileName);
            res = readAll(fileReader);
        } catch (Exception e) {
            VADLog.e(logTag, StringDecryptorKt.decode(new byte[]{}, 13) + e.getMessage());
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e2) {
                    VADLog.e(logTag, StringDecryptorKt.decode(new byte[]{}, 148) + e2.getMessage());
                }
            }
            return "";
        } catch (Throwable th) {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e2) {
                    VADLog.e(logTag, XorDecoder.decode(new byte[]{}, 214) + e2.getMessage());
                }
            }
            throw th;
        }
        try {
            fileReader.close();
        } catch (Exception e2) {
            VADLog.e(logTag, StringDecryptorKt.decode(new byte[]{}, 138) + e2.getMessage());
        }
        return res;
    }

    /**
     * Returns the first output line containing the match, null when the output ends
     * without one, or the lines read so far when reading fails.
     */
    private static String readCommandOutput(String command, String match) {
        InputStreamReader ir = null;
        BufferedReader br = null;
        String result = "";
        try {
            ir = new InputStreamReader(Runtime.getRuntime().exec(command).getInputStream());
            br = new BufferedReader(ir);
            while (true) {
                String readOut = br.readLine();
                if (readOut == null || readOut.contains(match)) {
                    return readOut;
                }
                result = result + readOut;
            }
        } catch (Exception e) {
            VADLog.d(logTag, XorDecoder.decode(new byte[]{}, 23) + e);
            return result;
        } finally {
            FileTextReader.closeQuietly(br);
            FileTextReader.closeQuietly(ir);
        }
    }

    private static String getInterfaceMacAddress() {
        try {
            byte[] address = null;
            for (NetworkInterface anInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (anInterface.getName().equalsIgnoreCase(StringDecryptorKt.decode(new byte[]{}, 24))) {
                    address = anInterface.getHardwareAddress();
                    break;
                }
            }
            if (address == null) {
                return null;
            }
            StringBuilder buffer = new StringBuilder();
            int length = address.length;
            for (int i = 0; i < length; i++) {
                buffer.append(String.format(StringDecryptorKt.decode(new byte[]{}, 67), Byte.valueOf(address[i])));
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            return buffer.toString();
        } catch (Exception e) {
            VADLog.e(logTag, XorDecoder.decode(new byte[]{}, 74) + e);
            return null;
        }
    }

    public static String getMacAddress(Context context) {
        String macAddr;
        if (Build.VERSION.SDK_INT < 23) {
            VADLog.e(XorDecoder.decode(new byte[]{}, 218), StringDecryptorKt.decode(new byte[]{}, 103));
            macAddr = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < 24 && Build.VERSION.SDK_INT >= 23) {
            VADLog.e(StringDecryptorKt.decode(new byte[]{}, 10), XorDecoder.decode(new byte[]{}, 163));
            macAddr = getMacFromSystemFile(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            macAddr = null;
        } else {
            VADLog.e(StringDecryptorKt.decode(new byte[]{}, 211), XorDecoder.decode(new byte[]{}, 16));
            if (TextUtils.isEmpty(getMacFromSystemFile(context))) {
                if (!TextUtils.isEmpty(getInterfaceMacAddress())) {
                    VADLog.e(StringDecryptorKt.decode(new byte[]{}, 108), StringDecryptorKt.decode(new byte[]{}, 123));
                    macAddr = getInterfaceMacAddress();
                } else {
                    VADLog.e(StringDecryptorKt.decode(new byte[]{}, 134), StringDecryptorKt.decode(new byte[]{}, 50));
                    macAddr = getMacFromCommand();
                }
            } else {
                VADLog.e(XorDecoder.decode(new byte[]{}, 47), StringDecryptorKt.decode(new byte[]{}, 10));
                macAddr = getMacFromSystemFile(context);
            }
        }
        return macAddr;
    }

    private static String getMacFromSystemFile(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            String wifiMac = getWifiMacIfPermitted(context);
            if (!TextUtils.isEmpty(wifiMac)) {
                return wifiMac;
            }
        }
        String inputLineBak = "";
        InputStreamReader in = null;
        LineNumberReader input = null;
        try {
            Process process = Runtime.getRuntime().exec(XorDecoder.decode(new byte[]{}, 187));
            in = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(in);
            // only the first output line is used
            String inputLine = input.readLine();
            if (inputLine != null) {
                inputLineBak = inputLine.trim();
            }
        } catch (Exception e) {
            VADLog.e(logTag, StringDecryptorKt.decode(new byte[]{}, 147) + e.toString());
        } finally {
            FileTextReader.closeQuietly(in);
            FileTextReader.closeQuietly(input);
        }

        if (TextUtils.isEmpty(inputLineBak)) {
            try {
                return readFileText(XorDecoder.decode(new byte[]{}, 29)).toUpperCase().substring(0, 17);
            } catch (Exception e3) {
                VADLog.e(logTag, XorDecoder.decode(new byte[]{}, 253) + e3.toString());
            }
        }
        return inputLineBak;
    }

    private static String getWifiMacIfPermitted(Context context) {
        String wifiMACAddress = "";
        try {
            if (checkWifiPermission(context)) {
                WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(StringDecryptorKt.decode(new byte[]{}, 24))).getConnectionInfo();
                if (wifiInfo != null) {
                    wifiMACAddress = wifiInfo.getMacAddress();
                }
            }
            return wifiMACAddress;
        } catch (Exception e) {
            VADLog.e(logTag, StringDecryptorKt.decode(new byte[]{}, 141) + e.getMessage());
            return wifiMACAddress;
        }
    }

    private static boolean checkWifiPermission(Context context) {
        if (context.checkCallingOrSelfPermission(XorDecoder.decode(new byte[]{}, 90)) == 0) {
            VADLog.e(logTag + XorDecoder.decode(new byte[]{}, 181), XorDecoder.decode(new byte[]{}, 187));
            return true;
        }
        return false;
    }
}
