/*
 * Marker interface with no methods; views tag themselves by implementing it.
 */
package com.vivo.mobilead.base;

public interface TouchExemptView {
}
