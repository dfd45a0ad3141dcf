/*
 * Dialog offering to stop or retry, which picks its layout by isSongMode and its labels by type:
 * type 0 labels the content as a song, and any other value labels it as a book title. Type 1 also
 * relabels both buttons for reading. Each button records the click, closes the dialog, then runs
 * the listener passed for it.
 */
package com.zaltatro.android.child.ktv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

/**
 * 停止或再来一次的选择弹窗
 */

public class ChoiceDialog extends Dialog {
    private final String title;
    private final String content;
    private TextView titleView;
    private TextView contentView;
    private final View.OnClickListener stopListener;
    private final View.OnClickListener retryListener;
    private final boolean isSongMode;
    private final int type;

    /**
     * The retry listener comes before the stop listener in the parameters, the reverse of the
     * field order.
     */
    public ChoiceDialog(Context context, String title, String content,boolean isSongMode,int type, View.OnClickListener practisListener, View.OnClickListener stopListener){
        super(context, R.style.ak);
        this.retryListener = practisListener;
        this.isSongMode = isSongMode;
        this.title = title;
        this.content = content;
        this.stopListener = stopListener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isSongMode){
            setContentView(R.layout.md);
        }else{
            setContentView(R.layout.mc);
        }
        titleView = findViewById(R.id.dw5);
        titleView.setText(title);
        contentView = findViewById(R.id.fgv);
        // Only 0 gets the song prefix; every other type, not just 1, gets the book prefix.
        if(type == 0) {
            contentView.setText("歌曲：" + content);
        }else {
            contentView.setText("书目：" + content);
        }
        TextView stopView = findViewById(R.id.fgw);
        // For other types the stop button keeps the layout's own text.
        if(type == 1){
            stopView.setText("不读了");
        }
        stopView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                    /* ignore */
                }
                // The dialog is dismissed before the listener runs, so a listener that opens a new
                // screen or dialog starts with this one already closed.
                dismiss();
                stopListener.onClick(view);
            }
        });

        TextView retryView =  findViewById(R.id.zv);
        if(type == 1){
            retryView.setText("再读一次");
        }
        retryView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                    /* ignore */
                }
                // Retrying follows the same order as stopping: dismiss, then call the listener.
                dismiss();
                retryListener.onClick(view);
            }
        });


    }
}
