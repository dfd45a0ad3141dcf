/*
 * Handles a tap on a song row's add control. It passes the view to the data collector, reads the
 * row position stored in the view's tag, and queues that position on the adapter's
 * pendingPlayPositions list. It then records a trace event and starts the add animation with an
 * AddClickCallback bound to this listener.
 */
package com.zaltatro.android.mymusic.playlist;

import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;

class AddClickListener implements View.OnClickListener
    {
        final PlaylistSongAdapter2 adapter;

        AddClickListener(PlaylistSongAdapter2 adapter)
        {
            this.adapter = adapter;
        }

        public void onAdd(View v)
        {
            // The position is queued without a range check; playHandler later skips any position
            // outside the current data.
            Integer index = (Integer)v.getTag(R.id.fm);
            adapter.pendingPlayPositions.add(index);
            BackgroundServiceUtil.trace(new EasyTraceTask2(adapter.context, EasyTraceIds.SONG_ADD_CLICK
            ).setType(9));
            com.zaltatro.android.common.utils.ViewAnimUtils.startAddAnimation(adapter.context, v, new AddClickCallback(this));
            return;
        }

        @Override
        public void onClick(View v) {
            // Any failure in data collection is swallowed, so the add action still runs.
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable throwable) {
            }
            onAdd(v);
        }
    }
