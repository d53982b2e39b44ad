// Stand-in for the ad SDK's init config holder (not in the source).
package com.vivo.mobilead.model;

public class VAdConfig {
}
