/*
 * Shows the published screen and, on done, posts a ContainerEvent carrying the container number it
 * was started with before closing itself.
 */
package com.zaltatro.android.audiobook.aireadradio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.aiRead.event.ContainerEvent;
import com.zaltatro.android.child.R;

import de.greenrobot.event.EventBus;

/** Tells the user the opus is published; done closes it and the making pages of its container (key.from.container). */
public class AIReadRadioMakeSucceedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_radio_make_succeed);
        // A missing extra gives container 0, which is still posted.
        final int container = getIntent().getIntExtra("key.from.container", 0);
        findViewById(R.id.ai_radio_make_succeed_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish so subscribers get the container number while this screen
                // closes.
                EventBus.getDefault().post(new ContainerEvent(container));
                finish();
            }
        });
    }
}
