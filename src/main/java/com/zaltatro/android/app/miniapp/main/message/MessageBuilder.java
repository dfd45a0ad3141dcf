package com.zaltatro.android.app.miniapp.main.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;

import com.zaltatro.android.app.miniapp.main.process.KtvCallback;
import com.zaltatro.android.app.miniapp.main.process.MessageCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds a message that a mini-app sends to the host (MessageSender): its code as what, its
 * parameters in the data bundle, and, with a callback, a replyTo that hands the host's answer to
 * it (a copy of it, which stays valid after the handler returns).
 */
public class MessageBuilder {

    private final int code;
    private final Bundle data = new Bundle();
    private MessageCallback callback;

    private MessageBuilder(int code) {
        this.code = code;
    }

    public static MessageBuilder create(int code) {
        return new MessageBuilder(code);
    }

    public static MessageBuilder obtain(int code) {
        return create(code);
    }

    public MessageBuilder put(String key, Object value) {
        if (value instanceof Boolean) {
            data.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            data.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            data.putLong(key, (Long) value);
        } else if (value instanceof String) {
            data.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            data.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            data.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public MessageBuilder putBoolean(String key, boolean value) {
        data.putBoolean(key, value);
        return this;
    }

    public MessageBuilder putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public MessageBuilder putStringList(String key, ArrayList<String> value) {
        data.putStringArrayList(key, value);
        return this;
    }

    public MessageBuilder setCallback(MessageCallback callback) {
        this.callback = callback;
        return this;
    }

    public MessageBuilder setCallback(final KtvCallback callback) {
        return setCallback(new MessageCallback() {
            @Override
            public boolean onReply(Message reply) {
                return callback.onReply(reply);
            }
        });
    }

    public Message build() {
        Message message = Message.obtain();
        message.what = code;
        message.setData(data);
        if (callback != null) {
            final MessageCallback replyCallback = callback;
            // The callback gets its own copy of the reply: the looper recycles the one it hands
            // on, and callbacks may read it later (on a scheduler).
            message.replyTo = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message reply) {
                    return replyCallback.handleMessage(Message.obtain(reply));
                }
            }));
        }
        return message;
    }
}
