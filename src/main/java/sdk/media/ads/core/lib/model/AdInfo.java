/*
 * Empty model class with no fields or behaviour of its own.
 */
package sdk.media.ads.core.lib.model;

public class AdInfo {
}
