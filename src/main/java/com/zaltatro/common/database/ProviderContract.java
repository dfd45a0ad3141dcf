package com.zaltatro.common.database;

import android.net.Uri;

/** The tables of the app's content provider: their uris are rooted at BASE_URI. */
public interface ProviderContract {

    Uri BASE_URI = ProviderConstants.BASE_CONTENT_URI;
}
