/*
 * Gets the OAID through the MdidSdkHelper callback and stores it in AppSettings; collect() only
 * starts the request, and the write happens later, whenever the SDK calls OnSupport.
 */
package com.zaltatro.common.datacollect;

import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.setting.preferences.AppSettings;

/** Asks the device's identifier service for its OAID and keeps it in the app's settings. */
public class OaidCollector {

    private static final OaidCollector INSTANCE = new OaidCollector();

    public static OaidCollector getInstance() {
        return INSTANCE;
    }

    public void collect() {
        MdidSdkHelper.InitSdk(KGCommonApplication.getContext(), false, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                // An unsupported device or a null supplier yields null, and the empty check then
                // leaves any OAID saved earlier in place.
                String oaid = isSupport && idSupplier != null ? idSupplier.getOAID() : null;
                if (!TextUtils.isEmpty(oaid)) {
                    AppSettings.getInstance().setOaid(oaid);
                }
            }
        });
    }
}
