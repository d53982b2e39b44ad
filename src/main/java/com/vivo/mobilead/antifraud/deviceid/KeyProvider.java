/*
 * Callback contract supplying an application key as a string.
 */
package com.vivo.mobilead.antifraud.deviceid;

public interface KeyProvider {
    String getAppKey();
}
