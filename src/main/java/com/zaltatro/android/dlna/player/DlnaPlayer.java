/*
 * Drives playback on a remote DLNA renderer through a control point and a PlayerStateMachine.
 * loadDataSource checks the URL, XML-escapes it, pairs it with fixed DIDL-Lite metadata and hands
 * both to the current state, then starts playback if asked. start and stop set a volatile flag and
 * forward to whichever state is current; stop also sends a StopRequest through the shared session
 * and resets the machine to its initial state. A polling thread checks the renderer's transport
 * state and reports onPlay or onError to the single registered listener. Several interface
 * accessors return constant values.
 */
package com.zaltatro.android.dlna.player;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.android.dlna.control.DlnaControlPoint;
import com.zaltatro.android.dlna.request.DlnaRequest;
import com.zaltatro.android.dlna.request.action.StopRequest;
import com.zaltatro.android.dlna.upnp.event.DlnaEvent;
import com.zaltatro.common.module.dlna.DlnaController;
import com.zaltatro.common.module.dlna.IDlnaPlayer;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.utils.KGLog;

public class DlnaPlayer implements IDlnaPlayer {
    private DlnaControlPoint controlPoint;
    private PlayerStateMachine stateMachine;
    /**
     * Volatile because CheckPlayingThread reads it on its own thread; start sets it, stop clears
     * it, and a running poll quits once it is false.
     */
    private volatile boolean started  = false;
    
    /**
     * Non-null while a poll is running, so startCheckingPlayback will not launch a second one; the
     * thread clears it when it reports.
     */
    private volatile CheckPlayingThread checkingThread;
    private Context context;
    private PlayStateListener listener;

    
    public DlnaPlayer(DlnaControlPoint controlPoint,Context context) {
        this.controlPoint = controlPoint;
        this.context = context;
        // Must come after controlPoint is assigned, because each PlayerState constructor reads
        // player.getController(); in the other order the states would hold a null control point.
        stateMachine = new PlayerStateMachine(this);
        
        // Subscribes to "AVTransportURI" events from the control point; the handler's body is
        // empty.
        controlPoint.addEventCallback("AVTransportURI", new DlnaControlPoint.DlnaEventCallback() {

            @Override
            public void onEvent(DlnaEvent event) {
               
            }
            
        });
    }
    
    @Override
    public void release() {
        Log.i("TAG:FXDLnaPlayer=> ", "call release");
        // The current state is released first, then the control point, then the machine, which
        // releases and nulls the session; stop checks getSession() for null for this reason.
        stateMachine.getState().release();
        if(controlPoint != null){
            controlPoint.release();
        }
        stateMachine.release();
    }
    
    @Override
    public int getBufferedPercent() {
        return 0;
    }
    
    @Override
    public void askStop() {
       
    }
    
    @Override
    public void askResumeVolume() {
       
    }
    
    @Override
    public void askPauseVolume() {
      
    }
    

    @Override
    public void removePlayStateListener(PlayStateListener listener) {
       
    }

    @Override
    public void setVolume(float volume) {
        
    }


    @Override
    public void setWakeMode(Context context, int mode) {
       
    }
    
    @Override
    public boolean loadDataSource(String url ,boolean play, long position) {
        Log.i("TAG:FXDLnaPlayer=> ","loadDataSource url=" + url);
        if(TextUtils.isEmpty(url)){
            notifyError();
            return false;
        }
        try {
            // Blocks the calling thread for 200 ms before the URI is set.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            KGLog.printException(e);
        }
        
        if(url != null && (url.startsWith("http") || url.startsWith("rtmp"))){
            if(!setUri(url,"flv", position)){
                notifyError();
                return false;
            }
            if(position > 0){
                this.seekTo((int)position);
            }
            if(play){
                start();
            }
        }else{
            return false;
        }
       
        Log.i("TAG:FXDLnaPlayer=> ","loadDataSource success");
        return true;
    }
    
    /**
     * Escapes XML special characters so the URL can sit as text inside the request; for example
     * "a?x=1&y=2" becomes "a?x=1&amp;y=2". Returns true on every path.
     */
    private boolean setUri(String url,String meta, long position){
        try {
            
            // "&" is replaced first, so the entities produced afterwards are not escaped again.
            url = url.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("'", "&apos;")
            .replace("\"", "&quot;");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The meta argument is replaced by this constant DIDL-Lite document, whose markup is
        // already entity-escaped so it can be embedded as text.
        meta = "&lt;DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:sec=\"http://www.sec.co.kr/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"&gt;&lt;item id=\"f-0\" parentID=\"0\" restricted=\"0\"&gt;&lt;dc:title&gt;Video&lt;/dc:title&gt;&lt;dc:creator&gt;Anonymous&lt;/dc:creator&gt;&lt;upnp:class&gt;object.item.videoItem&lt;/upnp:class&gt;&lt;res protocolInfo=\"http-get:*:video/*:DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000\" sec:URIType=\"public\"&gt;%@&lt;/res&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;";
        // The third argument is the flag PlayerState names pause; true is passed here.
        stateMachine.getState().setDataSource(url,meta,true);
        return true;
    }
    
    @Override
    public boolean isPrepared() {
        return false;
    }
    
    @Override
    public void resume() {
        start();
    }
    
    @Override
    public boolean isPlaying() {
        // Refreshes transport info before reading TransportState, so the value read is not only
        // the one cached from earlier.
        controlPoint.refreshTransportInfo();
        String state =(String)controlPoint.avTransport.getStateVariable("TransportState").getValue();
        Log.i("TAG:FXDLnaPlayer=> ","isPlaying value = " + state);
        
        // A paused or transitioning renderer counts as playing; null or any other state, such as
        // STOPPED, gives false.
        if(state != null && (state.equals("PLAYING") || state.equals("TRANSITIONING") 
                || state.equals("PAUSED_PLAYBACK"))){
            return true;
        }
        return false;
    }

    @Override
    public int getPlayStatus() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public void seekTo(int ms) {

    }

    @Override
    public void setPlayMode(int playMode) {
       
    }

    @Override
    public void setAudioStreamType(int streamType) {
       
    }

    @Override
    public void start() {
        Log.i("TAG:FXDLnaPlayer=> ","call start");
        // The flag is set before forwarding, so a poll already running sees playback as requested.
        started = true;
        stateMachine.getState().start();
    }

    @Override
    public void pause() {
        
    }

    @Override
    public void stop() {
        Log.i("TAG:FXDLnaPlayer=> ","call stop");
        // Clearing the flag makes a running poll return at its next check.
        started = false;
        stateMachine.getState().stop();
        StopRequest stopRequest = new StopRequest(controlPoint);
        stopRequest.setCallback(new DlnaRequest.DlnaRequestCallback(){

            @Override
            public void onComplete() {
                
            }
            
        });
        // After release the session is null, so the stop request is skipped but the machine is
        // still reset to its initial state.
        if(stateMachine.getSession() != null){
            stateMachine.getSession().execute(stopRequest);
        }
        stateMachine.moveToInitState();
    }

    /**
     * 轮询播放状态，最多 10 次，每次间隔 500ms
     */
    private class CheckPlayingThread extends Thread{
        
       @Override
    public void run() {
        // The whole window is about 5 seconds, 10 checks at 500 ms apart plus the time each
        // isPlaying call takes.
        for(int i = 0; i< 10;i++){
            Log.i("TAG:FXDLnaPlayer=> ","start CheckPlaying " + i);
            if(!started){
                return;
            }
            // If the renderer is playing but no listener is set, or onPlay throws, the loop keeps
            // polling.
            if(isPlaying()){
                if(listener != null){
                    try {
                        Log.i("TAG:FXDLnaPlayer=> ","call onplay");
                        listener.onPlay();
                        checkingThread = null;
                        return;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(listener != null){
            try {
                Log.i("TAG:FXDLnaPlayer=> ","call onError");
                // After 10 failed checks the listener gets onError with code 0, unlike the code 1
                // that notifyError sends.
                listener.onError(0,0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        checkingThread = null;
        }
            
    }

    public void startCheckingPlayback() {
        // Start a poll only when none is running.
        if(checkingThread == null){
            checkingThread = new CheckPlayingThread();
            checkingThread.start();
        }
    }

    @Override
    public DlnaController getController() {
        return controlPoint;
    }

    public void notifyPrepared() {
        if (listener != null) {
            try {
                Log.i("TAG:FXDLnaPlayer=> ","call onPrepared");
                listener.onPrepared();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    private void notifyError(){
        if (listener != null) {
            try {
                // Sends onError(1, 0); a RemoteException from the listener is only printed.
                listener.onError(1, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPlayStateListener(PlayStateListener listener) {
        // Holds one listener; each call replaces the one before.
        this.listener = listener;
    }

}
