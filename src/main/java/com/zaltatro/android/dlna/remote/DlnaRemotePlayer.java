/*
 * Plays media on a remote DLNA renderer through the DlnaPlayer base class, adding format checks
 * and reads of the renderer's state. load resets state, then rejects empty URIs and any format the
 * renderer's ConnectionManager SinkProtocolInfo does not list. It passes http URIs to setMediaUri,
 * then optionally seeks and plays. Stopped state is read from the AVTransport TransportState
 * variable, and volume and speed calls go straight to the base class.
 */
package com.zaltatro.android.dlna.remote;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.dlna.DlnaPlayer;
import com.zaltatro.android.dlna.device.RendererDevice;
import com.zaltatro.android.dlna.util.StringCompareUtil;
import com.zaltatro.common.module.dlna.DlnaDevice;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.UrlUtil;

import java.util.Locale;

public class DlnaRemotePlayer extends DlnaPlayer {
    public DlnaRemotePlayer(RendererDevice swp, Context context) {
        super(swp, context);
    }

    @Override
    protected boolean isDeviceSupported(DlnaDevice dlnaDevicer) {
        return false;
    }

    @Override
    public void setVolume(int id) {
        super.setVolume(id);
    }

    @Override
    public void setSpeed(int speed) {
        super.setSpeed(speed);
    }

    @Override
    public int getVolume() {
        return super.getVolume();
    }

    @Override
    protected boolean isSeekable() {
        return true;
    }

    @Override
    public boolean load(String uri, boolean autoPlay, long position) {
        // Reset happens before any check, so even a rejected URI leaves the player with cleared
        // state and playCompleted false.
        resetState();
        playCompleted = false;
        if (TextUtils.isEmpty(uri)) {
            onLoadFailed();
            return false;
        }
        // The file name taken from the URI drives the MIME lookup in isFormatSupported.
        String mediaName = UrlUtil.getFileName(uri);
        if (!isFormatSupported(mediaName)) {
            onLoadFailed();
            return false;
        }
        try {
            // Waits 200 ms on the calling thread before sending the URI; an interrupt is only
            // logged and loading continues.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            KGLog.printException(e);
        }
        // Only http URIs can be handed to the renderer
        boolean success = false;
        // startsWith("http") also accepts https URIs; any other scheme leaves success false and
        // the load fails.
        if (uri.startsWith("http")) {
            success = setMediaUri(uri, mediaName, position);
        }
        if (!success) {
            onLoadFailed();
            return false;
        }
        // Seek and play run only after the renderer accepted the URI, and seek comes before play
        // so playback starts at the requested offset; position is narrowed to int for seekTo.
        if (position > 0) {
            seekTo((int) position);
        }
        if (autoPlay) {
            play();
        }
        return true;
    }

    @Override
    public boolean isStopped() {
        if (device == null) {
            return false;
        }
        // The literal is on the left of equals, so a null state value yields false rather than an
        // exception.
        return "STOPPED".equals((String) device.avTransport.getStateVariable("TransportState").getValue());
    }

    @Override
    protected void markStopped() {
        playState.setState(6);
    }

    @Override
    protected String buildMetaData(String uri, String mediaName, long duration) {
        StringBuilder mediaFormat = new StringBuilder();
        appendMimeType("" + mediaName, mediaFormat);
        String metaData = String.format(Locale.getDefault(), "", "", "", "", mediaFormat.toString(), uri);
        if (KGLog.DEBUG) {
            KGLog.debug("", "getMetaDataString: currentURIMetaData = " + metaData);
        }
        return metaData;
    }

    private void appendMimeType(String path, StringBuilder mediaFormat) {
        String mimeType = "";
        if (!(path == null || path.length() == 0)) {
            int pos;
            // Scans backward for the last dot and steps past it; for "song.mkv" the dot is at
            // index 4, so pos becomes 5 and ext is "mkv". With no dot the loop ends at -1 and ext
            // is empty.
            for (pos = path.length() - 1; pos >= 0; pos--) {
                if (path.charAt(pos) == '.') {
                    pos++;
                    break;
                }
            }
            String ext = pos < 0 ? "" : path.substring(pos);
            if (StringCompareUtil.compare(ext, "", true) == 0) {
                mimeType = "";
            } else if (StringCompareUtil.compare(ext, "mkv", true) == 0) {
                mimeType = "";
            }
        }
        if (mediaFormat != null) {
            // The builder is emptied before appending, so it ends up holding only the type chosen
            // here, whatever it held before.
            mediaFormat.delete(0, mediaFormat.length());
            mediaFormat.append(mimeType);
        }
    }

    private boolean isFormatSupported(String mediaName) {
        // Without a device or its ConnectionManager service the format counts as unsupported and
        // load fails.
        if (device == null || device.connectionManager == null) {
            return false;
        }
        String sinkProtocols = (String) device.connectionManager.getStateVariable( "SinkProtocolInfo").getValue();
        // An empty SinkProtocolInfo means the renderer listed nothing, so no filtering is done and
        // every format is allowed.
        if (TextUtils.isEmpty(sinkProtocols)) {
            return true;
        }
        StringBuilder mediaFormat = new StringBuilder();
        appendMimeType(mediaName, mediaFormat);
        // The check is a plain substring match of the derived MIME type against the whole protocol
        // list.
        if (sinkProtocols == null || !sinkProtocols.contains(mediaFormat)) {
            return false;
        }
        return true;
    }
}
