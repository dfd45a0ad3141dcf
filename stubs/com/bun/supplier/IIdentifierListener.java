// Stand-in for the device-identifier (OAID) SDK's listener that receives the id supplier.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
