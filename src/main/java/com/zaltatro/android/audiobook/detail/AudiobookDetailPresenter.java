/*
 * Loads the data for an audiobook album detail screen and runs song scans, doing the work on the
 * io scheduler and reporting back to the DetailView on the Android main thread. loadDetailItems
 * builds a flat list of typed DetailItem rows: an intro section, up to five free-trial audios and
 * up to five recently updated audios. The recent updates come from a blocking network request made
 * inside the same background map step. Every Rx subscription is passed to addSubscription from the
 * base presenter.
 */
package com.zaltatro.android.audiobook.detail;

import android.text.TextUtils;

import com.zaltatro.android.audiobook.AudiobookBasePresenter;
import com.zaltatro.android.audiobook.contract.detail.DetailView;
import com.zaltatro.android.audiobook.entity.AudiobookAlbum;
import com.zaltatro.android.audiobook.entity.DetailItem;
import com.zaltatro.android.audiobook.entity.KGLongAudio;
import com.zaltatro.android.audiobook.entity.RecentUpdateResult;
import com.zaltatro.android.audiobook.helper.AudioListHelper;
import com.zaltatro.android.audiobook.protocol.AudiobookRequest;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.scan.ScanUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AudiobookDetailPresenter extends AudiobookBasePresenter {

	DetailView view;

	public AudiobookDetailPresenter(DetailView view) {
		this.view = view;
	}

	public void scanSongs(List<KGSong> songs, boolean autoScan) {
		// Nothing is scheduled and onScanFinished is not called when ListUtil reports the list as
		// empty.
		if (!ListUtil.isNotEmpty(songs)) {
			return;
		}
		addSubscription(Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				// ScanUtil.scan runs synchronously on the io thread, so onNext fires only after
				// the scan returns.
				ScanUtil.scan(songs, autoScan);
				subscriber.onNext(null);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
			@Override
			public void call(Object o) {
				view.onScanFinished();
			}
		}));
	}

	public void loadDetailItems(AudiobookAlbum album) {
		// The loading state is shown before the pipeline starts, so exactly one of showContent or
		// showEmpty later replaces it.
		view.showLoading();
		addSubscription(Observable.just(album).map(new Func1<AudiobookAlbum, List<DetailItem>>() {
			@Override
			public List<DetailItem> call(AudiobookAlbum audiobookAlbum) {
				return buildDetailItems(audiobookAlbum);
			}

			public List<DetailItem> buildDetailItems(AudiobookAlbum album) {
				List<DetailItem> list = new ArrayList<>();
				// An invalid album yields an empty list, which showItems turns into onItemsEmpty
				// plus showEmpty.
				if (album == null || !album.isValid()) {
					return list;
				}
				String desc = album.getIntro();
				desc = TextUtils.isEmpty(desc) ? "暂无介绍" : desc;
				list.add(new DetailItem(1, "内容简介", "").setPadding(15, 0));
				// The intro body falls back to a fixed placeholder text when the album has none,
				// so the intro section is always present for a valid album.
				list.add(new DetailItem(2, "内容简介", desc).setMaxLines(6));

				if (ListUtil.isNotEmpty(album.getFreeAudios())) {
					list.add(new DetailItem(1, "免费试听", "").setPadding(0, 10));
					int size = album.getFreeAudios().size();
					// At most five free audios are listed, for example three rows for three audios
					// and five rows for eight.
					for (int i = 0; i < 5 && i < size; i++) {
						list.add(new DetailItem(4, "免费试听", "").setAudio(album.getFreeAudios().get(i)));
					}
					if (size > 0) {
						list.add(new DetailItem(3, "", ""));
					}
				}
				// This makes the network call on the io thread, so the recent-update rows are
				// always appended after the intro and free sections.
				appendRecentUpdates(album, list);
				return list;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// On a pipeline error the view gets null rather than a list, then the
						// empty state.
						view.onItemsEmpty(null);
						view.showEmpty();
					}

					@Override
					public void onNext(Object o) {
						showItems((List<DetailItem>) o);
					}

					public void showItems(List<DetailItem> list) {
						if (ListUtil.isNotEmpty(list)) {
							view.setItems(list);
							view.showContent();
						} else {
							view.onItemsEmpty(list);
							view.showEmpty();
						}
					}
				}));

	}

	private void appendRecentUpdates(AudiobookAlbum album, List<DetailItem> list) {
		int updateCount = 5;
		RecentUpdateResult recentUpdate = null;
		try {
			// The request asks for page 1 with a page size of 5, and the two bare numeric
			// arguments are passed through unchanged.
			recentUpdate = new AudiobookRequest().requestAudioList(album.getAlbumId(), 1, updateCount, 1, view.getSourcePath(), "4", album.getExtraParam());
			AudioListHelper.attachAlbum(recentUpdate.getAudios(), album.getAlbumId());
		} catch (Exception e) {
			// Any failure is logged and swallowed. If the request itself throws, recentUpdate
			// stays null and the section is skipped. If only attachAlbum throws, the returned
			// result can still be shown.
			e.printStackTrace();
			KGLog.e(e);
		}
		if (recentUpdate != null && recentUpdate.isSuccess() && ListUtil.isNotEmpty(recentUpdate.getAudios())) {
			list.add(new DetailItem(1, "最近更新", "").setPadding(0, 10));
			// Caps the row count at five, for example eight returned audios give five rows and
			// three give three, followed by one type 6 row.
			int minCount = recentUpdate.getAudios().size() > 5 ? 5 : recentUpdate.getAudios().size();
			for (int i = 0; i < updateCount && i < minCount; i++) {
				KGLongAudio audio = recentUpdate.getAudios().get(i);
				list.add(new DetailItem(5, "最近更新", "").setAudio(audio));
			}

			list.add(new DetailItem(6, "", ""));
		}
	}

	@Override
	public void release() {
		super.release();
	}
}
