/*
 * Drives a native audio engine and relays its events to a Java listener. getInstance loads the
 * library and creates the native side, giving it a weak reference to this object. init sizes the
 * engine from the device's output settings, and start, stop, setVolume and release call straight
 * into native code. Native events arrive through postEventFromNative, are queued on mHandler and
 * then go to the listener.
 */
package com.zaltatro.common.player.kugouplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.common.ae.Instruction;
import com.zaltatro.common.ae.InstructionHandler;

import java.lang.ref.WeakReference;

public class EchoEngine {

    public static final int ECHO_MSG_TYPE_ERR            = 0;

    // 录音设备回调
    public static final int ECHO_MSG_ERR_TYPE_RECODER        = 0;

    // 当前的错误原因对于回调
    // PLAYER_NO_DATA
    public static final int ECHO_MSG_ERR_REASON_PLAYER_NO_DATA = -21;

    private long mNativeContext = 0; // accessed by native methods

    private final InstructionHandler mHandler = new InstructionHandler() {
        @Override
        public void handleInstruction(Instruction msg) {
            // Events are discarded while mNativeContext is 0; otherwise obj is passed on as a byte
            // array, or as null.
            if (mNativeContext == 0) {
                return;
            }
            if (mListener != null) {
                Object o = msg.obj;
                byte[] buffer = o == null ? null : (byte[]) o;
                mListener.onMessage(msg.what, msg.arg1, msg.arg2, buffer);
            }
        }
    };

    private OnEchoEngineListener mListener;

    public interface OnEchoEngineListener {
        public abstract void onMessage(int what, int ext1, int ext2, byte[] buffer);
    }

    /**
     * Each call builds a new engine; it returns null only when the native library fails to load.
     */
    public static EchoEngine getInstance() {
        if (!LibraryManager.loadLibrary()) {
            return null;
        }
        return new EchoEngine();
    }

    private EchoEngine() {
        native_setup(new WeakReference<EchoEngine>(this));
    }

    public int init(Context context) {
        // Defaults of 44100 Hz and 256 frames are kept unless the device reports a positive value,
        // which is checked only on API 17 or later with a non-null context. A reported "48000"
        // replaces 44100, while "0" or an empty string keeps the default. The engine is always set
        // up for 2 channels.
        int sampleRate = 44100;
        int bufferSize = 256;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context != null) {
                try {
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    String value = null;
                    value = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                    if (!TextUtils.isEmpty(value)) {
                        int tmp = Integer.parseInt(value);
                        sampleRate = tmp > 0 ? tmp : sampleRate;
                    }
                    value = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                    if (!TextUtils.isEmpty(value)) {
                        int tmp = Integer.parseInt(value);
                        bufferSize = tmp > 0 ? tmp : bufferSize;
                    }
                } catch (NullPointerException e) {
                    // getSystemService can return null; the resulting exception is caught here and
                    // the defaults stay in place.
                    e.printStackTrace();
                }
            }
        }
        return native_init(sampleRate, 2, bufferSize);
    }

    public int start() {
        return native_start();
    }

    public int stop() {
        return native_stop();
    }

    public int setVolume(float volume) {
        return native_setVolume(volume);
    }

    public void release() {
        native_release();
    }

    public void setOnEchoEngineListener(OnEchoEngineListener listener) {
        mListener = listener;
    }

    /**
     * weakThiz is the reference given to native_setup. If the engine has already been collected
     * the event is dropped; otherwise it is queued on that engine's handler.
     */
    private static void postEventFromNative(Object weakThiz, int what, int arg1, int arg2, byte[] obj) {
        EchoEngine honhoyer = (EchoEngine) ((WeakReference)weakThiz).get();
        if (honhoyer == null) {
            return;
        }
        Instruction instruction = honhoyer.mHandler.obtainInstruction(what, arg1, arg2, obj);
        honhoyer.mHandler.sendInstruction(instruction);
    }

    private native void native_setup(Object weak_this);

    private native int native_init(int sample_rate, int channel_count, int buffer_count);

    private native int native_start();

    private native int native_stop();
    
    private native int native_setVolume(float volume);

    private native void native_release();
}
