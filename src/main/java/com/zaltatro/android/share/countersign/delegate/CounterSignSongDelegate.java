/*
 * Shares a single song through a SongShareDialog. The dialog is built with a header, the content
 * panel, a cancel label and this delegate as the dismiss listener. onShareItemClick checks storage
 * and network, then records a stat: type 1 is recorded by the name 微信好友 and other types by number.
 * Type 9 starts countersign after the key type is stored. Any other type first records a share
 * trace with a KGFile built from the song's hash, file name and mix id, and then passes to the
 * base handler.
 */
package com.zaltatro.android.share.countersign.delegate;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.share.countersign.CounterSignKeyStore;
import com.zaltatro.android.share.countersign.CounterSignStatHelper;
import com.zaltatro.android.share.dialog.SongShareDialog;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.statistics.StatisticsTasks;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ShareTraceUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.share.gameshare.SongShareDelegate;

import java.util.HashMap;

/**
 * 单歌曲分享代理
 */
public class CounterSignSongDelegate extends SongShareDelegate<ShareSong> {

	/**
	 * Stored by the constructor but not read by any method here.
	 */
	protected Object extraData = null;          // 分享附带的业务数据
	protected ShareSong song = null;

	/**
	 * Turns simple mode off after super has set up the clone data.
	 */
	public CounterSignSongDelegate(ShareSong data, HashMap<String, Object> cloneShareDatas, Object extraData) {
		super(data, cloneShareDatas);
		this.extraData = extraData;
		this.song = data;
		setSimpleMode(false);
	}

	@Override
	protected PlaylistDialog createDialog() {
		SongShareDialog dialog = new SongShareDialog(context);
		dialog.setHeader(getHeader());
		dialog.setContentPanel(createContentView());
		dialog.setCancelText("取消");
		dialog.setOnDismissListener(this);

		return dialog;
	}

	@Override
	protected boolean onShareItemClick(ShareChannelItem shareItem) {
		if (!DisplayUtils.isStorageAvailable(getContext())) {
			ToastUtils.show(getContext(), R.string.bx5);
			return true;
		}
		if (!EnvManager.isOnline()) {
			DisplayUtils.showOfflineTip(getContext());
			return true;
		}

		if(shareItem.getType() == 1){
			CounterSignStatHelper.trackShareByName("微信好友", song);
		}else{
			CounterSignStatHelper.trackShare(shareItem.getType(), song);
		}

		// Type 9 returns true before the share trace below, so countersign clicks record no trace.
		if(shareItem.getType() == 9){

			if(recordSongCountersignKeyType()){
				startCounterSign();
			}
			return true;
		}

		KGFile kgFile = new KGFile();
		kgFile.setHash(song.hash);
		kgFile.setFileName(song.fileName);
		kgFile.setMixId(song.mixId);
		// Records the trace under code 5 with a FileShareTask for the same KGFile.
		ShareTraceUtil.record(song.hash, 5, kgFile, new StatisticsTasks.FileShareTask(kgFile));
		return super.onShareItemClick(shareItem);
	}

	/**
	 * Reports action 11 before storing the intent's key type (-2 when absent). It always returns
	 * true.
	 */
	protected boolean recordSongCountersignKeyType(){
		reportShareAction(11);
		CounterSignKeyStore.put("com.zaltatro.android.share.countersign.CounterSignSharer.keyType",
				Integer.valueOf(getActivity().getIntent()
						.getIntExtra("com.zaltatro.android.share.countersign.CounterSignSharer.keyType", -2)));

		return true;
	}
}
