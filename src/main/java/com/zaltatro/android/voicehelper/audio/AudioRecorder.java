/*
 * Captures 16 kHz mono 16-bit PCM from the microphone in 20 ms chunks and hands them to a
 * RecordListener from a dedicated thread. prepareRecording must run first to build the
 * AudioRecord, plus automatic gain control where available. startRecording then starts capture and
 * the RecordingThread, and stopRecording ends the thread, waits up to two seconds for it and
 * releases everything. The thread reads into the shared audioBuffer, passes chunks with an audible
 * peak to onAudioData, reports a coarse volume about every 100 ms and, when saveToFile is set,
 * appends each full chunk to a PCM file. Setup and start failures are reported through the
 * listener and signalled by -1 or false.
 */
package com.zaltatro.android.voicehelper.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AutomaticGainControl;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * AudioRecord wrapper
 */
public class AudioRecorder {

  /**
   * Set by initOutputFile when saveToFile is true and read only by the recording thread.
   */
  private File outputFile;

  /**
   * onVolume, onAudioData and onRuntimeError are called on the recording thread, not on the thread
   * that started recording.
   */
  public interface RecordListener {

    void onInitError(String msg);

    void onStartError(int errorType, String errMsg);

    void onRuntimeError(String errMsg);

    void onVolume(int volume);

    void onAudioData(byte[] data, int size);
  }

  public void setListener(RecordListener listener) {
    this.listener = listener;
  }

  /**
   * May be null; every report checks it before calling.
   */
  private RecordListener listener;

  private static final String TAG = "VoiceHelperAudioRecord";

  /**
   * Direct buffer sized to one 20 ms chunk; every read refills it and the thread copies each chunk
   * out of its backing array.
   */
  private ByteBuffer audioBuffer;

  private RecordingThread recordingThread;

  /**
   * While false, onAudioData is not called even if chunks are still being read.
   */
  private volatile boolean recording = false;

  private AudioRecord audioRecord;

  private AutomaticGainControl gainControl;

  /**
   * When true, each full chunk is overwritten with paddingData before it is measured, delivered or
   * written.
   */
  private volatile boolean usePadding;
  private byte[] paddingData;
  private boolean saveToFile = true;

  /**
   * Reads bytes in pairs with the second byte as the high byte. Only the largest positive value is
   * kept, scaled by Short.MAX_VALUE. The last skipBytesToEnd bytes are left out. The loop reads
   * data[i + 1], so the scanned length must be even.
   */
  private float peakLevel(byte[] data, int begin, int skipBytesToEnd) {
    int max = 0;
    for (int i = begin; i < data.length - skipBytesToEnd; i += 2) {
      // Sign extension from the high byte keeps negative samples negative, so they never raise
      // max; for example the bytes 0x00, 0x40 give 16384 and a level of about 0.5.
      int v = (short) (data[i + 1] << 8 | (data[i] & 0xFF));
      max = Math.max(max, v);
    }
    // The result lies in 0..1 and is 0 when every sample is zero or negative.
    return max / (float) Short.MAX_VALUE;
  }

  /**
   * Returns the frames per read chunk, 320 at 16 kHz, or -1 if setup failed; only the output path
   * is chosen here, and the file is opened when recording starts.
   */
  public int prepareRecording() {
    if (saveToFile) {
      initOutputFile();
    }
    return initRecording2(MediaRecorder.AudioSource.MIC, 16000, 1);
  }

  /**
   * For 16000 Hz and one channel: 2 bytes per frame and 16000 / 50 = 320 frames per 20 ms, so
   * audioBuffer and paddingData hold 640 bytes. A second call while an AudioRecord exists is
   * refused, so stopRecording must come between calls.
   */
  private int initRecording2(int audioSource, int sampleRate, int channels) {
    KGLog.debug(TAG, "initRecording(sampleRate=" + sampleRate + ", channels=" + channels + ")");
    if (audioRecord != null) {
      reportInitError("InitRecording called twice without StopRecording.");
      return -1;
    }
    // 16 位采样，每个声道 2 字节
    final int bytesPerFrame = channels * 2;
    // 每次读取 20ms 的数据
    final int framesPerBuffer = sampleRate / 50;
    // 输出的录音数据长度为 pcm的size
    audioBuffer = ByteBuffer.allocateDirect(bytesPerFrame * framesPerBuffer);
    // The recording thread copies chunks out of audioBuffer.array(), so a buffer without an
    // accessible array cannot be used.
    if (!audioBuffer.hasArray()) {
      reportInitError("ByteBuffer does not have backing array.");
      return -1;
    }
    KGLog.debug(TAG, "byteBuffer.capacity: " + audioBuffer.capacity());
    // A new byte array is all zeros, so padding replaces a chunk with silence of the same length.
    paddingData = new byte[audioBuffer.capacity()];

    final int channelConfig = channelConfig(channels);

    final int minBufferSize =
            AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
    if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
      reportInitError("AudioRecord.getMinBufferSize failed: " + minBufferSize);
      return -1;
    }
    KGLog.debug(TAG, "AudioRecord.getMinBufferSize: " + minBufferSize);

    // The record's internal buffer is at least twice the platform minimum and never smaller than
    // one chunk; a minimum of 1280 bytes, for example, gives max(2560, 640) = 2560.
    int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, audioBuffer.capacity());
    KGLog.debug(TAG, "bufferSizeInBytes: " + bufferSizeInBytes);
    try {
      audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig,
              AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);

      // The gain control is kept and released together with the AudioRecord.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
              && AutomaticGainControl.isAvailable()) {
        gainControl = AutomaticGainControl.create(audioRecord.getAudioSessionId());
      }

    } catch (IllegalArgumentException e) {
      reportInitError("AudioRecord ctor error: " + e.getMessage());
      // Releasing here drops a half-built AudioRecord so a later prepareRecording is not refused
      // as a second call.
      releaseAudioResources();
      return -1;
    }
    // The constructor can return an object that failed to initialize instead of throwing, so the
    // state is checked explicitly.
    if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
      reportInitError("Failed to create a new AudioRecord instance");
      releaseAudioResources();
      return -1;
    }

    return framesPerBuffer;
  }

  private void initOutputFile() {
    // RecordingThread opens this path with a non-appending FileOutputStream, so each recording
    // replaces the previous file's contents.
    outputFile = new File(KugouPaths.kugouDir + "/record/recite_file.pcm");
  }

  /**
   * Requires a successful prepareRecording and no running thread, otherwise checkCondition throws
   * AssertionError. Error type -1 means the start call threw; -2 means the record did not reach
   * the recording state.
   */
  public boolean startRecording() {
    KGLog.debug(TAG, "startRecording");
    checkCondition(audioRecord != null);
    checkCondition(recordingThread == null);
    try {
      AudioMonitor.startRecording(audioRecord);
    } catch (IllegalStateException e) {
      reportStartError(-1, "AudioRecord.startRecording failed: " + e.getMessage());
      return false;
    }
    if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
      reportStartError(-2,
              "AudioRecord.startRecording failed - incorrect state :" + audioRecord.getRecordingState());
      return false;
    }
    // Set before the thread starts so the very first full chunk can reach onAudioData.
    recording = true;
    recordingThread = new RecordingThread("VoiceHelperAudioRecordThread");
    recordingThread.start();
    return true;
  }

  /**
   * Always returns true. Clearing recording first stops onAudioData at once. The thread then
   * finishes its current read, stops the AudioRecord and closes the file, and the record and gain
   * control are released only after the join or its timeout. Without a thread it just releases
   * what prepareRecording built.
   */
  public boolean stopRecording() {
    if (KGLog.DEBUG) {
      KGLog.debug(TAG, "stopRecording");
    }
    recording = false;
    if (recordingThread == null) {
      releaseAudioResources();
      return true;
    }

    recordingThread.stopThread();
    if (!joinThread(recordingThread, AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS)) {
      if (KGLog.DEBUG) {
        KGLog.error(TAG, "Join of AudioRecordJavaThread timed out");
      }
    }
    recordingThread = null;
    releaseAudioResources();
    return true;
  }


  /**
   * Throws whether or not Java assertions are enabled.
   */
  private static void checkCondition(boolean condition) {
    if (!condition) {
      throw new AssertionError("Expected condition to be true");
    }
  }

  /**
   * Nulls each field after releasing it, so repeated calls do nothing and prepareRecording can run
   * again.
   */
  private void releaseAudioResources() {
    KGLog.debug(TAG, "releaseAudioResources");
    if (gainControl != null) {
      gainControl.release();
      gainControl = null;
    }
    if (audioRecord != null) {
      audioRecord.release();
      audioRecord = null;
    }
  }

  private void reportInitError(String error) {
    if (KGLog.DEBUG) {
      KGLog.error(TAG, "Init recording error: " + error);
    }
    if (listener != null) {
      listener.onInitError(error);
    }
  }

  private void reportStartError(int errorType, String errorMessage) {

    if (KGLog.DEBUG) {
      KGLog.error(TAG, "Start recording error: " + errorType + ". " + errorMessage);
    }
    if (listener != null) {
      listener.onStartError(errorType, errorMessage);
    }
  }

  /**
   * Clearing recording here stops onAudioData for any chunk still being handled.
   */
  private void reportRuntimeError(String error) {
    recording = false;

    if (KGLog.DEBUG) {
      KGLog.error(TAG, "Run-time recording error: " + error);
    }
    if (listener != null) {
      listener.onRuntimeError(error);
    }
  }

  /**
   * Waits up to timeoutMs in total, counting time already spent; an interrupt after 500 ms of a
   * 2000 ms wait, for example, leads to a further join of about 1500 ms. Returns true only if the
   * thread has ended.
   */
  private boolean joinThread(Thread thread, long timeoutMs) {
    long endTimeMs = SystemClock.elapsedRealtime() + timeoutMs;
    long remainingTimeMs = timeoutMs;
    boolean interrupted = false;
    while (remainingTimeMs > 0) {
      try {
        thread.join(remainingTimeMs);
        break;
      } catch (InterruptedException e) {
        // Someone is asking us to return early at our convenience. We can't
        // cancel this operation, but we also can't pretend that everything is
        // OK. We need to keep going through the loop until the thread is dead.
        interrupted = true;
        remainingTimeMs = endTimeMs - SystemClock.elapsedRealtime();
      }
    }
    if (interrupted) {
      // You should never ever ignore an interrupt operation. In this case we
      // can't react since we need to wait for the thread to die so we just
      // set the interrupt flag. This will allow the calling thread to detect
      // the interruption at a level where it can take some action.
      Thread.currentThread().interrupt();
    }

    return !thread.isAlive();
  }

  /**
   * Any channel count other than 1 is treated as stereo.
   */
  private int channelConfig(int channels) {
    return channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
  }

  private static final int AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS = 2000;

  private static final int BUFFER_SIZE_FACTOR = 2;

  /**
   * Runs the capture loop, sharing audioRecord, audioBuffer, listener and the recording flag with
   * the outer recorder; its own running flag is what ends the loop.
   */
  private class RecordingThread extends Thread {

    public RecordingThread(String name) {
      super(name);
    }

    private volatile boolean running = true;

    @Override
    public void run() {
      Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
      // The loop relies on startRecording having already put the record into the recording state.
      checkCondition(audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
      DataOutputStream dos = null;

      // If the file cannot be opened, dos stays null and capture continues without saving.
      if (saveToFile) {
        try {

          FileHelper.createFile(outputFile.getPath(), 1);

          FileOutputStream fos = new FileOutputStream(outputFile);
          BufferedOutputStream bos = new BufferedOutputStream(fos);
          dos = new DataOutputStream(bos);

        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      long lastTs = System.currentTimeMillis();

      while (running) {
        // Only reads that return exactly one full chunk are processed; shorter reads are dropped,
        // and any error code other than ERROR_INVALID_OPERATION is simply retried.
        int bytesRead = audioRecord.read(audioBuffer, audioBuffer.capacity());
        if (bytesRead == audioBuffer.capacity()) {
          if (usePadding) {
            ((Buffer) audioBuffer).clear();
            audioBuffer.put(paddingData);

          }
          // stopThread may clear running while a read is blocked; that last chunk is then
          // discarded and the loop ends.
          if (!running) {
            continue;
          }

          // Copying gives the listener its own array, since the next read overwrites audioBuffer.
          byte[] bytes = Arrays.copyOfRange(audioBuffer.array(), audioBuffer.arrayOffset(),
                  audioBuffer.capacity() + audioBuffer.arrayOffset());

          float level = peakLevel(bytes, 0, 0);

          // The 0.02 threshold is a peak of about 655 out of 32767; quieter chunks are not passed
          // on but still count toward volume and are still saved.
          if (listener != null && recording && level > 0.02F) {
            listener.onAudioData(bytes, audioBuffer.capacity());
          }

          long now = System.currentTimeMillis();
          // More than 99 ms means at least 100 ms, roughly every fifth 20 ms chunk.
          if (now - lastTs > 99) {
            lastTs = now;
            // Squares each signed byte rather than each 16-bit sample; each term is at most 128 *
            // 128 = 16384, so the mean square divided by 100 keeps onVolume within 0..163.
            long sum = 0;
            for (int i = 0; i < bytes.length; i++) {
              sum = sum + bytes[i] * bytes[i];
            }
            // 平均平方值越大，表明音量越高
            double amplitude = sum / (float) bytesRead / 100f;
            if (listener != null) {
              listener.onVolume((int) amplitude);
            }
          }

          if (saveToFile && dos != null) {
            try {
              // Write failures are ignored, and capture and delivery go on.
              dos.write(bytes);
            } catch (IOException e) {
            }
          }

        } else {
          String errorMessage = "AudioRecord.read failed: " + bytesRead;
          // Only ERROR_INVALID_OPERATION ends the loop and reports a runtime error; the caller
          // still has to call stopRecording to release the record and allow another start.
          if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
            running = false;
            reportRuntimeError(errorMessage);
          }
        }
      }
      // The record is stopped here on the recording thread; releasing it is left to stopRecording.
      recording = false;
      try {
        if (audioRecord != null) {
          audioRecord.stop();
        }
      } catch (IllegalStateException e) {
        if (KGLog.DEBUG) {
          KGLog.error(TAG, "AudioRecord.stop failed: " + e.getMessage());
        }
      }

      if (dos != null) {
        try {
          dos.close();
        } catch (IOException e) {
        }
      }
    }

    /**
     * Only clears the flag, so the loop exits once its current read returns.
     */
    public void stopThread() {
      KGLog.debug(TAG, "stopThread");
      running = false;
    }
  }
}
