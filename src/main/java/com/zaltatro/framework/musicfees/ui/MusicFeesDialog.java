/*
 * Shows a payment prompt for a paid track and turns the track's fee state into the dialog's texts,
 * buttons and click targets. Callers set the song list, and optionally a pending track, member
 * flag, custom tip and KPI info, before showing. onCreate takes the track from the first list
 * entry, writes the tip, then lets bindState pick the action text, listeners and buy-button
 * visibility from FeesManager's fee type. Clicks arrive through a weakly held handler and either
 * close the dialog, hand the purchase to the MusicPkgListener, or start payment through
 * MusicFeesHelper. A lazily built KpiStatEntity is shared by the exposure report on show and every
 * later purchase report.
 */
package com.zaltatro.framework.musicfees.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.drawable.RecyclableDrawable;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.fees.core.FeesWrapper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.musicfees.mediastore.entity.MediaStoreEntity;
import com.zaltatro.common.network.connect.NetworkHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinBasicTransText;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.NumberParser;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.MusicFeesHelper;
import com.zaltatro.framework.musicfees.MusicPackageAdInfo;
import com.zaltatro.framework.musicfees.config.CoinConfig;
import com.zaltatro.framework.musicfees.config.FeeStateChecker;
import com.zaltatro.framework.musicfees.util.MusicFeeConfigUtil;
import com.zaltatro.framework.musicfees.config.VipConfig;
import com.zaltatro.framework.musicfees.entity.KuBiBuyInfo;
import com.zaltatro.framework.musicfees.payblock.PayBlockChecker;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKeys;
import com.zaltatro.framework.musicfees.ui.pkg.dialog.listener.MusicPkgListener;
import com.zaltatro.framework.musicfees.ui.musicad.MusicAdView;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.statistics.kpi.KpiManager;
import com.zaltatro.framework.statistics.kpi.KpiStatEvent;
import com.zaltatro.framework.statistics.kpi.entity.KpiInfo;
import com.zaltatro.framework.statistics.kpi.entity.KpiStatEntity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Dialog whose content is bound once in onCreate; most setters only take effect if called before
 * the dialog is first shown.
 */
public class MusicFeesDialog extends DocileDialog {
	private View contentView;
	private TextView titleView;
	private TextView tipView;
	private TextView actionView;
	private DialogClickHandler clickHandler;
	private KpiInfo kpiInfo;
	private MusicPkgListener musicPkgListener;
	private List<FeesWrapper<?>> songList;
	private PurchaseCallback callback;
	private boolean isMember;
	private String customTip;
	private int lastWidth;
	private int lastHeight;
	/**
	 * Recycled in dismiss; sizeListener resizes it to the content view's measured size.
	 */
	RecyclableDrawable drawable;
	/** 广告信息 */
	private MusicPackageAdInfo adInfo;
	/** 是否展示了广告或其他下载信息 */
	private boolean adShown;
	/**
	 * Why the dialog closed: 1 from the close buttons, 2 when startPurchase begins, 5 from
	 * onPurchaseFinished.
	 */
	private int closeReason = 1;
	private MusicAdView musicAdView;
	private AlbumFeesEntity track;
	/**
	 * Fee type found in bindState and later mapped to a fee code in onPurchaseFinished.
	 */
	private int feeState;
	private SkinBasicTransText buyButton;
	/**
	 * Set by setDownloadInfo from the media-store entry and read by linkClickListener; cleared to
	 * empty when no download info applies.
	 */
	private String jumpUrl;
	/**
	 * Computed in bindState; when true, startPurchase attaches a KuBiBuyInfo to the payment call.
	 */
	private boolean kuBiEnabled=false;
	/**
	 * Preferred over the list's first entry only inside bindState; resolveTrack and startPurchase
	 * still use track.
	 */
	private AlbumFeesEntity pendingTrack;
	/**
	 * Holds the error code passed to the last startPurchase call.
	 */
	public int sourceId;
	
	/**
	 * setContentView must run before bindViews so the ids resolve, and clickHandler must exist
	 * first because bindViews attaches it.
	 */
	public MusicFeesDialog(Context context, MusicPkgListener musicPkgListener) {
		super(context, R.style.jo);
		installDexFailHandler(context);
		this.musicPkgListener = musicPkgListener;
		setContentView(R.layout.axj);
		clickHandler = new DialogClickHandler(this);
		bindViews();
		statChannel = EnvironmentHelper.getDefaultSourceId();
	}
	
	/**
	 * The cover URL may carry a {size} placeholder, e.g. ".../{size}/a.jpg" becomes
	 * ".../400/a.jpg"; a null or empty URL is turned into "" so replace does not fail.
	 */
	public void loadCover(String url) {
		if (NumberFormatUtils.isEmpty(url)) {
			url = "";
		}
		url = url.replace("{size}", "400");
		ImageView cover = (ImageView) findViewById(R.id.ipw);

		ImageView cover2 = (ImageView) findViewById(R.id.fg7);

		Glide.with(getContext()).load(url).placeholder(com.zaltatro.common.R.drawable.album_img_default)
				.error(com.zaltatro.common.R.drawable.album_img_default).into(cover);

		// The second image loads the same URL through BitmapCropUtils with its own fallback
		// drawable.
		BitmapCropUtils.loadInto(cover2,url, R.drawable.aly);

		cover.setVisibility(View.VISIBLE);
		findViewById(R.id.g1u).setVisibility(View.VISIBLE);
	}
	
	public void setKpiInfo(KpiInfo kpiInfo) {
		this.kpiInfo = kpiInfo;
	}
	
	public boolean isAdShown() {
		return adShown;
	}
	
	public void setAdShown(boolean adShown) {
		this.adShown = adShown;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resolveTrack();
		bindContent();
		bindState();
		bindCoinText();
	}

	/**
	 * 处理跟付费相关的数据, 从列表中提取出 track
	 */
	private void resolveTrack() {
		// Requires songList to be set and non-empty before onCreate; if the first entry has no fee
		// entity, track keeps its earlier value.
		if (songList.get(0) != null && songList.get(0).getFeesEntity() != null) {
			track = songList.get(0).getFeesEntity();
		}
		if (musicAdView != null) {
			// The ad view is enabled only when the track requires a fee.
			musicAdView.setAdEnabled(FeeStateChecker.isFeeRequired(track));
		}
	}

	private void bindContent() {
		if (!isMember) {
			bindDefaultTip();
		} else {
			bindRingtoneTip();
		}
	}

	/**
	 * Precedence: the caller's custom tip, then a login-dependent text when coin purchase is
	 * possible, then a generic text.
	 */
	private void bindDefaultTip() {
		if (!TextUtils.isEmpty(customTip)) {
			setTip(customTip);
		} else {
			if (isPkgDownloadable()) {
				if (EnvironmentHelper.isLoggedIn()) {
					// 已经登录的情况
					setTip(getContext().getString(R.string.avn));
				} else {
					setTip(getContext().getString(R.string.avo));
				}
			} else {
				setTip(getContext().getString(R.string.avp));
			}
		}
	}

	/**
	 * Does nothing while the button is hidden; otherwise it adds a 13x26 forward arrow on the
	 * right, tinted through the skin filter with a fixed color, and turns on pressed transparency.
	 */
	public void styleBuyButton() {
		if (this.buyButton.getVisibility() != View.VISIBLE) {
			return;
		}
		this.buyButton.setVisibility(View.VISIBLE);
        Drawable rightG = getContext().getResources().getDrawable(com.zaltatro.common.R.drawable.comm_main_btn_forward_normal);
        rightG.setBounds(0, 0, 13, 26);
        buyButton.setCompoundDrawables(null, null, rightG, null);
        rightG.setColorFilter(SkinManager2.getColorFilter(Color.parseColor("#ffc19d5d")));
        buyButton.setPressTrans(true);
	}

	private boolean isPkgDownloadable() {
		// True only when coin buying is enabled in config and the track requires a fee.
		return CoinConfig.isCoinBuyEnabled() && FeeStateChecker.isFeeRequired(track);
	}

	/**
	 * Uses the first entry's data only when it is a KGSong; an expired package gets the renewal
	 * text, anything else gets the resource text.
	 */
	public void bindRingtoneTip() {
		KGSong rgSong = null;
		if (this.songList != null
				&& this.songList.get(0) != null
				&& this.songList.get(0).getData() != null
				&& (this.songList.get(0).getData() instanceof KGSong)) {
			rgSong = (KGSong) this.songList.get(0).getData();
		}

		if (rgSong != null && rgSong.isPackageExpired()) {
			tipView.setText("您的音乐包已过期，可续费后设为铃声");
		} else {
			tipView.setText(com.zaltatro.common.R.string.kg_music_pkg_ringtone_buy_tip_v1);
		}
	}

	public void setCustomTip(String customTip) {
		this.customTip = customTip;
	}
	
	/**
	 * In V2 the listener's coin price is divided by 100 and truncated, e.g. 350 gives 3.5 and then
	 * 3 in the text, and only while the button is visible; V1 sets a fixed text whatever the
	 * visibility.
	 */
	private void bindCoinText() {
		if (CoinConfig.isCoinTextV2() ) {
			if (musicPkgListener != null && buyButton.getVisibility() == View.VISIBLE) {
				float coinPrice = musicPkgListener.getCoinPrice() / 100f;
				String payText = getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_download_coin_buy_text_v2, (int)coinPrice);
				buyButton.setText(payText);
			}
		} else {
			buyButton.setText(com.zaltatro.common.R.string.kg_music_pkg_download_coin_buy_text_v1);
		}
		
	}
	
	protected void installDexFailHandler(Context context) {
		com.zaltatro.android.support.dexfail.DexFailChecker.check(this);
	}

	/**
	 * Only the content area and the be4 close button get the handler here; bindState attaches the
	 * action, buy and be7 buttons.
	 */
	private void bindViews() {
		contentView = findViewById(R.id.be5);
		titleView = (TextView) findViewById(R.id.bec);
		tipView = (TextView) findViewById(com.zaltatro.common.R.id.kg_music_dialog_tip);
		actionView = (TextView) findViewById(R.id.bea);
		buyButton = (SkinBasicTransText) findViewById(R.id.be8);

		contentView.setOnClickListener(clickHandler);
		findViewById(R.id.be4).setOnClickListener(clickHandler);
	}

	public int getCloseReason() {
		return closeReason;
	}
	
	public void setCloseReason(int closeReason) {
		this.closeReason = closeReason;
	}

	public void setMember(boolean isMember) {
		this.isMember = isMember;
	}

	public void setTip(String tip) {
		tipView.setText(tip);
	}
	
	/**
	 * A caller's custom tip always wins, so the state-specific messages in bindState and
	 * setDownloadInfo never replace it.
	 */
	public void setTipOrCustom(String tip) {
		if (!TextUtils.isEmpty(customTip)) {
			setTip(customTip);
		} else {
			tipView.setText(tip);
		}
	}
	
	private boolean coinBuy = false;

	/**
	 * Returns early and leaves title and buttons unbound when neither the pending track nor the
	 * first list entry has a fee entity.
	 */
	public void bindState() {
		// 优先使用外部指定的 track，否则取列表中的第一首
		AlbumFeesEntity current = pendingTrack;
		if (current == null) {
			if (songList != null && songList.size() > 0 && songList.get(0).getFeesEntity() != null) {
				current = songList.get(0).getFeesEntity();
			}
		}
		if (current == null) {
			return;
		}
		KGSong rgSong = null;
		if (this.songList.get(0) != null 
				&& this.songList.get(0).getData() != null 
				&& (this.songList.get(0).getData() instanceof KGSong)) {
			rgSong = (KGSong) this.songList.get(0).getData();
		}
		// An expired package replaces the tip, with separate wording for members and non-members.
		if (rgSong != null && rgSong.isPackageExpired()) {
			if (isMember)
				setTip("您的音乐包已过期，可续费后设为铃声");
			else
				setTip("您的音乐包会员已过期，可续费后下载");
		}
		// 显示
		tipView.setVisibility(View.VISIBLE);
		boolean allowKuBi;
		boolean showUpgrade;
		boolean showDownloadBtn;
		
		// The title stays on one line unless setDownloadInfo raises it to three.
		titleView.setMaxLines(1);
		titleView.setText(current.getTitle());
		if (musicPkgListener != null) {
			musicPkgListener.setPrice(current.getPrice());
		}
		// Default listeners; case 10 below replaces the action view's listener.
		actionView.setOnClickListener(clickHandler);
		buyButton.setOnClickListener(clickHandler);
		// 标题文字
		String zhangdianbao2 = getConfigText(com.zaltatro.common.R.string.kg_music_pkg_download_open_musicpkg_v2);
		actionView.setText(zhangdianbao2);
		// Each case sets three flags: allowKuBi feeds kuBiEnabled, showUpgrade feeds the
		// buy-button visibility, and showDownloadBtn gates setDownloadInfo.
		feeState = FeesManager.getInstance().getFeesType(current);
		switch (feeState) {
		case 2:
			if (isMember) {
				actionView.setText(getConfigText(com.zaltatro.common.R.string.kg_music_pkg_download_open_musicpkg_v2));
			} else {
				actionView.setText(zhangdianbao2);
			}
			allowKuBi = false;
			showUpgrade = false;
			showDownloadBtn = true;
			break;
		case 3:
			if (isMember) {
				actionView.setText(getConfigText(com.zaltatro.common.R.string.kg_music_pkg_download_open_musicpkg_v2));
			} else {
				actionView.setText(zhangdianbao2);
			}
			allowKuBi = true;
			showUpgrade = true;
			showDownloadBtn = true;
			break;
		case 4:
		case 5:
			actionView.setText(getConfigText(com.zaltatro.common.R.string.kg_music_pkg_download_open_musicpkg_v2));
			allowKuBi = false;
			showUpgrade = false;
			showDownloadBtn = true;
			break;
		case 7:
			actionView.setText(getConfigText(com.zaltatro.common.R.string.kg_music_pkg_download_open_musicpkg_v2));
			allowKuBi = true;
			showUpgrade = true;
			showDownloadBtn = true;
			break;
		case 10:
			// Any one of these holds: a remaining quota of at least 1, no free quota, or a track
			// that cannot be downloaded. Then the upgrade prompt is shown, and the buy button is
			// allowed only when the track can be downloaded.
			if (EnvironmentHelper.getRemainingQuota() >= 1 || !EnvironmentHelper.isFreeQuotaAvailable()
					|| !MusicFeeUtils.canDownload(current)) {
				// 提示升级音乐包
				showUpgrade = MusicFeeUtils.canDownload(current);
				setTipOrCustom("音乐包份额已用完，升级为豪华音乐包即可下载VIP歌曲");
				actionView.setText(com.zaltatro.common.R.string.kg_music_pkg_download_upgrade_musicpkg);
				// The action here calls buy(4000), and only while the dialog is showing.
				actionView.setOnClickListener(coinClickListener);
				allowKuBi = false;
			} else if (!NetworkHelper.isNetworkAvailable() || KGChildUtil.isKGChild()) {
				// 无网络或儿童模式：仅提示已超出下载限制
				String tmp = "会员期内，您可享受"+ EnvironmentSettings.getInstance().getIntValue(177, 500)+ "首/月的付费歌曲下载份额，当前您已超出下载限制";
				actionView.setText("知道了");
				setTipOrCustom(tmp);
				actionView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							DataCollector.getInstance().trackClick(v);
						} catch (Throwable t) {}
						// Clicks that arrive after the dialog is no longer showing are ignored.
						if (!isReady()) {
							return;
						}
						dismiss();
						if (musicPkgListener != null) musicPkgListener.onClosed();
					}
				});
				allowKuBi = false;
				showUpgrade = true;
			} else {
				// 有网的情况，按钮改为余额购买
				final String payText;
				if (CoinConfig.isCoinTextV2()) {
					payText = getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_download_coin_buy_text_v2);
				} else {
					payText = getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_download_coin_buy_text_v1);
				}
				actionView.setText(payText);
				String tip = getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_download_only_coin_buy_text, payText);
				setTipOrCustom(tip);
				// In this branch the action forwards to the listener through onPurchaseFinished
				// with code 4002 instead of starting payment here.
				actionView.setOnClickListener(upgradeClickListener);
				coinBuy = true;
				allowKuBi = false;
				showUpgrade = false;
			}
			// Download info from the media store is never shown for state 10.
			showDownloadBtn = false;
			break;
		case 15:
		case 16:
			if (!EnvironmentHelper.isCopyrightAllowed() && !isMember) {
				setTip(getContext().getString(R.string.a1o));
				actionView.setText(com.zaltatro.common.R.string.fees_dialog_message_copyright_listen_forbidden3_btn);
			} else {
				actionView.setText(com.zaltatro.common.R.string.kg_music_pkg_download_open_musicpkg_v2);
			}
			allowKuBi = false;
			showUpgrade = false;
			showDownloadBtn = false;
			break;
		default:
			allowKuBi = false;
			showUpgrade = true;
			showDownloadBtn = true;
			break;
		}
		// True only when VIP tip config is on and the case allowed it, e.g. state 3 or 7 with the
		// config on.
		kuBiEnabled=canUseKuBi(allowKuBi);
		
		int visibleValue = View.GONE;
		// The buy button needs every condition: upgrade config, the case's showUpgrade, no KuBi
		// path, network, and not child mode; for example state 3 with KuBi enabled keeps it hidden
		// and uses the v3 action text.
		if (VipConfig.isUpgradeEnabled() && showUpgrade && !kuBiEnabled && NetworkHelper.isNetworkAvailable()
				&& !KGChildUtil.isKGChild()) {
			visibleValue = View.VISIBLE;
		}
		if(kuBiEnabled){
			actionView.setText(getConfigText(com.zaltatro.common.R.string.kg_music_pkg_download_open_musicpkg_v3));
		}
		setDownloadInfo(showDownloadBtn);
		buyButton.setVisibility(visibleValue);
		styleBuyButton();
		// The bottom pad is shown exactly when the buy button is hidden, so the spacing stays the
		// same.
		findViewById(com.zaltatro.common.R.id.kg_music_dialog_bottom_pad).setVisibility(visibleValue == View.VISIBLE ? View.GONE : View.VISIBLE);
		findViewById(R.id.be7).setOnClickListener(clickHandler);
	}

    /**
     * Loads the string through the application context and passes it to applyVipConfig, which
     * looks up the configured download-button text.
     */
    private String getConfigText(int id) {
        return applyVipConfig(
                KGApplication.getContext().getResources().getString(id));
    }

    private String applyVipConfig(String txt) {
        return MusicFeeConfigUtil.getConfigText("multiplatform_vip_text_download_btn_config",
                FeeConfigKeys.DOWNLOAD_BUTTON_TEXT, txt);
    }

	/**
	 * Runs only when an ad was shown, the case allows download info, the user is not a member, and
	 * the track has a media-store entry. With both texts, title and tip are replaced. With only a
	 * title, the tip is hidden and the title gets 7dp padding, 14dp text and up to 3 lines. With
	 * only a subtitle, the title is hidden and the tip is restyled black.
	 */
	private void setDownloadInfo(boolean showDownloudBtn){
		if(isAdShown()&&showDownloudBtn&&!isMember&&track!=null&&track.getMediaStoreEntity()!=null){ //是否有广告
			MediaStoreEntity mediaStoreEntity = track.getMediaStoreEntity();
			String extraTitle = mediaStoreEntity.getTitle();
			String extraTip = mediaStoreEntity.getSubtitle();
			if(!TextUtils.isEmpty(extraTitle)&&!TextUtils.isEmpty(extraTip)){
				setTipOrCustom(extraTip);
				titleView.setText(extraTitle);
			}else if(!TextUtils.isEmpty(extraTitle)){//只有单排文本
				tipView.setVisibility(View.GONE);
		    	titleView.setText(extraTitle);
		    	int p = DisplayUtils.toPx(7.0F);
		    	titleView.setPadding(0, p, 0, p);
		    	titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(14.0F));
		    	titleView.setMaxLines(3);
		    }else if(!TextUtils.isEmpty(extraTip)){
		    	titleView.setVisibility(View.GONE);
		    	setTipOrCustom(extraTip);
		    	tipView.setText(extraTitle);
		    	int p = DisplayUtils.toPx(7.0F);
		    	tipView.setPadding(0, p, 0, p);
		    	tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(14.0F));
		    	tipView.setTextColor(Color.BLACK);
		    }
			
			// The media-store button text is used only when applyVipConfig("") comes back empty.
			if(!TextUtils.isEmpty(mediaStoreEntity.getButtonText())&&TextUtils.isEmpty(applyVipConfig(""))){
				actionView.setText(mediaStoreEntity.getButtonText());
			}
			// A non-empty jump URL replaces the action listener with linkClickListener, which
			// opens that URL.
			if(!TextUtils.isEmpty(mediaStoreEntity.getJumpUrl())){
				jumpUrl=mediaStoreEntity.getJumpUrl();
				actionView.setOnClickListener(linkClickListener);
			}

		}else{
			jumpUrl="";
		}
	}

	/**
	 * True only when VIP tip config is on and the argument is true.
	 */
	public boolean canUseKuBi(boolean showDownloadBtn){
		return VipConfig.isVipTipEnabled() && showDownloadBtn;
	}
	
	/**
	 * After showing, sends the exposure trace, builds the stat entity, reports KPI with success
	 * and code -1, and sets the global fee-dialog flag that dismiss clears.
	 */
	public void showWithStats() {
		super.show();
		
		TypedTraceRecord trace = new TypedTraceRecord(StatEventRegistry.EXPOSURE_20275);
		trace = attachStatParams(trace);
		
		StatisticsReporter.report(trace);
		
		getStatEntity();
		reportStat(true, -1);
		EnvironmentHelper.setFeeDialogShowing(true);
	}

	/**
	 * Adds params only when the list is non-empty; the first entry's data is cast to KGSong, and
	 * any exception is swallowed, so the trace is returned with whatever params were added before
	 * it.
	 */
	private TypedTraceRecord attachStatParams(TypedTraceRecord trace) {
		try {
			
			if (trace == null || songList == null || songList.size() < 1) return trace;
			
			KGSong song = (KGSong)songList.get(0).getData();
			
			trace.addParam("mixsongid", String.valueOf(song.getMixSongId())).addParam("specialid", String.valueOf(song.getSpecialId()))
			.addParam("svar1", PayBlockChecker.isLongAudio(songList.get(0).getFeesEntity()) ? "长音频" : "歌曲")
			.addParam("svar2", "单曲");
		} catch (Exception e) {
		
		}
		
		return trace;
	}

	/**
	 * Cached by getStatEntity and cleared in dismiss, so the next use rebuilds it.
	 */
	KpiStatEntity statEntity;
	/**
	 * The 2006 default is replaced in the constructor by the environment's default source id.
	 */
	private int statChannel = 2006;

    /**
     * Built once: page 3030 when coin purchase is possible, else 3000; source is statChannel, with
     * -1 mapped to 2006. KPI info then overrides it: code -2 gives page 3000 and source 200511;
     * code 7 gives page 3000, source 200512 and extra "7,"; any other negative code with a
     * positive limit uses that limit as the source.
     */
    private KpiStatEntity getStatEntity() {
        if (statEntity == null) {
            statEntity = new KpiStatEntity();
            if (songList != null && songList.size() >= 1) {
                statEntity.setAlbumInfo(songList.get(0).getFeesEntity().getArtistId(),
                        songList.get(0).getFeesEntity().getFeeType());
            }
            int pageId = this.isPkgDownloadable() ? 3030 : 3000;
            statEntity.setPageId(pageId);
            statEntity.setSource(this.statChannel);
            if (statEntity.getSource() == -1) statEntity.setSource(2006);
            if (kpiInfo != null) {
                if (kpiInfo.getCode() == -2) {
                    statEntity.setPageId(3000);
                    statEntity.setSource(200511);
                } else if (kpiInfo.getCode() >= 0) {
                    statEntity.setPageId(3000);
                    statEntity.setSource(200512);
                    kpiSuffix = String.valueOf(kpiInfo.getCode());
                    statEntity.setExtra(kpiSuffix + ",");
                } else if (kpiInfo.getLimit() > 0) {
                    statEntity.setSource(kpiInfo.getLimit());
                }
            }
        }
        return statEntity;
    }
	
	/**
	 * Set only when the KPI code is non-negative; it prefixes the extra field.
	 */
	private String kpiSuffix = "";

    /**
     * With ad info the extra becomes suffix plus ad id, e.g. "7,123", or ",123" with no suffix.
     * The same cached entity is changed and returned, so later reports see these values.
     */
    public KpiStatEntity getStatEntityFor(boolean success, int errCode) {
        if (adInfo != null) {
            getStatEntity().setExtra(kpiSuffix + "," + String.valueOf(adInfo.getAdId()));
        }
        getStatEntity().setRequestFlag(success);
        if (!success) getStatEntity().setErrorCode(errCode);
		return getStatEntity();
	}

    /**
     * Same updates as getStatEntityFor, then sends the entity as a KpiStatEvent.
     */
    private void reportStat(boolean success, int errCode) {
        if (adInfo != null) {
            getStatEntity().setExtra(kpiSuffix + "," + String.valueOf(adInfo.getAdId()));
        }
        getStatEntity().setRequestFlag(success);
        if (!success) getStatEntity().setErrorCode(errCode);
        KpiManager.report(new KpiStatEvent(getStatEntity()));
	}

	/**
	 * Holds the dialog weakly, so views keeping this listener do not keep the dialog alive; clicks
	 * are dropped once the dialog is gone or not showing.
	 */
	private static class DialogClickHandler implements View.OnClickListener {

		private WeakReference<MusicFeesDialog> ownerRef = null;

		public DialogClickHandler(MusicFeesDialog owner) {
			super();
			ownerRef = new WeakReference<MusicFeesDialog>(owner);
		}

		@Override
		public void onClick(View v) {
			try {
				DataCollector.getInstance().trackClick(v);
			} catch (Throwable t) {}
			
			if (ownerRef == null || ownerRef.get() == null || !ownerRef.get().isShowing()) {
				return;
			}
			
			ownerRef.get().onViewClick(v);
		}
		
	}

	@Override
	public void dismiss() {
		// The global flag and the pre-draw register are cleared before the finishing-activity
		// check, so they happen even when the method returns early without calling super.dismiss.
		EnvironmentHelper.setFeeDialogShowing(false);
		if (preDrawRegister != null) {
			preDrawRegister.destroy();
			preDrawRegister = null;
		}
		if (this.getContext() instanceof Activity) {
			if (((Activity) this.getContext()).isFinishing()) {
				return;
			}
		}
		try {
			DataCollector.getDialogCollector().removeDialog(this);
		} catch (Throwable t) {
			KGLog.logError(t);
		}
		if (drawable != null) {
			drawable.recycle();
		}
		if (musicAdView != null) {
			musicAdView.release();
			musicAdView = null;
		}
		// Dropped so a later show builds fresh statistics.
		statEntity = null;
		super.dismiss();
	}

	private ViewTreeObserverRegister preDrawRegister;
	
	/**
	 * be4 and be7 close with reason 1 and call onClosed; be8, the buy button, hands the purchase
	 * to the listener with code 4002; bea, the action button, starts payment with code 4000 and
	 * sends the click trace.
	 */
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.be4:
		case R.id.be7:
			closeReason = 1;
			dismiss();
			if (musicPkgListener != null) musicPkgListener.onClosed();
			break;
		case R.id.be8:
			onPurchaseFinished(getStatEntityFor(false, 4002));
			break;
		case R.id.bea:{
			buy(4000);
			TypedTraceRecord clickTrace = new TypedTraceRecord(StatEventRegistry.CLICK_20276);
			clickTrace = attachStatParams(clickTrace);
			StatisticsReporter.report(clickTrace);
			break;}
		default:
			break;
		}
	}

	/**
	 * Resizes the drawable only when the measured size changes; it always returns true so drawing
	 * goes on.
	 */
	private ViewTreeObserver.OnPreDrawListener sizeListener = new ViewTreeObserver.OnPreDrawListener() {

		@Override
		public boolean onPreDraw() {
			if (contentView == null) {
				return true;
			}
			int w = contentView.getMeasuredWidth();
			int h = contentView.getMeasuredHeight();
			if (KGLog.isDebug) {
				KGLog.debug("dialog8", "width = " + w + "，height = " + h + 
						", width2 = " + contentView.getWidth() + "，height2 = " + contentView.getHeight() );
			}
			if (lastWidth == w && lastHeight == h) {
				if (KGLog.isDebug) KGLog.debug("dialog8", "no ui change, return.");
				return true;
			}
			lastWidth = w;
			lastHeight = h;
			
			if (drawable != null) {
				drawable.setBounds(0, 0, w, h);
			}
			return true;
		}
	};

	private boolean isReady() {
		return isShowing();
	}

	/**
	 * Builds the stat entity right away, so KPI info must be set before this call to affect page
	 * and source.
	 */
	public void setSongList(List<FeesWrapper<?>> songList) {
		this.songList = songList;
		KpiStatEntity entity = getStatEntity();
		if(musicAdView!=null&&entity!=null){
			musicAdView.bindStatEntity(entity);
		}
	}
	
	public void setPendingTrack(AlbumFeesEntity track) {
		this.pendingTrack = track;
	}

	/**
	 * Sets reason 5 and passes the entity and the fee code for the state found in bindState.
	 */
	public void onPurchaseFinished(KpiStatEntity statEntity) {
		closeReason = 5;
		if (musicPkgListener != null) musicPkgListener.onPurchase(statEntity, FeesManager.getInstance().getFeeCode(feeState));
	}
	
	public void buy(int errCode) {
		startPurchase(errCode, null);
	}
	
	/**
	 * The adInfo parameter shadows the field and supplies only the jump title and URL. Restricted
	 * downloads for logged-in users open a fixed payment window and return before any KuBi info is
	 * built. With a callback, a logged-out user only triggers onLoginRequired. Otherwise, with no
	 * network in state 15 or 16, a network dialog opens with no report; all other cases start
	 * payment and report a failure with errCode.
	 */
	public void startPurchase(int errCode, MusicPackageAdInfo adInfo) {
		closeReason = 2;
		sourceId=errCode;
		KuBiBuyInfo kuBiInfo=null;
		String jumpUrl = null;
		String jumpTitle = null;
		if (adInfo != null) {
			jumpTitle = adInfo.getTitle();
			jumpUrl = adInfo.getUrl();
		}
		if (EnvironmentHelper.isLoggedIn() && EnvironmentHelper.isDownloadRestricted()) {
			// 被禁止下载了，弹补差价的窗
			MusicFeesHelper.startPay(getContext(), 3, 1, 5, this.getStatEntity().getPageId(), this.getStatEntity().getSource(),getStatEntity().getRefer());

			reportStat(false, errCode);
			return;
		}
		
		if(kuBiEnabled){
			kuBiInfo=new KuBiBuyInfo();
			kuBiInfo.configValue= ConfigManager.getInstance().getStringValue(AppConfigKeys.KUBI_BUY_CONFIG);
			if(track!=null){
				kuBiInfo.albumId=track.getAlbumId();
				kuBiInfo.artistId=track.getArtistId();
				kuBiInfo.songCount=track.getSongCount();
				// The price is divided by 100, e.g. 1200 gives 12.0, and the first two parts of
				// the split title are parsed as the range ends.
				kuBiInfo.price=track.getPrice()/100f;
				String[] three=IpcTextUtil.splitText(track.getTitle());
				kuBiInfo.rangeStart= NumberParser.parse(three[0]);
				kuBiInfo.rangeEnd= NumberParser.parse(three[1]);
			}
			kuBiInfo.channelId=getStatEntity().getSource();
			kuBiInfo.userId= SettingsManager.getInstance().getUserId();
			if(KGLog.isDebug){
				KGLog.info("kubi-log","购买："+kuBiInfo.describe());
			}
		}
		// Local variable that shadows the field; it stays -1 when there is no track.
		int feeState = -1;
		if (callback != null) {
			if (!EnvironmentHelper.isLoggedIn()) {
				callback.onLoginRequired();
			} else {
				if (track != null) {
					feeState = FeesManager.getInstance().getFeesType(track);
				}
				if (!NetworkHelper.isNetworkAvailable() && (feeState == 15 || feeState == 16)) {// 无网络环境下不进行购买
					NetworkHelper.showNetworkDialog(getContext(), track, getStatEntity().getPageId(), getStatEntity().getSource());
				} else {
					MusicFeesHelper.startPay(getContext(), 3, this.getStatEntity().getPageId(), getStatEntity().getSource(), FeeStateChecker.isFeeRequired(track), jumpTitle, jumpUrl,kuBiInfo,getStatEntity().getRefer());
					reportStat(false, errCode);
				}
			}
		} else {
			if (track != null) {
				feeState = FeesManager.getInstance().getFeesType(track);
			}
			if (!NetworkHelper.isNetworkAvailable() && (feeState == 15 || feeState == 16)) {// 无网络环境下不进行购买
				NetworkHelper.showNetworkDialog(getContext(), track, getStatEntity().getPageId(), getStatEntity().getSource());
			} else {
				MusicFeesHelper.startPay(getContext(), 3, this.getStatEntity().getPageId(), getStatEntity().getSource(), FeeStateChecker.isFeeRequired(track), jumpTitle, jumpUrl,kuBiInfo,getStatEntity().getRefer());
				reportStat(false, errCode);
			}
		}
	}
	
	public void setCallback(PurchaseCallback callback) {
		this.callback = callback;
	}
	
	public void onViewClick(View v) {
		try {
			DataCollector.getInstance().trackClick(v);
		} catch (Throwable t) {
			
		}
		onButtonClick(v);
	}
	@Override
	public void show() {
		showWithStats();
		try {
			DataCollector.getInstance().trackView(this);
		} catch (Throwable e) {
			
		}
	}
	
	/**
	 * Used by the first branch of case 10: starts payment with code 4000, only while showing.
	 */
	private View.OnClickListener coinClickListener = new View.OnClickListener() {
		
		public void handleClick(View v) {
			if (!isReady()) {
				return;
			}
			buy(4000);
		}

		@Override
		public void onClick(View v) {
			try {
				DataCollector.getInstance().trackClick(v);
			} catch (Throwable t) {}
			handleClick(v);
		}
	};
	

	/**
	 * Opens the stored jump URL through startPay with an empty title, then reports code 4000.
	 */
	private View.OnClickListener linkClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				DataCollector.getInstance().trackClick(v);
			} catch (Throwable t) {}
			handleClick(v);
		}
		
		public void handleClick(View v) {
			if (!isReady()) {
				return;
			}
			MusicFeesHelper.startPay(getContext(), jumpUrl, "", MusicFeesDialog.this.getStatEntity().getPageId(), 
					MusicFeesDialog.this.getStatEntity().getSource(),getStatEntity().getRefer());
			reportStat(false, 4000);
		}
	};

	
	/**
	 * Used by the coin branch of case 10: forwards to the listener with code 4002 instead of
	 * opening payment here.
	 */
	private View.OnClickListener upgradeClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				DataCollector.getInstance().trackClick(v);
			} catch (Throwable t) {}
			handleClick(v);
		}
		
		public void handleClick(View v) {
			if (!isReady()) {
				return;
			}
			onPurchaseFinished(getStatEntityFor(false, 4002));
		}
	};

}
