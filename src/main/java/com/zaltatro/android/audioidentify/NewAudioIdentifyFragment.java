/*
 * Records one second of microphone sound on a background thread once the recording permission is
 * granted, posts it to the recognition service with the current tab, and opens the result page
 * with the songs found. identifying keeps a second run from starting while one is in progress and
 * is cleared when the outcome is posted back. The page listens on EventBus from view creation to
 * view destruction, so the result page can ask it to listen again in another tab or close it.
 * Recording or service failures leave the page open with a retry message in its status text.
 */
package com.zaltatro.android.audioidentify;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.audioidentify.event.IdentifyFinishEvent;
import com.zaltatro.android.audioidentify.event.IdentifyTabEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The song recognition page: a tap (or a start asked by its opener) records a clip through the
 * microphone and asks the recognition service for the songs that it holds; the result page shows
 * them, or says that none was found. SHARE_SOURCE marks songs shared from it.
 */
public class NewAudioIdentifyFragment extends DelegateFragment {

    /** The share source id of songs shared from this page (ShareSong.sourceId). */
    public static final int SHARE_SOURCE = 11;

    private static final String IDENTIFY_URL = "https://identify.example/v1/audio/identify";
    /**
     * 8000 samples a second at two bytes each gives a CLIP_BYTES of 16000.
     */
    private static final int SAMPLE_RATE = 8000;
    /** One second of 16-bit mono sound. */
    private static final int CLIP_BYTES = SAMPLE_RATE * 2;

    /** 0 listens to a song, 1 to humming (as the result page names them). */
    private int tabType;
    /**
     * True from the permission grant until the outcome comes back; taps in between are ignored.
     */
    private boolean identifying;
    private TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.audio_identify_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle("听歌识曲");
        statusText = (TextView) view.findViewById(R.id.audio_identify_status);
        statusText.setText("点击按钮，让我听听这是什么歌");
        view.findViewById(R.id.audio_identify_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIdentify();
            }
        });
        // Registered here and unregistered in onDestroyView, so the event handlers run only while
        // the view exists.
        EventBus.getDefault().register(this);
        // An opener can set is_start_identify to begin listening as soon as the page is shown.
        if (getArguments() != null && getArguments().getBoolean("is_start_identify")) {
            startIdentify();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** The result page asks to listen again, in the tab it names. */
    public void onEventMainThread(IdentifyTabEvent event) {
        // The new tab is stored first so that the run started next sends it and reports it.
        tabType = event.tabType;
        startIdentify();
    }

    /** The result page closed: this page closes with it. */
    public void onEventMainThread(IdentifyFinishEvent event) {
        finish();
    }

    private void startIdentify() {
        if (identifying) {
            return;
        }
        KGPermission.with(getContext()).runtime().permission(Manifest.permission.RECORD_AUDIO)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        identify();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Without the permission nothing is recorded and identifying stays false,
                        // so a later tap asks again.
                        showToast("需要录音权限才能识曲");
                    }
                })
                .start();
    }

    private void identify() {
        identifying = true;
        statusText.setText("正在聆听…");
        // Captured now, so an event that changes tabType during the run doesn't change what this
        // run sends or hands to the result page.
        final int tab = tabType;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                byte[] clip = recordClip();
                final ArrayList<KGSong> songs = clip == null ? null : recognize(clip, tab);
                // Recording and the network call run off the main thread; the outcome is handled
                // in this posted runnable.
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the alive check so the flag never stays set after a run
                        // ends.
                        identifying = false;
                        if (!isAlive()) {
                            return;
                        }
                        if (songs == null) {
                            // A null clip means recording failed; a clip with null songs means the
                            // service call failed.
                            statusText.setText(clip == null ? "录音失败，请重试" : "识别失败，请重试");
                            return;
                        }
                        // An empty list still opens the result page, which then shows that nothing
                        // was found.
                        statusText.setText("点击按钮，让我听听这是什么歌");
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("key_song_list", songs);
                        bundle.putInt("key_tab_type", tab);
                        // The bundle also carries the current time, and the opener's from_source
                        // when there are arguments.
                        bundle.putLong("key_save_time_stamp", System.currentTimeMillis());
                        if (getArguments() != null) {
                            bundle.putString("from_source", getArguments().getString("from_source"));
                        }
                        startFragment(AudioIdentifyResultFragment.class, bundle);
                    }
                });
            }
        });
    }

    /** A clip from the microphone, or null when the recorder can't be had. */
    private static byte[] recordClip() {
        // The recorder's buffer holds at least one clip, and more when the device's minimum buffer
        // for this format is larger.
        int bufferSize = Math.max(CLIP_BYTES, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            // A recorder that failed to initialize yields no clip.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return null;
            }
            recorder.startRecording();
            byte[] clip = new byte[CLIP_BYTES];
            int read = 0;
            // read may return fewer bytes than asked, so it is repeated at the next offset until
            // the clip is full; a zero or negative count is an error code and ends with no clip.
            while (read < clip.length) {
                int count = recorder.read(clip, read, clip.length - read);
                if (count <= 0) {
                    return null;
                }
                read += count;
            }
            recorder.stop();
            return clip;
        } catch (RuntimeException e) {
            KGLog.e(e);
            return null;
        } finally {
            // Runs on every path, so the microphone is given back after success, failure or an
            // exception.
            recorder.release();
        }
    }

    /** The songs the recognition service finds in the clip (empty when none), or null when it can't be asked. */
    private static ArrayList<KGSong> recognize(byte[] clip, int tab) {
        // The raw PCM bytes are posted as the body, with the tab as a query parameter.
        Request request = new Request.Builder().url(ApiUrls.toServer(IDENTIFY_URL + "?tab_type=" + tab))
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), clip)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // Any status other than 1 counts as a failed call, not as a result with no songs.
            if (json.optInt("status") != 1) {
                return null;
            }
            JSONArray list = json.getJSONObject("data").optJSONArray("songs");
            ArrayList<KGSong> songs = new ArrayList<>();
            // A missing songs array gives an empty list.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                KGSong song = new KGSong("听歌识曲");
                song.setHashValue(item.optString("hash"));
                song.setTrackName(item.optString("songname"));
                song.setSingerName(item.optString("singername"));
                // The display name is the singer, then the song, joined by " - ".
                song.setDisplayName(item.optString("singername") + " - " + item.optString("songname"));
                song.setMixId(item.optLong("mixsongid"));
                song.setDuration(item.optLong("duration"));
                songs.add(song);
            }
            return songs;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
