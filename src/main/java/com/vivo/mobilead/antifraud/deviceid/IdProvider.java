/*
 * Callback contract supplying device information as a single string.
 */
package com.vivo.mobilead.antifraud.deviceid;

public interface IdProvider {
    String getDeviceInfo();
}
