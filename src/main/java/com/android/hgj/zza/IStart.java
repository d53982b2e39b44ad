/*
 * Declares an empty marker interface with no methods.
 */
package com.android.hgj.zza;

public interface IStart {
}
