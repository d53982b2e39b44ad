/*
 * Mutable result flag; a new instance starts with handled set to false.
 */
package app.ads.sdk.lib.core.result;

public class ResultInfo {
    public boolean handled;
}
