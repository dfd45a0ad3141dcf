/*
 * Dialog that offers a VIP purchase or a free download for a collection of songs. Callers set the
 * songs, fee info, track and callbacks, then call updateContent; it uses FeesManager counts to
 * choose the tip text and decide whether the free-download button appears. Showing the dialog
 * reports an exposure trace and a KPI event. Clicks pass through a weakly referenced listener to
 * handleClick, which records downloadState and routes to cancel, startPackage or requestDownload.
 * KPI data lives in one lazily built StatsEntity that dismiss clears.
 */
package com.zaltatro.framework.musicfees.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.fees.core.FeesWrapper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.musicfees.FeesVipInfo;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.MusicFeesHelper;
import com.zaltatro.framework.musicfees.MusicPackageAdInfo;
import com.zaltatro.framework.musicfees.rule.FeesTypeUtils;
import com.zaltatro.framework.musicfees.result.FeesCheckResult;
import com.zaltatro.framework.musicfees.payblock.PayBlockChecker;
import com.zaltatro.framework.musicfees.ui.flow.callback.listener.DialogListener;
import com.zaltatro.framework.musicfees.ui.dialog.BaseVipDialog;
import com.zaltatro.framework.statistics.kpi.KpiDispatcher;
import com.zaltatro.framework.statistics.kpi.ShowStatsEvent;
import com.zaltatro.framework.statistics.kpi.entity.StatsEntity;
import com.zaltatro.framework.statistics.kpi.entity.StatsExtra;
import com.zaltatro.common.network.connect.NetworkHelper;
import com.zaltatro.android.support.dexfail.DexFailChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicPackageDialog extends DocileDialog {
	private View closeView;
	private TextView tipText;
	private TextView confirmButton;
	private TextView freeDownloadButton;
	private List<FeesWrapper<?>> songs;
	private FeesVipInfo feesInfo;
	private MusicPackageAdInfo packageAdInfo;
	private DownloadCallback dismissCallback;
	private int quality;
	private PurchaseCallback tipController;
	public int position;
	private StatsExtra statsExtra;
	private StatsEntity statsEntity;
	/**
	 * handleClick sets 1 on cancel, 2 on the purchase path and 6 on the free download, and
	 * startPackageFor also sets 2.
	 */
	private int downloadState = 1;
	private AlbumFeesEntity track;
	private DialogListener listener;

	/**
	 * The listener holds the dialog only weakly, so the views keeping it do not keep the dialog
	 * reachable.
	 */
	private WeakClickListener clickHandler;

	public MusicPackageDialog(Context context, DialogListener listener) {
		super(context, R.style.jo);
		checkDexFail(context);
		this.listener = listener;
		quality = EnvironmentHelper.getQuality();
		setContentView(R.layout.aiy);
		clickHandler = new WeakClickListener(this);
		bindViews();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setStatsExtra(StatsExtra statsExtra) {
		this.statsExtra = statsExtra;
	}

	/**
	 * songs and feesInfo must be set first, since feesInfo is dereferenced directly. In the
	 * over-limit branch the confirm button gets a new listener that replaces clickHandler. That
	 * listener only dismisses and cancels, so the purchase path can no longer be reached.
	 */
	public void updateContent() {

		FeesManager feesManger = FeesManager.getInstance();
		FeesCheckResult feesResult = feesManger.calculate(songs, feesInfo,
				feesInfo.getFeeQuality());
		final View.OnClickListener buttonListener;
		String text;
		// The comparison is strict, so a usedCount equal to the limit still counts as within it.
		// The quota printed in the text comes from EnvironmentSettings with 500 as fallback,
		// separately from the limit used in this check.
		if (feesResult.usedCount > EnvironmentHelper.getDownloadLimit()) {
			text = "会员期内，您可享受"
					+ EnvironmentSettings.getInstance().getValue(177, 500)
					+ "首/月的付费歌曲下载份额，当前您已超出下载限制";
			confirmButton.setText("我知道了");
			buttonListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						DataCollector.getInstance().trackClick(v);
					} catch (Throwable ex) {
					}
					handleKnowClick(v);
				}

				void handleKnowClick(View v) {
					dismiss();
					if (listener != null)
						listener.onCancelled();
				}

			};
			confirmButton.setOnClickListener(buttonListener);
		} else {
			text = "本合集包含<font color='#BE9648'>VIP内容</font><br>开通会员即可畅享";
		}
		// fromHtml is used so the font colour and line-break markup in either text render.
		tipText.setText(Html.fromHtml(text));
		// The free-download button is shown only when at least one song counts as free.
		if (feesResult.freeCount > 0) {
			freeDownloadButton.setVisibility(View.VISIBLE);
			String btnText = KGCommonApplication
					.getContext()
					.getResources()
					.getString(
							com.zaltatro.common.R.string.fees_dialog_message_mulity_download_free_btn);
			freeDownloadButton.setText(btnText);
		} else {
			freeDownloadButton.setVisibility(View.GONE);
		}
		
	}

	public void setFeesInfo(FeesVipInfo feesInfo) {
		this.feesInfo = feesInfo;
	}

	public void setSongs(List<FeesWrapper<?>> songs) {
		this.songs = songs;
	}

	protected void checkDexFail(Context context) {
		DexFailChecker.check(this);
	}

	/**
	 * Every clickable view shares clickHandler, so handleClick tells them apart by id. The bottom
	 * pad is always forced visible.
	 */
	private void bindViews() {
		View root;
		closeView = findViewById(R.id.be5);
		tipText = (TextView) findViewById(com.zaltatro.common.R.id.kg_music_dialog_tip);
		confirmButton = (TextView) findViewById(R.id.bea);
		freeDownloadButton = (TextView) findViewById(R.id.hg1);
		closeView.setOnClickListener(clickHandler);
		root = findViewById(R.id.be4);
		root.setOnClickListener(clickHandler);
		findViewById(com.zaltatro.common.R.id.kg_music_dialog_bottom_pad).setVisibility(View.VISIBLE);
		findViewById(R.id.be7).setOnClickListener(clickHandler);
		confirmButton.setOnClickListener(clickHandler);
		freeDownloadButton.setOnClickListener(clickHandler);

		// 全部改成VIP样式
		BaseVipDialog.applyVipStyle(findViewById(R.id.be9), false);

	}

	public interface DownloadCallback {
		public void onDownloadRequested();
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	/**
	 * The dialog is shown first, then the exposure trace with song parameters is sent.
	 * reportStats(true, -1) marks a successful show, and the -1 is not recorded because the error
	 * code is set only on failure.
	 */
	public void showAndReport() {
		super.show();
		TypedTraceRecord record = null;
		record = new TypedTraceRecord(StatEventRegistry.EXPOSURE_20275);
		StatisticsReporter.report(attachSongParams(record));
		reportStats(true, -1);
	}

	/**
	 * The entity is built once and cached until dismiss clears it, so setTrack or setStatsExtra
	 * calls made after the first build have no effect until then. With a null track the album id
	 * is "" and the type 0. Example: with quality -1 and no statsExtra, the quality becomes 2006.
	 * A statsExtra quality code of 5 would replace either value with 5.
	 */
	private StatsEntity getStatsEntity() {
		if (statsEntity == null) {
			statsEntity = new StatsEntity();
			String albumId = track == null ? "" : track.getAlbumId();
			long type = track == null ? 0 : track.getAlbumTypeId();
			statsEntity.setAlbumInfo(albumId, type);
			statsEntity.setPageId(3045);
			statsEntity.setQuality(quality);

			if (statsEntity.getQuality() == -1)
				statsEntity.setQuality(2006);
			if (statsExtra != null && statsExtra.getQualityCode() > 0)
				statsEntity.setQuality(statsExtra.getQualityCode());
		}

		return statsEntity;
	}

	public void setTrack(AlbumFeesEntity track) {
		this.track = track;
	}

	/**
	 * This mutates the cached entity, so fields set by an earlier report, such as an error code,
	 * carry over to later posts.
	 */
	private void reportStats(boolean show, int error) {
		if (packageAdInfo != null)
			getStatsEntity().setPackageId(
					String.valueOf(packageAdInfo.getPackageId()));
		getStatsEntity().setSuccess(show);
		if (!show)
			getStatsEntity().setErrorCode(error);
		KpiDispatcher.post(new ShowStatsEvent(getStatsEntity()));
	}

	@Override
	public void dismiss() {
		// The downloading flag is cleared even when the method returns early below. If the
		// activity is finishing, the dialog is left open and the cached stats are kept.
		EnvironmentHelper.setDownloading(false);
		Activity act = getContext() instanceof Activity ? (Activity) getContext()
				: null;
		if (act != null && act.isFinishing())
			return;
		try {
			DataCollector.getDefault().unregister(this);
		} catch (Throwable e) {
			KGLog.e(e);
		}
		// Dropping the cached entity makes the next show build fresh stats.
		statsEntity = null;
		super.dismiss();
	}

	/**
	 * For example, the confirm button calls startPackage(4000), which stores 4000 as the position.
	 * If that path reaches reportStats(false, position), it posts a failed show with error code
	 * 4000.
	 */
	public void handleClick(View v) {
		switch (v.getId()) {
		case R.id.be5:
		case R.id.be7:
		case R.id.be4:
			downloadState = 1;
			dismiss();
			if (listener != null)
				listener.onCancelled();
			break;
		case R.id.bea:

			downloadState = 2;
			startPackage(4000);
			StatisticsReporter.report(attachSongParams(new TypedTraceRecord(
					StatEventRegistry.EXPOSURE_20276)));
			break;
		case R.id.hg1:
			downloadState = 6;
			requestDownload();
			StatisticsReporter.report(attachSongParams(new TypedTraceRecord(
					StatEventRegistry.EXPOSURE_20277)));
			reportStats(false, 4015);
			break;
		}
	}

	/**
	 * Only the first song is read, and its data is cast to KGSong. Any exception is swallowed, and
	 * the record is returned either way.
	 */
	private TypedTraceRecord attachSongParams(TypedTraceRecord traceRecord) {
		try {
			if (traceRecord != null && songs != null && songs.size() >= 1) {
				KGSong sg = (KGSong) songs.get(0).getData();
				traceRecord.addParam("mixsongid",
						String.valueOf(sg.getMixSongId()))
						.addParam("specialid",
								String.valueOf(sg.getSpecialId()))
						.addParam(
								"svar1",
								PayBlockChecker
										.isLongAudio(((KGSong) (songs.get(0)
												.getData())).getAudioType()) ? "长音频"
										: "歌曲").addParam("svar2", "合集");

			}
		} catch (Exception e) {

		}
		return traceRecord;
	}

	/**
	 * If the needed callback is null, the request is silently dropped: tipController when logged
	 * out, dismissCallback when logged in.
	 */
	public void requestDownload() {
		if (!EnvironmentHelper.isLoggedIn()) {
			if (tipController != null)
				tipController.onLoginRequired();
		} else {
			if (dismissCallback != null) {
				dismissCallback.onDownloadRequested();
			}
		}
	}

	public void startPackage(int position) {
		startPackageFor(position, null);
	}

	/**
	 * A logged-in VIP user goes straight to the fee dialog. Otherwise, a logged-out user with a
	 * tipController is sent to login, with no stats reported. In every other case, including a
	 * logged-out user without a tipController, the fees type comes from the track (-1 if it is
	 * null). When the device is offline and that type is 15 or 16, a download alert is shown;
	 * otherwise the fees page opens and a failed show is reported. A null adInfo passes null pid
	 * and package name.
	 */
	public void startPackageFor(int position, MusicPackageAdInfo adInfo) {
		downloadState = 2;
		this.position = position;
		int feesType = -1;
		String pid = null;
		String packageName = null;
		if (adInfo != null) {
			pid = adInfo.getPid();
			packageName = adInfo.getPackageName();
		}

		if (EnvironmentHelper.isLoggedIn() && EnvironmentHelper.isVipUser()) {
			MusicFeesHelper.startFeesDialog(getContext(),
					3, 1, 5, getStatsEntity().getAlbumId(),
					getStatsEntity().getQuality());

			this.reportStats(false, position);
			return;
		} 
		if (tipController != null) {

			if (!EnvironmentHelper.isLoggedIn()) {
				tipController.onLoginRequired();
			} else {
				if(track !=null){
					feesType = FeesManager.getInstance().getFeesType(track);
				}
				if (!NetworkHelper.isNetworkConnected()&&(feesType==15||feesType==16)) {
					NetworkHelper
							.showDownloadAlert(getContext(), pickTrack(songs),
									getStatsEntity().getAlbumId(),
									getStatsEntity().getQuality());
				} else {
					int type = FeesTypeUtils.getFeesType(track);
					MusicFeesHelper.startFeesPage(getContext(), 3,
							getStatsEntity().getAlbumId(),
							getStatsEntity().getQuality(), type, pid, packageName);
					this.reportStats(false, position);
				}

			}
		} else {
			if(track !=null){
				feesType = FeesManager.getInstance().getFeesType(track);
			}
			if (!NetworkHelper.isNetworkConnected()&&(feesType==15||feesType==16)) {
				NetworkHelper
						.showDownloadAlert(getContext(), pickTrack(songs),
								getStatsEntity().getAlbumId(),
								getStatsEntity().getQuality());
			} else {
				int type = FeesTypeUtils.getFeesType(track);
				MusicFeesHelper.startFeesPage(getContext(), 3,
						getStatsEntity().getAlbumId(),
						getStatsEntity().getQuality(), type, pid, packageName);
				
				this.reportStats(false, position);
			}
		}

	}

	/**
	 * 选取用于下载提示的专辑信息，没有合适的项时取第一个
	 */
	private AlbumFeesEntity pickTrack(List<FeesWrapper<?>> songs) {
		List<AlbumFeesEntity> albums = new ArrayList<AlbumFeesEntity>();
		for (FeesWrapper<?> wrapper : songs) {
			if (wrapper.getFeesEntity() != null)
				albums.add(wrapper.getFeesEntity());
		}
		AlbumFeesEntity result = null;
		for (AlbumFeesEntity entity : albums) {
			if (EnvironmentHelper.getPaySource().equals("4")) {
				if (!MusicFeeUtils.isFeeAlbum(entity))
					continue;
			} else {
				if (!EnvironmentHelper.getPaySource().equals("5") || !MusicFeeUtils.isFeeAlbum(entity))
					continue;
				if (MusicFeeUtils.isPreferred(entity) || !MusicFeeUtils.isFreeTrial(entity)) {
					if (MusicFeeUtils.isPreferred(entity) && result == null) {
						result = entity;
					}
					continue;
				}
			}
			result = entity;
			break;
		}
		if (result == null && !albums.isEmpty()) {
			result = albums.get(0);
		}
		return result;
	}

	public void setDismissCallback(DownloadCallback dismissCallback) {
		this.dismissCallback = dismissCallback;
	}

	public void setTipController(PurchaseCallback tipController) {
		this.tipController = tipController;
	}

	private static class WeakClickListener implements View.OnClickListener {
		private WeakReference<MusicPackageDialog> dialogRef = null;

		public WeakClickListener(MusicPackageDialog dlg) {
			dialogRef = new WeakReference<MusicPackageDialog>(dlg);
		}

		/**
		 * Clicks are dropped once the dialog has been collected or is no longer showing.
		 */
		public void dispatchClick(View v) {
			if (dialogRef != null && dialogRef.get() != null
					&& dialogRef.get().isShowing())
				dialogRef.get().onViewClicked(v);
		}

		@Override
		public void onClick(View v) {
			// trackClick runs here and again in onViewClicked for each dispatched click.
			try {
				DataCollector.getInstance().trackClick(v);
			} catch (Throwable ex) {
			}
			dispatchClick(v);
		}

	}

	public void onViewClicked(View v) {
		try {
			DataCollector.getInstance().trackClick(v);
		} catch (Throwable ex) {
		}
		handleClick(v);
	}

	/**
	 * Every call to show reports a new exposure before the dialog registers with DataCollector.
	 */
	@Override
	public void show() {
		showAndReport();
		try {
			DataCollector.getInstance().register(this);
		} catch (Throwable ex) {

		}
	}
}
