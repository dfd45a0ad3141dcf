/*
 * Defines three type strings, "video", "article" and "quora", as shared constants.
 */
package com.zaltatro.android.app.common.comment.entity;

public interface ICmtMidDiversionType {

	String DIVERSION_VIDEO_TYPE = "video";

	String DIVERSION_ARTICLE_TYPE = "article";

	String DIVERSION_SINGER_QA_TYPE = "quora";
}
