/*
 * Keeps one process-wide list of animation sequences, which getInstance creates lazily. getSize,
 * remove and clear all work directly on that list. getSnapshot copies the list into a second list
 * that is reused, so a caller can iterate over the copy instead of the live list. The constructor
 * also starts a background HandlerThread and binds a Handler to it.
 */
package com.zaltatro.android.app.video.easymutianimview.b;

import android.os.Handler;
import android.os.HandlerThread;

import com.zaltatro.android.app.video.easymutianimview.a.AnimSequence;

import java.util.ArrayList;

public class AnimQueueManager {

    private final String tag = "anim_queue";
    private static AnimQueueManager inst;
    private final ArrayList<AnimSequence> queue = new ArrayList<>();
    private final ArrayList<AnimSequence> snapshot = new ArrayList<>();
    private final Handler handler;

    private AnimQueueManager(){
        HandlerThread thread = new HandlerThread(tag);
        // The thread must be started before getLooper is called, because its Looper only exists
        // once the thread is running.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static AnimQueueManager getInstance(){
        if(inst == null){
            // The second null check inside the lock stops a thread that waited on the lock from
            // building another instance after a different thread has already created one.
            synchronized ("lock"){
                if(inst == null){
                    inst = new AnimQueueManager();
                }
            }
        }
        return inst;
    }

    /**
     * Returns the same list object on every call and refills it each time, so a result a caller
     * keeps will change on the next call.
     */
    public ArrayList<AnimSequence> getSnapshot(){
        snapshot.clear();
        snapshot.addAll(queue);
        return snapshot;
    }

    public int getSize(){
        return queue.size();
    }

    public void remove(AnimSequence animSequence){
        queue.remove(animSequence);
    }

    public void clear(){
        queue.clear();
    }

}
