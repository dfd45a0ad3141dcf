/*
 * Holds one page of a comment list reply in flat public fields for the comments, paging and header
 * texts. The helper methods turn raw values into decisions: status must equal STATUS_SUCCESS, a
 * flag counts as set when it is non-zero, and totalCount, a string, is parsed on each call to
 * decide whether the result is empty and whether another page follows.
 */
package com.zaltatro.android.app.common.comment.entity;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.CollectionUtil;

import java.util.ArrayList;

public class CommentListResponse {
	public int status;

	public CommentListResponse() {}

	public ArrayList<CommentEntity> comments;

	public ArrayList<CommentEntity> topComments;
	public String session;
	public String returnserver;
	public String[] signurls;
	public ArrayList<CommentTopBannerEntity> topad;
	public int showOpposeButton;//是否显示点踩按钮
	public String weightListFullApi;
	public String weightListTopLabel;
	public String weightListFullLabel;
	public String requestTopTag;


	public int total_page;
	public int page;
	public int hotFlag;
	public int topFlag;
	public String title;
	public String cover;
	public String hintIcon;
	public String subtitle;
	public String hint;
	public String topTitle;
	public String topSubtitle;
	public int encounter = 0;

	public int extraCount;


	public String topUrl;


	public String tipText;
	public String tipUrl;


	public int sign_count;

	public int nextPage;
	public String totalCount;
	public int secondaryStatus;
	public boolean isOver;
	public int isRecommend;

	public int msgtype;

	public String code;
	public String godk;
	public int god_total_page;

	public ArrayList<CommentEntity> hotComments; //热门评论
	public ArrayList<CommentTopLabelTagEntity> tag;

	/**
	 * 接口返回成功的状态值
	 */
	public static final int STATUS_SUCCESS = 1;

	/**
	 * 判断是返回是否是成功的
	 */
	public boolean isSuccess() {
		return status == STATUS_SUCCESS;
	}

	public boolean hasTopFlag() {
		return topFlag != 0;
	}

	public boolean hasHotFlag() {
		return hotFlag != 0;
	}

	/**
	 * 返回当前页是不是第一页
	 */
	public boolean isFirstPage() {
		return page == 1;
	}

	/**
	 * 返回是不是空的数据
	 */
	public boolean isEmptyResult() {
		// Stays 0 when totalCount is null or not a number, so such a reply counts as empty; for
		// example "0" or "abc" give true and "15" gives false.
		int count = 0;
		boolean isEmptyResult = false;

		try {
			count = Integer.parseInt(totalCount);
		} catch (Exception e) {
			KGLog.e(e);
		}

		//总评论数小于1认为是空
		if (count < 1) {
			isEmptyResult = true;
		}

		return isEmptyResult;
	}

	//每页 20 条
	/**
	 * 判断是否还有分页，通过 当前页码*页容量， 与 总数量 比较
	 */
	public boolean hasNextPage() {
		int total = 0;
		boolean hasNextPage = false;
		try {
			// A parse failure is dropped without logging, which leaves total at 0 and the result
			// false.
			total = Integer.parseInt(totalCount);
		} catch (Exception e) {
		}

		// Assumes 20 comments per page: with totalCount "45", page 2 gives 45 > 40, so true, while
		// page 3 gives 45 > 60, so false.
		if (total > page * 20) {
			hasNextPage = true;
		}
		return hasNextPage;
	}

	//判断列表中是否有评论数据
	public boolean hasComments() {
		return CollectionUtil.isNotEmpty(comments);
	}

	public boolean hasHotComments() {
		return CollectionUtil.isNotEmpty(hotComments);
	}
}
