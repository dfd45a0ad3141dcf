/*
 * Provides static helpers that split an album's audio count into numbered AudioPage ranges, mark
 * the page containing a given position as selected, map a fee model to a code and copy album play
 * states onto audios. The fee code from feeCode feeds the isFree flag of the page builders, where
 * a code of 1 means free.
 */
package com.zaltatro.android.audiobook.detail.paging;

import com.zaltatro.android.aiRead.detailpage.DetailPage;
import com.zaltatro.android.audiobook.entity.AudiobookAlbum;
import com.zaltatro.android.audiobook.entity.AudioPage;
import com.zaltatro.android.audiobook.entity.KGLongAudio;
import com.zaltatro.android.audiobook.entity.ProgramAlbumFeeModel;
import com.zaltatro.framework.common.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PageUtils {

	public static int pageCount(int total, int pageSize) {
		// Returns ceiling division, for example 25 items at 10 per page gives 2 plus 1 for the
		// remainder, so 3 pages.
		if (total == 0 || pageSize == 0) {
			return 0;
		}
		int page = total / pageSize;
		return total % pageSize > 0 ? page + 1 : page;
	}


	public static List<AudioPage> buildPages(int total, boolean isFree, int pageSize) {
		// pageSize must be non-zero here because it divides total. For example, 205 items at 100
		// per page build pages 1, 2 and 3.
		if (total < 1) {
			return null;
		}
		List<AudioPage> list = new ArrayList<>();
		int pageCount = total / pageSize;
		if (total % pageSize > 0) {
			pageCount += 1;
		}
		for (int i = 1; i <= pageCount; i++) {
			list.add(new AudioPage(i, total, pageSize, isFree));
		}
		return list;
	}

	public static List<AudioPage> buildPagesFromDetail(DetailPage detailPage, int feeCode, int pageSize) {
		if (detailPage == null) {
			return null;
		}
		// A null or fee-charging model gives code 0 from feeCode, so isFree becomes false.
		boolean isFree = feeCode != 0;
		return buildPages(detailPage.getTotalCount(), isFree, pageSize);
	}

	public static List<AudioPage> buildPagesFromAlbum(AudiobookAlbum album, int feeCode) {
		if (album == null || !album.isValid()) {
			return null;
		}
		boolean isFree = feeCode != 0;
		return buildPages(album.getTotalCount(), isFree, album.getPageSize());
	}

	public static AudioPage selectPage(List<AudioPage> list, int source) {
		if (!ListUtil.isNotEmpty(list)) {
			return null;
		}
		AudioPage audio = null;
		// Every page is visited, so each page's selected flag is reset. If ranges overlap, several
		// pages can be selected, but only the last match is returned.
		for (AudioPage page : list) {
			int start = page.getStart();
			int end = page.getEnd();
			// a page range may run in either direction
			if ((source >= start && source <= end) || (source >= end && source <= start)) {
				page.setSelected(true);
				audio = page;
			} else {
				page.setSelected(false);
			}
		}
		return audio;
	}

	public static int feeCode(ProgramAlbumFeeModel model) {
		if (model == null) {
			return 0;
		}
		if (model.isFee()) {
			return 0;
		}
		return 1;
	}

	/**
	 * Does nothing for an empty list or a null album. Otherwise each audio takes the album's play
	 * state for its audio key.
	 */
	public static void applyPlayState(List<KGLongAudio> list, AudiobookAlbum album) {
		if (ListUtil.isNotEmpty(list) && album != null) {
			for (KGLongAudio audio : list) {
				audio.setPlayState(album.getPlayState(audio.getAudioKey()));
			}
		}
	}

	public static int getPageLimit(int type) {
		// The type argument is ignored and the limit is always 200.
		return 200;
	}
}
