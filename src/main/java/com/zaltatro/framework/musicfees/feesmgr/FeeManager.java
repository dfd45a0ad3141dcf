/*
 * Builds a one-resource fee query for a song and sends it through FeeQueryProtocol for play. The
 * first returned resource's charge and privilege, its derived fee status and its pay block are
 * then copied onto the song. getInstance hands out the shared manager, newTask binds a song, and
 * execute runs the query, with QueryOption choosing whether the query's cache is enabled.
 */
package com.zaltatro.framework.musicfees.feesmgr;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.fees.query.entity.FeeQueryResult;
import com.zaltatro.common.fees.query.entity.FeeRequestInfo;
import com.zaltatro.common.fees.query.entity.FeeResource;
import com.zaltatro.common.fees.query.entity.FeeResourceInfo;
import com.zaltatro.common.fees.query.protocol.FeeQueryProtocol;
import com.zaltatro.common.musicfees.mediastore.entity.QueryOptions;
import com.zaltatro.framework.musicfees.FeeStatusHelper;
import com.zaltatro.framework.musicfees.block.PayBlockChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the fee server for one song's rights and writes them into the song (charge, privilege, fee
 * status, pay block). It blocks: call it off the main thread.
 */
public class FeeManager {
    private static final FeeManager INSTANCE = new FeeManager();

    public static FeeManager getInstance() {
        return INSTANCE;
    }

    public Task newTask(KGSong song) {
        return new Task(song);
    }

    /** How the query is made: with the kept answers, or always asking the server. */
    public static class QueryOption {
        final boolean useCache;

        public QueryOption(boolean useCache) {
            this.useCache = useCache;
        }
    }

    public static class Task {
        private final KGSong song;

        Task(KGSong song) {
            this.song = song;
        }

        /** Queries the song's rights; whether the server answered for it. */
        public boolean execute(boolean showTip, QueryOption option) {
            // Without a hash the resource can't be named, so the task reports no answer and leaves
            // the song untouched.
            if (song == null || song.getHash() == null) {
                return false;
            }
            FeeResource resource = new FeeResource(song.getHash(), String.valueOf(song.getBitrate()), "audio");
            resource.setAudioId(song.getAudioId());
            resource.setMixId(song.getMixId());
            // The hash key is sent lowercased, while the resource hash keeps the song's own case.
            resource.setHashKey(song.getHash().toLowerCase());
            List<FeeResource> resources = new ArrayList<>();
            resources.add(resource);
            FeeRequestInfo request = new FeeRequestInfo();
            request.type = "audio";
            // A null option counts as using the cache, and detail is always off.
            FeeQueryResult result = new FeeQueryProtocol().query(request, "play", 0, resources, 0,
                    QueryOptions.create().setCacheEnabled(option == null || option.useCache).setDetailEnabled(false));
            // Only status 1 goes on; a null result, any other status or an empty resource list
            // returns false with the song unchanged.
            if (result == null || result.getStatus() != 1 || result.getResources().isEmpty()) {
                return false;
            }
            // Exactly one resource was sent, so only the first answer is read.
            FeeResourceInfo info = result.getResources().get(0);
            song.setCharge(info.getCharge());
            song.setPrivilege(info.getPrivilege());
            // The status code is worked out by FeeStatusHelper from the whole info, not copied
            // from a single field.
            song.setFeeStatusCode(FeeStatusHelper.getInstance().getStatusCode(info));
            song.setPayBlock(PayBlockChecker.getPayBlock(info));
            return true;
        }
    }
}
