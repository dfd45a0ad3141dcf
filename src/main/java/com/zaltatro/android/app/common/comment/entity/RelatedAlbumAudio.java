/*
 * Holds a related album's id and name plus an audio id, all as strings. Each setter returns the
 * same instance so all three can be set in one chained expression.
 */
package com.zaltatro.android.app.common.comment.entity;

/**
 * 相关音频
 */
public class RelatedAlbumAudio {

		private String relAlbumId;
		private String relAlbumName;
		private String relAlbumAudioId;

		public String getRelAlbumId() {
			return relAlbumId;
		}
		public RelatedAlbumAudio setRelAlbumId(String relAlbumId) {
			this.relAlbumId = relAlbumId;
			return this;
		}
		public String getRelAlbumName() {
			return relAlbumName;
		}
		public RelatedAlbumAudio setRelAlbumName(String relAlbumName) {
			this.relAlbumName = relAlbumName;
			return this;
		}

		public String getRelAlbumAudioId() {
			return relAlbumAudioId;
		}

		public RelatedAlbumAudio setRelAlbumAudioId(String relAlbumAudioId) {
			this.relAlbumAudioId = relAlbumAudioId;
			return this;
		}
}
