// Stand-in for the MSA device-id SDK's result listener (not in the source).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
