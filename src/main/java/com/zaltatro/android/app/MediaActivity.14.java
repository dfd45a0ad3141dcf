package com.zaltatro.android.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.common.broadcast.BroadcastHelper;
import java.lang.ref.WeakReference;

public class MediaActivity extends FrameworkActivity implements MessageHandler, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity
{
	/**
	 * Being a non-static inner class, every instance holds a reference to its enclosing
	 * MediaActivity, so each registerActions call should be paired with unregisterActions.
	 */
	private class PlaybackEventReceiver extends BroadcastReceiver
	{
		// Registers this receiver for playback, alarm and mini-app broadcast actions.
		public void registerActions()
		{
			IntentFilter intentfilter = new IntentFilter();
			// Only the actions listed here reach this receiver; a broadcast whose action is
			// missing from this filter is never delivered to it.
			intentfilter.addAction("com.zaltatro.android.music.startbuffer");
			intentfilter.addAction("com.zaltatro.android.music.playbackcomplete");
			intentfilter.addAction("com.zaltatro.android.music.playstatechanged");
			intentfilter.addAction("com.zaltatro.android.music.metachanged");
			intentfilter.addAction("com.zaltatro.android.music.listen_part_changed");
			intentfilter.addAction("com.zaltatro.android.music.ad_mode_changed");
			intentfilter.addAction("com.zaltatro.android.music.nextsong");
			intentfilter.addAction("com.zaltatro.android.music.playbackend");
			intentfilter.addAction("com.zaltatro.android.music.avatarchanged");
			intentfilter.addAction("com.zaltatro.android.music.queuechanged");
			intentfilter.addAction("com.zaltatro.android.play_buffering");
			intentfilter.addAction("com.zaltatro.android.buffering_resume_play");
			intentfilter.addAction("com.zaltatro.android.cancel_buffering");
			intentfilter.addAction("com.zaltatro.android.reload_queue");
			intentfilter.addAction("com.zaltatro.android.action.playback_service_initialized");
			intentfilter.addAction("com.zaltatro.android.action.show_offline_dialog");
			// These alarm actions have no package prefix, so senders must use exactly these
			// strings for them to match.
			intentfilter.addAction("music_alarm_stop_action");
			intentfilter.addAction("music_alarm_click_next_after_timing");
			intentfilter.addAction("com.zaltatro.android.action.sleep.alarm.timer");
			intentfilter.addAction("com.zaltatro.android.update_child_player_alarm_stop");
			intentfilter.addAction("com.zaltatro.android.action.traffic.protection");
			intentfilter.addAction("com.zaltatro.android.turn_on_loading_radio_mode");
			intentfilter.addAction("com.zaltatro.android.turn_off_loading_radio_mode");
			intentfilter.addAction("com.zaltatro.recovery.playing.bar.album");
			intentfilter.addAction("com.zaltatro.android.update_fav_btn_state");
			intentfilter.addAction("music_alarm_refresh_progressbar");
			intentfilter.addAction("com.zaltatro.android.update_audio_list");
			intentfilter.addAction("com.zaltatro.android.music.meta.had.changed");
			intentfilter.addAction("com.zaltatro.android.music.musicservicecommand.calcu_music_hash_finish");
			intentfilter.addAction("com.zaltatro.android.action.notify_refresh_climax_point_again");
			intentfilter.addAction("com.zaltatro.android.action.network_has_ready");
			intentfilter.addAction("com.zaltatro.android.play_queue_cycle");
			intentfilter.addAction("com.zaltatro.android.intercept_cycle");
			intentfilter.addAction("com.zaltatro.android.use_coupon_failed");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_app_add_play_queue");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_app_insert_play_queue");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_collect_music");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_uncollect_music");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_collect_music_sheet");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_uncollect_music_sheet");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_collect_album");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_uncollect_album");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_collect_mv");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_uncollect_mv");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_open_vip_h5");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_open_pay_album_h5");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_open_entrance");
			// Registration goes through BroadcastHelper, so the receiver has to be removed through
			// the same helper in unregisterActions.
			BroadcastHelper.registerReceiver(this, intentfilter);
		}

		/**
		 * Counterpart to registerActions; call it once for each registration, before the activity
		 * is gone.
		 */
		public void unregisterActions()
		{
			BroadcastHelper.unregisterReceiver(this);
		}
	}

	/**
	 * Static but weak, so it does not keep the activity from being collected; get() can return
	 * null, and callers must check for that.
	 */
	public static WeakReference<MediaActivity> activityRef;
	ActivityHelper helper;
}
