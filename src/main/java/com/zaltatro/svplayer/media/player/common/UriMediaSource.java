/*
 * Adapts a SourceInfo to the player's IMediaSource contract by building video and audio extractors
 * on request and exposing the source's path, hash, module id and free-flow flag. Each extractor
 * getter creates a new extractor through ExtractorConfig, attaches the shared callback and then
 * binds it to the source, so every call returns a fresh instance. Both extractor getters return
 * null for any mediaType other than 0, and the accessors fall back to null, 0 or false when no
 * SourceInfo was given.
 */
package com.zaltatro.svplayer.media.player.common;

import android.content.Context;

import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.media.common.SourceInfo;
import com.zaltatro.svplayer.media.extractor.ExtractorConfig;
import com.zaltatro.svplayer.media.extractor.ISVExtractor;
import com.zaltatro.svplayer.media.player.IMediaSource;

import java.io.IOException;

public class UriMediaSource implements IMediaSource {
    private Context context;
    private SourceInfo sourceInfo;
    private int mediaType = 0;
    private MediaPlayerCallback callback;
    private boolean useMediacodec = true;

    /**
     * Delegates with mediaType 0, the only type for which extractors are built.
     */
    public UriMediaSource(Context context, SourceInfo info, boolean useMediacodec, MediaPlayerCallback callback) {
        this(context, 0, info, useMediacodec, callback);
    }

    public UriMediaSource(Context context, int mediaType, SourceInfo info, boolean useMediacodec, MediaPlayerCallback callback) {
        this.context = context;
        this.mediaType = mediaType;
        this.callback = callback;
        this.useMediacodec = useMediacodec;
        this.sourceInfo = info;
    }

    @Override
    public ISVExtractor getVideoExtractor() throws IOException {
        if(mediaType == 0){
            // The source's useMediaExtractor flag picks the extractor kind, and a null sourceInfo
            // counts as false.
            ISVExtractor extractor = ExtractorConfig.createExtractor(sourceInfo != null && sourceInfo.useMediaExtractor);
            extractor.setMediaPlayerCallback(callback);
            // A failed setDataSource is logged and retried once, and a second IOException
            // propagates to the caller.
            try {
                extractor.setDataSource(sourceInfo);
            } catch (IOException e) {
                PlayerLog.e("UriSource", "create video extractor fail try agin");
                extractor.setDataSource(sourceInfo);
            }
            return extractor;
        }else{
            return null;
        }
    }

    @Override
    public ISVExtractor getAudioExtractor() throws IOException {
        // An audio extractor is only created for the primary source (mediaType 0) when useMediaExtractor is set
        boolean isNotNeed = !(sourceInfo != null && sourceInfo.useMediaExtractor);
        if(mediaType == 0 && isNotNeed == false ){
            // This branch is only reached when sourceInfo is non-null with useMediaExtractor set,
            // so this argument is always true here.
            ISVExtractor extractor = ExtractorConfig.createExtractor(sourceInfo != null && sourceInfo.useMediaExtractor);
            extractor.setMediaPlayerCallback(callback);
            // The audio path uses the same single retry as the video path, reusing the extractor
            // so the callback set above stays attached.
            try {
                extractor.setDataSource(sourceInfo);
            } catch (IOException e) {
                PlayerLog.e("UriSource", "create audio extractor fail try agin");
                extractor.setDataSource(sourceInfo);
            }

            return extractor;
        }else{
            return null;
        }
    }

    @Override
    public int getMediaType() {
        return mediaType;
    }

    @Override
    public boolean isUseMediacodec(){
        return useMediacodec;
    }

    @Override
    public String getSourcePath() {
        if (sourceInfo == null) {
            return null;
        }

        return sourceInfo.mSourcePath;
    }

    @Override
    public String getSourceHash() {
        if (sourceInfo == null) {
            return null;
        }

        return sourceInfo.mSourceHash;
    }

    @Override
    public int getModuleId() {
        if (sourceInfo == null) {
            return 0;
        }

        return sourceInfo.getModuleId();
    }

    @Override
    public boolean isUseFreeFlow() {
        // With no source, free flow is reported as off rather than failing.
        if (sourceInfo == null) {
            return false;
        }

        return sourceInfo.isUseFreeFlow();
    }

}
