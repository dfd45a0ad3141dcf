package com.garsavik.aic.common.agreement.web;

/**
 * The agreement page for the channel whose app runs in landscape; the manifest fixes its
 * orientation.
 */
public class HAgreementWebActivity extends AgreementWebActivity {
}
