/*
 * Builds a fee query for one song from a FeesRequest and sends it through FeeQueryProtocol. Each
 * resource that comes back becomes an AlbumFeesEntity, whose fee type comes from FeeStatusHelper
 * and whose pay block comes from PayBlockChecker.
 */
package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.model.entity.FeesRequest;
import com.zaltatro.common.fees.model.entity.FeesResponse;
import com.zaltatro.common.fees.query.entity.FeeQueryResult;
import com.zaltatro.common.fees.query.entity.FeeRequestInfo;
import com.zaltatro.common.fees.query.entity.FeeResource;
import com.zaltatro.common.fees.query.entity.FeeResourceInfo;
import com.zaltatro.common.fees.query.protocol.FeeQueryProtocol;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** FeeRequest: asks the fee server about one song, on the caller's thread. */
public class FeeRequest {
    public static final String DEFAULT_SOURCE = "default_source";

    /**
     * The song's fee for the action (behavior: "play", "download"): one entry whose fee type is
     * the song's fee status code. Null when the server can't be reached.
     */
    public FeesResponse query(FeesRequest request, String type, String behavior, int pageId) {
        FeeResource resource = new FeeResource(request.getHash(), "", "audio");
        // The hash key is the request's hash in lower case; a null hash leaves the key null.
        resource.setHashKey(request.getHash() == null ? null : request.getHash().toLowerCase());
        if (request.getMixId() != null) {
            // A mix id that isn't a number is skipped, and the query goes on without one.
            try {
                resource.setMixId(Long.parseLong(request.getMixId()));
            } catch (NumberFormatException ignored) {
            }
        }
        FeeRequestInfo info = new FeeRequestInfo();
        info.sourceName = request.getSource();
        // A null or empty type falls back to audio.
        info.type = type == null || type.isEmpty() ? "audio" : type;
        FeeQueryResult result = new FeeQueryProtocol().query(info, behavior, pageId,
                Collections.singletonList(resource), 0, null);
        if (result == null) {
            return null;
        }
        List<AlbumFeesEntity> data = new ArrayList<>();
        // With no resources the response still carries the server's status, along with an empty
        // list.
        if (result.getResources() != null) {
            for (FeeResourceInfo resourceInfo : result.getResources()) {
                AlbumFeesEntity entity = new AlbumFeesEntity();
                entity.setFeeType(FeeStatusHelper.getInstance().getStatusCode(resourceInfo));
                entity.setDisplayName(request.getDisplayName());
                entity.setPayBlockType(com.zaltatro.framework.musicfees.block.PayBlockChecker.getPayBlock(resourceInfo));
                data.add(entity);
            }
        }
        return new FeesResponse(result.getStatus(), data);
    }
}
