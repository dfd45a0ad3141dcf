/*
 * Keeps one process-wide SoundPool with four short clips and plays the right-answer and
 * wrong-answer clips on request. getInstance uses double-checked locking to build the instance and
 * start loading all clips on the first call. The play methods build the pool again if soundPool is
 * null.
 */
package com.zaltatro.android.app.video.question;

import android.media.AudioManager;
import android.media.SoundPool;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.child.R;

public class SoundEffectPlayer {

    public SoundPool soundPool = null;
    private int rightSoundId = 0;
    private int wrongSoundId = 0;
    private int tapSoundId = 0;
    public int coinSoundId = 0;

    private static SoundEffectPlayer instance;

    public static SoundEffectPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundEffectPlayer.class) {
                if (instance == null) {
                    instance = new SoundEffectPlayer();
                    instance.initSounds();
                }
            }
        }
        return instance;
    }

    private void initSounds() {
        // Only one stream may play at a time, with music-stream volume.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // load returns sample ids at once while decoding runs in the background; playing a sample
        // before it has loaded gives no sound.
        tapSoundId = soundPool.load(KGApplication.getContext(), R.raw.t, 1);
        coinSoundId = soundPool.load(KGApplication.getContext(), R.raw.a3, 1);
        rightSoundId = soundPool.load(KGApplication.getContext(), R.raw.a8, 1);
        wrongSoundId = soundPool.load(KGApplication.getContext(), R.raw.a7, 1);

        // On each successful load (status 0) the callback stores the pool it was given; a failed
        // load leaves the field unchanged.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    SoundEffectPlayer.this.soundPool = soundPool;
                }
            }
        });
    }

    //播放回答正确的提示音
    public void playSuccess() {
        // Volumes 1.0 on both channels, priority 1, no loop.
        if (soundPool == null) {
            initSounds();
        }
        //1.0 is normal playback and 2.0 is twice as fast
        soundPool.play(rightSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    //播放回答错误的提示音
    public void playFailure() {
        if (soundPool == null) {
            initSounds();
        }
        soundPool.play(wrongSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
