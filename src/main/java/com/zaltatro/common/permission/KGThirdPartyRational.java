/*
 * Third-party variant of the common permission rationale. It replaces the text for the read and
 * write external storage permissions and passes every other permission up to KGCommonRational.
 */
package com.zaltatro.common.permission;

import android.Manifest;
import android.app.Activity;

import com.zaltatro.common.R;

public class KGThirdPartyRational extends KGCommonRational {

    public KGThirdPartyRational(Activity activity, String permission, OnRequestPermissionListener listener, OnCancelRequestListener cancelListener) {
        super(activity, permission, listener, cancelListener);
    }

    @Override
    protected String getOverrideContentForDisplay(Activity activity, String permission) {
        // Both storage permissions share one third-party text, e.g. WRITE_EXTERNAL_STORAGE shows
        // comm_rational_third_party_storage_content.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) ||
                Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return activity.getString(R.string.comm_rational_third_party_storage_content);
        } else {
            return super.getOverrideContentForDisplay(activity, permission);
        }
    }

    @Override
    protected String getOverrideContentForToken(Activity activity, String permission) {
        // For the token text, storage permissions use the general storage string, not the
        // third-party wording used for display.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) ||
                Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return activity.getString(R.string.comm_rational_storage_content);
        } else {
            return super.getOverrideContentForDisplay(activity, permission);
        }

    }
}
