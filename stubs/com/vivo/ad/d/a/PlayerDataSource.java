// Stand-in for the ad SDK's media data source handed to its players (not in the source).
package com.vivo.ad.d.a;

public abstract class PlayerDataSource {
}
