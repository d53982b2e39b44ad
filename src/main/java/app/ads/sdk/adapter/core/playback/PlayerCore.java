/*
 * Marker interface with no methods; LandscapeVideoLayout implements it.
 */
package app.ads.sdk.adapter.core.playback;

public interface PlayerCore {
}
