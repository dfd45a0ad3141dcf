package com.zaltatro.android.audioidentify.invoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.audioidentify.NewAudioIdentifyFragment;
import com.zaltatro.common.base.ActivityLauncher;

/** Another app asked for song recognition: the recognition page opens (once per new intent). */
public class ThirdAppInvokeHandler {

    public static void handle(Intent intent, Activity activity, boolean newIntent) {
        Bundle bundle = new Bundle();
        bundle.putString("from_app", intent.getStringExtra("from"));
        bundle.putBoolean("new_intent", newIntent);
        ActivityLauncher.startFragment(NewAudioIdentifyFragment.class, bundle);
    }
}
