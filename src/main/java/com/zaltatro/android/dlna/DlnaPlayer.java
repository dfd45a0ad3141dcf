package com.zaltatro.android.dlna;

import android.content.Context;

import com.zaltatro.android.dlna.device.RendererDevice;
import com.zaltatro.common.module.dlna.DlnaDevice;

/**
 * A player that plays on a DLNA renderer: it hands the renderer a media address with its
 * metadata, then seeks and plays there, keeping the renderer's state in its AV transport's state
 * variables. Subclasses say which devices and formats they take and how the metadata reads.
 */
public abstract class DlnaPlayer {
    protected RendererDevice device;
    protected final Context context;
    protected boolean playCompleted;
    protected final PlayState playState = new PlayState();
    private int volume;

    /** The player's state: 0 idle, 1 loaded, 2 playing, 6 stopped. */
    public static class PlayState {
        private int state;

        public void setState(int state) {
            this.state = state;
        }
    }

    public DlnaPlayer(RendererDevice device, Context context) {
        this.device = device;
        this.context = context;
    }

    protected abstract boolean isDeviceSupported(DlnaDevice device);

    protected abstract boolean isSeekable();

    public abstract boolean load(String uri, boolean autoPlay, long position);

    public abstract boolean isStopped();

    protected abstract void markStopped();

    protected abstract String buildMetaData(String uri, String mediaName, long duration);

    public void setVolume(int volume) {
        this.volume = volume;
        if (device != null) {
            device.avTransport.getStateVariable("Volume").setValue(volume);
        }
    }

    public int getVolume() {
        return volume;
    }

    public void setSpeed(int speed) {
        if (device != null) {
            device.avTransport.getStateVariable("TransportPlaySpeed").setValue(String.valueOf(speed));
        }
    }

    protected void resetState() {
        playState.setState(0);
    }

    protected void onLoadFailed() {
        markStopped();
    }

    /** Hands the renderer the address and its metadata; false without a renderer. */
    protected boolean setMediaUri(String uri, String mediaName, long duration) {
        if (device == null) {
            return false;
        }
        device.avTransport.getStateVariable("AVTransportURI").setValue(uri);
        device.avTransport.getStateVariable("AVTransportURIMetaData").setValue(buildMetaData(uri, mediaName, duration));
        device.avTransport.getStateVariable("TransportState").setValue("STOPPED");
        playState.setState(1);
        return true;
    }

    public void seekTo(int position) {
        if (device != null && isSeekable()) {
            device.avTransport.getStateVariable("RelativeTimePosition").setValue(position);
        }
    }

    public void play() {
        if (device != null) {
            device.avTransport.getStateVariable("TransportState").setValue("PLAYING");
            playState.setState(2);
        }
    }
}
