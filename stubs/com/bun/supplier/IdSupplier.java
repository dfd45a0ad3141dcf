// Stand-in for the device-identifier (OAID) SDK's supplier of ids.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
