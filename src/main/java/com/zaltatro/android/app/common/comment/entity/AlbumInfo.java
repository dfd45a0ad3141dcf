/*
 * Holds an album's id, name, publish date and publish flag as plain strings, and each setter
 * returns the same instance so all four can be filled in one chained expression.
 */
package com.zaltatro.android.app.common.comment.entity;

/**
 * 专辑
 */
public class AlbumInfo {
		private String albumId; //专辑id
		private String albumName; //专辑名
		private String publishDate;
		/**
		 * Kept as a string and never parsed or checked here, so callers read back exactly the
		 * value that was set.
		 */
		private String isPublish;
	
		public String getAlbumId() {
			return albumId;
		}
		public AlbumInfo setAlbumId(String albumId) {
			this.albumId = albumId;
			return this;
		}
		public String getAlbumName() {
			return albumName;
		}
		public AlbumInfo setAlbumName(String albumName) {
			this.albumName = albumName;
			return this;
		}
		public String getPublishDate() {
			return publishDate;
		}
		public AlbumInfo setPublishDate(String publishDate) {
			this.publishDate = publishDate;
			return this;
		}
		public String getIsPublish() {
			return isPublish;
		}
		public AlbumInfo setIsPublish(String isPublish) {
			this.isPublish = isPublish;
			return this;
		}
}
