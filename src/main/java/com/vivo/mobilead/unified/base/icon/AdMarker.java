/*
 * Declares an empty marker type with no methods.
 */
package com.vivo.mobilead.unified.base.icon;

public interface AdMarker {
}
