/*
 * Gives the app one lazily created manager, built under a class lock on the first call, that hands
 * out an agreement service it holds only weakly.
 */
package com.garsavik.aic.common.agreement;

import com.garsavik.aic.common.agreement.service.AgreementService;
import com.garsavik.aic.common.agreement.service.IAgreementService;

import java.lang.ref.WeakReference;

public class AgreementManager {

    private WeakReference<AgreementService> serviceWeakReference;

    private static AgreementManager agreementManager = null;

    private AgreementManager() {
        serviceWeakReference = new WeakReference<>(new IAgreementService());
    }

    public static AgreementManager getInstance() {
        if (agreementManager == null) {
            synchronized (AgreementManager.class) {
                if (agreementManager == null) {
                    agreementManager = new AgreementManager();
                }
            }
        }
        return agreementManager;
    }

    public AgreementService getAgreementService() {
        AgreementService service = serviceWeakReference.get();
        // Once collected, a fresh service is made and re-wrapped; this is harmless because the
        // service has no fields and keeps agreement state in shared preferences, but callers must
        // not rely on getting the same instance.
        if (service == null) {
            service = new IAgreementService();
            serviceWeakReference = new WeakReference<>(service);
        }
        return service;
    }

}
