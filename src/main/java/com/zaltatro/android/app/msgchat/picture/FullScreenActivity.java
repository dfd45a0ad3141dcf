/*
 * Displays a single picture on a black screen, built in code without a layout. The caller passes
 * either a "url" extra, which Glide loads, or a "res_id" drawable. Any tap on the picture closes
 * the page.
 */
package com.zaltatro.android.app.msgchat.picture;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows one picture over the whole screen: the one at "url", else the drawable "res_id"; a tap closes it. */
public class FullScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);
        String url = getIntent().getStringExtra("url");
        // A url extra is used whenever it is present, even if it is empty. Only when it is absent
        // does "res_id" apply, and that falls back to 0 when it is missing too.
        if (url != null) {
            Glide.with(this).load(url).into(image);
        } else {
            image.setImageResource(getIntent().getIntExtra("res_id", 0));
        }
    }
}
