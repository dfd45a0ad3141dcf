/*
 * Records mono 16-bit PCM from the microphone into a file on a background thread, then converts it
 * to WAV and reports the outcome through an OnRudioListenter. The single shared instance moves
 * through Status: createDefaultAudio builds the AudioRecord and sets READY, startRecord names a
 * new file and starts the writer thread, and stopRecord ends the writer loop, waits for it, stops
 * capture and calls release. release starts the WAV conversion and returns status to NO_READY. The
 * volatile status field is the only signal between the caller and the writer thread, so
 * createDefaultAudio must run again before each new recording.
 */
package com.garsavik.aic.recorder.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;
import com.garsavik.aic.recorder.listener.OnRudioListenter;
import com.garsavik.aic.recorder.util.RecordFileUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class AudioRecorder {
    /**
     * Volatile so that the writer thread's loop sees STATUS_STOP set by stopRecord on another
     * thread.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    private Thread writerThread;
    private String fileName;
    private Context mContext;
    private OnRudioListenter listenter;
    private static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC; //指定采集的输入源
    private static final int AUDIO_SAMPLE_RATE = 16000; //采样率
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO; //通道数
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT; //指定采样精度
    private AudioRecord audioRecord; //声明 AudioRecord 对象
    /**
     * A byte count from getMinBufferSize, also used as the length of the short buffer and the read
     * size in writeDataTOFile.
     */
    private int bufferSizeInBytes = 0; //BUFFER
    public enum Status {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP
    }
    private AudioRecorder() {

    }

    /**
     * The holder class creates the single instance the first time getInstance touches it.
     */
    private static class AudioRecorderHolder{
        private static AudioRecorder instance = new AudioRecorder();
    }
    public static AudioRecorder getInstance() {
        return AudioRecorderHolder.instance;
    }

    /**
     * Unlike createDefaultAudio, this leaves status unchanged, so startRecord still accepts it
     * only if status is already past NO_READY.
     */
    public void createAudio(int audioSource,int sampleRateInHz,int channelConfig,int audioFormat){
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        //创建AudioRecorder对象
        audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
    }

    public void createDefaultAudio(){
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);
        //创建AudioRecorder对象
        audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE,
                AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
        // READY is what allows startRecord to pass its first check.
        status = Status.STATUS_READY;
    }

    public synchronized void startRecord(Context context) {
        Random random = new Random();
        // A new base name per call, time in milliseconds plus "_" and a number from 0 to 99, for
        // example "123456_7"; it is set before the checks, so a rejected call still replaces
        // fileName.
        fileName = System.currentTimeMillis() + "_" + random.nextInt(100);
        mContext = context;
        // fileName was just assigned and is never empty here, so in practice only NO_READY
        // triggers this exception.
        if (status == Status.STATUS_NO_READY || TextUtils.isEmpty(fileName)) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        Log.d("AudioRecorder", "===startRecord===" + audioRecord.getState());
        AudioMonitor.startRecording(audioRecord);
        // Status becomes STATUS_START here, before the writer thread starts.
        status = Status.STATUS_START;
        writerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeDataTOFile();
            }
        });
        writerThread.start();
    }

    /**
     * Stopping ends the writer loop, waits for the PCM file to be closed, then starts the WAV
     * conversion through release.
     */
    public void stopRecord() {
        Log.d("AudioRecorder", "===stopRecord===");
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_READY) {
            throw new IllegalStateException("录音尚未开始");
        } else {
            status = Status.STATUS_STOP;
            // A local copy is taken so the join uses the thread that existed when stop began.
            Thread writer = writerThread;
            // Joining waits until the writer has flushed and closed the PCM file, so the
            // conversion started by release reads a complete file; the self-check avoids joining
            // the current thread.
            if (writer != null && writer != Thread.currentThread()) {
                try {
                    writer.join();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and carries on stopping without waiting further.
                    Thread.currentThread().interrupt();
                }
            }
            audioRecord.stop();
            release();
        }
    }

    /**
     * The conversion runs on its own thread; the AudioRecord is released right away and status
     * goes back to NO_READY, so capture cannot restart without another create call.
     */
    public void release() {
        Log.d("AudioRecorder", "===release===");
        try {
            Log.d("AudioRecorder", "=====makePCMFileToWAVFile======");
            makePCMFileToWAVFile();
        } catch (IllegalStateException e) {
            throw new IllegalStateException(e.getMessage());
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    private void writeDataTOFile() {
        // The array holds bufferSizeInBytes shorts, twice that many bytes; if getMinBufferSize
        // returned 1280, each read asks for up to 1280 samples.
        short[] audiodata = new short[bufferSizeInBytes];
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            File file = new File(RecordFileUtil.getPcmRecordingPath(fileName,mContext));
            // Removes any old file of the same name so the recording starts from an empty file.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);// 建立一个可存取字节的文件
            dos = new DataOutputStream(new BufferedOutputStream(fos));
        } catch (IllegalStateException e) {
            Log.e("AudioRecorder", e.getMessage());
            if (listenter != null) {
                listenter.onFailed("录音失败");
            }
        } catch (FileNotFoundException e) {
            if (listenter != null) {
                listenter.onFailed("录音失败，文件未找到");
            }
            Log.e("AudioRecorder", e.getMessage());
        }
        int i = 0;
        while (status == Status.STATUS_START) {
            // read returns the number of samples read or a negative error code; a negative count
            // skips the for loop and writes nothing.
            int read = audioRecord.read(audiodata, 0, bufferSizeInBytes);
            // 如果读取音频数据没有出现错误，就将数据写入到文件
            if (AudioRecord.ERROR_INVALID_OPERATION != read && fos != null) {
                for (i = 0; i < read; i++) {
                    try {
                        // DataOutputStream writes big-endian, so reversing first stores each
                        // sample little-endian as WAV PCM expects: sample 0x1234 becomes bytes
                        // 0x34 then 0x12.
                        dos.writeShort(Short.reverseBytes(audiodata[i]));
                    } catch (IOException e) {
                        Log.e("AudioRecorder", e.getMessage());
                        if (listenter != null) {
                            listenter.onFailed("录音失败");
                        }
                        // break leaves only the sample loop; the outer loop keeps reading while
                        // status is START.
                        break;
                    }
                }
            }
        }
        try {
            // The buffered stream is flushed before closing so that the last samples reach the
            // file before stopRecord's join returns.
            if (dos != null) {
                dos.flush();
                dos.close();
            }
            if (fos != null) {
                fos.close();// 关闭写入流
            }
        } catch (IOException e) {
            Log.e("AudioRecorder", e.getMessage());
            if (listenter != null) {
                listenter.onFailed("录音失败");
            }
        }
    }

    private void makePCMFileToWAVFile() {
        // Captured now so the background conversion keeps this recording's name and context even
        // if startRecord later replaces the fields.
        final String name = fileName;
        final Context ctx = mContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The PCM path and WAV path come from the same base name, so both files share
                    // the name chosen in startRecord.
                    PcmToWav.makePCMFileToWAVFile(RecordFileUtil.getPcmRecordingPath(name,ctx), RecordFileUtil.getWavRecordingPath(name,ctx), true);
                    if (listenter != null) {
                        listenter.onResult(RecordFileUtil.getWavRecordingPath(name,ctx),RecordFileUtil.getFileName(name),"录音成功");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listenter != null) {
                        listenter.onFailed("录音失败，文件转码失败");
                    }
                }
                // Cleared after the callback unless a newer recording has already set its own
                // fileName.
                synchronized (AudioRecorder.this) {
                    // fileName is cleared only if it still holds this recording's name, under the
                    // same lock that startRecord holds.
                    if (name != null && name.equals(fileName)) {
                        fileName = null;
                    }
                }
            }
        }).start();
    }

    /**
     * 取得录音状态
     */
    public Status getStatus() {
        return status;
    }

    public void setListenter(OnRudioListenter listenter) {
        this.listenter = listenter;
    }
}
