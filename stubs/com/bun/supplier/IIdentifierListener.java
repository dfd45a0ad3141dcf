/*
 * Stand-in for the device-identifier (OAID) SDK (com.bun.miitmdid), which no registry serves. No
 * device here supplies an OAID: InitSdk answers "unsupported device" and never calls back.
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
