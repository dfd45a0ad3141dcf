/*
 * Describes a body-less GET to the rating endpoint for the shared request framework, tagged with
 * its own module name.
 */
package com.zaltatro.android.app.rating.protocol;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.protocol.AbstractRequestPackage;

import org.apache.http.HttpEntity;

/** Asks the server whether the user should be asked to rate the app. */
public class RatingRequest extends AbstractRequestPackage {
    static final String URL = "https://config.musicapp.example/v1/rating/prompt";

    @Override
    public String getUrl() {
        // The fixed address goes through ApiUrls.toServer before use.
        return ApiUrls.toServer(URL);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public HttpEntity getPostRequestEntity() {
        // A GET sends no entity, so none is built.
        return null;
    }

    @Override
    public String getRequestModuleName() {
        return "Rating";
    }
}
