/*
 * Gson response model for a dynamics page: a total plus a list of entries, each pairing an
 * InfoBean of activity data with the SongInfoBean it concerns. Field names match the JSON keys, so
 * renaming a field changes what Gson fills. Most fields are private with getters and setters.
 * area_info, topic_name, topic_link, comment_num and type are public and read directly by
 * DynamicViewHolder.
 */
package com.zaltatro.android.app.video.home.dynamic;

import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.content.tosing.AreaInfoBean;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

public class DynamicBean implements INoProguard {

	private int    total;
	private List<ListBean> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * One feed entry. Either part may be null, and DynamicViewHolder checks each before use.
	 */
	public static class ListBean implements INoProguard {

		private InfoBean info;
		private SongInfoBean song_info;

		public InfoBean getInfo() {
			return info;
		}

		public void setInfo(InfoBean info) {
			this.info = info;
		}

		public SongInfoBean getSong_info() {
			return song_info;
		}

		public void setSong_info(SongInfoBean song_info) {
			this.song_info = song_info;
		}

		public static class InfoBean implements INoProguard {

			/**
			 * May be absent; getIPLocation tolerates that.
			 */
			public AreaInfoBean area_info;

			private int    works_id;
			private int    dynamic_id;
			/**
			 * Passed straight to TimeFormatUtils.formatTime for display.
			 */
			private long dynamic_time;
			private String report_id;
			private String audio_file;
			private String praise_id;
			private int    song_id;
			/**
			 * Stored as an int. Only 1 counts as praised, so isPraise returns false for 0, 2 or
			 * any other value.
			 */
			private int    is_praise;
			/**
			 * Fed to RankTextUtils as either a score message or a rating text, depending on type.
			 */
			private int    system_score;
			private int    praise_num;
			private long complete_time;

			/**
			 * The topic link in DynamicViewHolder appears only when both topic_name and topic_link
			 * are non-empty.
			 */
			public String topic_name;
			public String topic_link;

			/**
			 * Zero or negative makes the holder show a "评论" label instead of a count.
			 */
			public int comment_num;

			/**
			 * The value 3 selects the score icon and score message in DynamicViewHolder; any other
			 * value gets the rating text.
			 */
			public int type;

			/**
			 * Returns null when area_info is missing, which the holder treats like an empty
			 * location and hides the view.
			 */
			public String getIPLocation() {
				return area_info != null ? area_info.getIPLocation() : null;
			}

			public int getWorks_id() {
				return works_id;
			}

			public void setWorks_id(int works_id) {
				this.works_id = works_id;
			}

			public int getDynamic_id() {
				return dynamic_id;
			}

			public void setDynamic_id(int dynamic_id) {
				this.dynamic_id = dynamic_id;
			}

			public long getDynamic_time() {
				return dynamic_time;
			}

			public void setDynamic_time(long dynamic_time) {
				this.dynamic_time = dynamic_time;
			}

			public String getReport_id() {
				return report_id;
			}

			public void setReport_id(String report_id) {
				this.report_id = report_id;
			}

			public String getAudio_file() {
				return audio_file;
			}

			public void setAudio_file(String audio_file) {
				this.audio_file = audio_file;
			}

			public String getPraise_id() {
				return praise_id;
			}

			public void setPraise_id(String praise_id) {
				this.praise_id = praise_id;
			}

			public int getSong_id() {
				return song_id;
			}

			public void setSong_id(int song_id) {
				this.song_id = song_id;
			}

			public boolean isPraise() {
				return is_praise == 1;
			}

			/**
			 * Writes only 1 or 0, whereas setIs_praise stores any int unchanged.
			 */
			public void setPraise(boolean isPraise) {
				this.is_praise = isPraise ? 1 : 0;
			}

			public int getIs_praise() {
				return is_praise;
			}

			public void setIs_praise(int is_praise) {
				this.is_praise = is_praise;
			}

			public int getSystem_score() {
				return system_score;
			}

			public void setSystem_score(int system_score) {
				this.system_score = system_score;
			}

			public int getPraise_num() {
				return praise_num;
			}

			public void setPraise_num(int praise_num) {
				this.praise_num = praise_num;
			}

			public long getComplete_time() {
				return complete_time;
			}

			public void setComplete_time(long complete_time) {
				this.complete_time = complete_time;
			}

		}
	}

}
