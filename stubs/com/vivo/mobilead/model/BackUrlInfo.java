// Stand-in for the ad SDK's back-to-app link holder (not in the source).
package com.vivo.mobilead.model;

public class BackUrlInfo {
}
