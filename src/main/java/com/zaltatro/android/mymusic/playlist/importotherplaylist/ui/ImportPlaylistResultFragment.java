/*
 * Lets the user pick which of the songs passed in the fragment arguments go into a new cloud
 * playlist, rename that playlist, and import it. onViewCreated reads the arguments and builds the
 * views. Filling the adapter waits until waitForFragmentFirstStart returns on a background thread,
 * and select-all is toggled once the data is set. Tapping import settles a free name against the
 * local playlist table, runs a fee query off the main thread, and on success hands the selected
 * songs to CloudPlaylistManager while a 20-second timeout runs. Success arrives as a broadcast
 * caught by ImportReceiver, which opens a dialog to view the new playlist or leave; onDestroy
 * cancels the three Rx subscriptions and unregisters that receiver.
 */
package com.zaltatro.android.mymusic.playlist.importotherplaylist.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.FavAndAssetMainFragment;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.android.mymusic.playlist.importotherplaylist.helper.ImportPlaylistHelper;
import com.zaltatro.android.mymusic.playlist.importotherplaylist.utils.PlaylistNameUtils;
import com.zaltatro.android.netmusic.discovery.recommend.AutoBreakTextView;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.view.KgListView;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.fees.check.entity.FeeCheckResult;
import com.zaltatro.common.fees.check.entity.FeeResource;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.widget.SkinCustomCheckbox;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.RequestParamUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.musicfees.FeeQueryManager;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistManager;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.AddToListTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.SimpleTraceTask;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment state is read once from the arguments in readArguments, then changed only on the main
 * thread by clicks, the rename dialog, the import name resolution and the Rx callbacks that
 * observe on the main thread.
 */
@PageId(id = 101113653)
public class ImportPlaylistResultFragment extends DelegateFragment implements View.OnClickListener {

    private LinearLayout selectAllBar;
    private SkinCustomCheckbox selectAllCheckbox;
    private TextView selectCountText;
    private AutoBreakTextView titleText;
    private TextView songCountText;
    private TextView maxSizeText;

    private KgListView listView;
    private ScrollListener scrollListener;

    private LinearLayout emptyLayout;

    private View backgroundView;

    private KGCircleAndPercentButton cancelButton;
    private KGCircleAndPercentButton importButton;
    private RelativeLayout listContainer;

    /**
     * Name the playlist is created under. It is rewritten by sanitizePlaylistName, by the rename
     * dialog and by the collision handling in importPlaylist, and it is trimmed at most points of
     * use.
     */
    private String playlistName;
    /**
     * Text drawn in the title view. sanitizePlaylistName sets it to the formatted name, and the
     * AutoBreakTextView line callback later replaces it with the line text it reports, which may
     * be shortened.
     */
    private String displayTitle;
    private String coverUrl;
    /**
     * Count from the "count" argument, shown and traced beside songs.size(); the two numbers need
     * not be equal.
     */
    private int songCount;
    /**
     * Must be present in the arguments, because initViews reads its size without a null check.
     */
    private ArrayList<KGMusicForUI> songs;

    private com.zaltatro.android.mymusic.playlist.importotherplaylist.ImportSongAdapter adapter;
    /**
     * Kept so onDestroy can cancel a pending load, and onSongsLoaded then never runs against a
     * destroyed view.
     */
    private Subscription loadSubscription;

    private ImportReceiver importReceiver;

    /**
     * Success dialog; a dialog that is still showing is dismissed before a new one replaces it.
     */
    private PopDialog importDialog;
    private Subscription importSubscription;
    /**
     * Armed by startTimeout once the cloud add starts, and cancelled by onImportSucceeded and
     * onDestroy.
     */
    private Subscription timeoutSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the inflated root's layout_ attributes are not turned into layout
        // params; the framework attaches the returned view itself.
        return inflater.inflate(R.layout.ae5, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: initDelegates must run before any getTitleDelegate call,
        // readArguments before initViews because initViews uses songs and playlistName, and
        // loadSongsAsync after initViews because the adapter is created there.
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate(null);
        this.initDelegates();
        this.getTitleDelegate().setBackgroundMode(0);
        this.getTitleDelegate().setSearchIconVisible(false);
        this.getTitleDelegate().setMenuIconVisible(false);
        this.readArguments();
        this.initViews(view);
        this.getTitleDelegate().setTitle((CharSequence)"选择要导入的歌曲");
        this.getTitleDelegate().setTitleClickable(false);
        this.getActivity().getWindow().setSoftInputMode(50);
        this.loadSongsAsync(this.songs);
        this.registerSuccessReceiver();
    }

    private void readArguments() {
        // A missing or empty name falls back to a default title. getInt returns 0 for a missing
        // "count", and songs is null when "list" is absent.
        this.playlistName = this.getArguments().getString("playlistname");
        if(TextUtils.isEmpty(this.playlistName)) {
            this.playlistName = "新建歌单";
        }

        this.songCount = this.getArguments().getInt("count");
        this.coverUrl = this.getArguments().getString("url");
        this.songs = this.getArguments().getParcelableArrayList("list");
    }

    /**
     * Runs waitForFragmentFirstStart on the computation scheduler, then delivers the captured list
     * to onSongsLoaded on the main thread. The adapter is filled only after that wait returns, and
     * the result value itself is always null and ignored.
     */
    private void loadSongsAsync(ArrayList<KGMusicForUI> songs) {
        this.loadSubscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.computation()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                ImportPlaylistResultFragment.this.waitForFragmentFirstStart();
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object empty) {
                ImportPlaylistResultFragment.this.onSongsLoaded(songs);
            }
        });
    }

    private void initViews(View view) {
        this.backgroundView = this.findViewById(R.id.h78);
        this.listContainer = (RelativeLayout)this.findViewById(R.id.d9l);
        this.emptyLayout = (LinearLayout)this.findViewById(com.zaltatro.common.R.id.ll_empty);
        this.cancelButton = (KGCircleAndPercentButton)this.findViewById(R.id.h77);
        this.cancelButton.setOnClickListener(this);
        // An empty list shows the empty layout instead of the list, but the remaining views are
        // still wired so the title, counts and buttons stay valid.
        if(this.songs.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.listContainer.setVisibility(View.GONE);
        } else {
            this.emptyLayout.setVisibility(View.GONE);
            this.listContainer.setVisibility(View.VISIBLE);
        }

        this.selectAllBar = (LinearLayout)view.findViewById(R.id.h7c);
        this.selectAllBar.setOnClickListener(this);
        this.selectAllCheckbox = (SkinCustomCheckbox)view.findViewById(R.id.h7d);
        this.selectAllCheckbox.setCanSkinEnable(false);
        this.selectAllCheckbox.updateSkin();
        this.selectCountText = (TextView)view.findViewById(R.id.h7e);
        this.titleText = (AutoBreakTextView)view.findViewById(R.id.h7_);
        this.sanitizePlaylistName();
        this.titleText.setOnClickListener(this);
        this.titleText.setOnTextlineChanged(new AutoBreakTextView.OnTextLineChangedListener() {
            @Override
            public void onTextLineChanged(String text, boolean isEllipsize) {
                ImportPlaylistResultFragment.this.setTitleWithEllipsis(text, isEllipsize);
            }
        });
        this.songCountText = (TextView)view.findViewById(R.id.h7a);
        // Formats the argument count and the real list size into one string, for example count 120
        // and size 98; both numbers must appear in decimal in the formatted text, or indexOf
        // returns -1 and setSpan below throws.
        String text = String.format(this.getString(com.zaltatro.common.R.string.kg_import_playlist_count), new Object[]{Integer.valueOf(this.songCount), Integer.valueOf(this.songs.size())});
        AbsoluteSizeSpan countSpan = new AbsoluteSizeSpan(16, true);
        AbsoluteSizeSpan countSpan2 = new AbsoluteSizeSpan(16, true);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // indexOf takes the first match. songs.size() is searched for only after the first number,
        // so its digits (e.g. count 10 and size 1) cannot match inside that number.
        int countPos = text.indexOf(String.valueOf(this.songCount));
        int countEndPos = text.indexOf(String.valueOf(this.songs.size()), countPos + String.valueOf(this.songCount).length());
        // Two span objects are needed because setting the same span object a second time moves it
        // rather than adding a copy. Each span enlarges one number to 16 dip; for 120 and 98 they
        // cover "120" and "98".
        builder.setSpan(countSpan, countPos, countPos + String.valueOf(this.songCount).length(), 33);
        builder.setSpan(countSpan2, countEndPos, countEndPos + String.valueOf(this.songs.size()).length(), 33);
        this.songCountText.setText(builder);
        int topMargin = (int)this.getResources().getDimension(com.zaltatro.common.R.dimen.kg_import_playlist_bg);
        DisplayUtils.adjustViewLayout(this.backgroundView, this.getContext(), topMargin, 0, 0, 0, 0);
        this.maxSizeText = (TextView)view.findViewById(R.id.h7b);
        // A nonzero max_size replaces the view text with the limit message; with zero the view
        // keeps the text from its layout.
        int maxSize = this.getArguments().getInt("max_size");
        if(maxSize == 0) {
            this.maxSizeText.setVisibility(View.VISIBLE);
        } else {
            this.maxSizeText.setVisibility(View.VISIBLE);
            this.maxSizeText.setText(this.getString(com.zaltatro.common.R.string.kg_import_playlist_max_size, new Object[]{Integer.valueOf(maxSize)}));
        }

        this.importButton = (KGCircleAndPercentButton)this.findViewById(R.id.h7i);
        this.importButton.setOnClickListener(this);
        this.listView = (KgListView)this.findViewById(R.id.h7f);
        this.adapter = new com.zaltatro.android.mymusic.playlist.importotherplaylist.ImportSongAdapter(this.getContext());
        this.listView.setAdapter(this.adapter);
        // Each row tap reports to DataCollector, swallowing any Throwable so analytics never block
        // the tap, then toggles that row's selection through removeSong.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void handleItemClick(AdapterView<?> adapterView, View view, int id, long rowId) {
                ImportPlaylistResultFragment.this.removeSong(id);
            }

            @Override
            public void onItemClick(AdapterView parent, View itemView, int position, long rowId) {
                try {
                    DataCollector.getInstance().collectItemClick(parent, itemView, position, rowId);
                } catch (Throwable ignored) {
                }

                this.handleItemClick(parent, itemView, position, rowId);
            }
        });
        // Logs the page display with the argument count in svar1 and the actual list size in
        // svar2.
        BackgroundServiceUtil.trace(new SimpleTraceTask(EasyTraceIds.IMPORT_PLAYLIST_RESULT_SHOW)
                .setSvar1(String.valueOf(this.songCount)).setSvar2(String.valueOf(this.songs.size())));
    }

    /**
     * Flips the selected state of the row at position; no song leaves the adapter. The checkbox,
     * count text and import button are then refreshed to match.
     */
    private void removeSong(int position) {
        this.adapter.toggleSelect(position);
        this.adapter.notifyDataSetChanged();
        this.refreshSelectionState();
    }

    /**
     * Called back by AutoBreakTextView with the line text and whether it was cut. The text gets
     * "..." when cut, then two spaces, and the last space is drawn as an icon by the ImageSpan.
     * For "Rock" the text becomes "Rock  " of length 6, with the icon spanning index 5 to 6.
     */
    private void setTitleWithEllipsis(String title, boolean showEllipsis) {
        this.titleText.setTextColor(-1);
        this.titleText.setTextSize(22.0F);
        this.displayTitle = title;
        String displayText = showEllipsis?this.displayTitle + "...  ":this.displayTitle + "  ";
        SpannableString spannable = new SpannableString(displayText);
        spannable.setSpan(new ImageSpan(this.getContext(), R.drawable.dx_, 1), displayText.length() - 1, displayText.length(), 18);
        this.titleText.setAutoBreakText(spannable, true);
        // Posted so the check runs after the new text is laid out; before that getLayout and
        // getLineCount may describe the old text or be null.
        this.titleText.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = ImportPlaylistResultFragment.this.titleText.getLayout();
                if(ImportPlaylistResultFragment.this.titleText.getLineCount() == 2 && layout != null) {
                    int lineStart = layout.getLineStart(1);
                    int lineEnd = layout.getLineEnd(1);
                    // 第二行只剩图标时，把标题最后三个字符一起换到第二行
                    if(lineEnd - lineStart == 1) {
                        // Example: displayTitle "ABCDEFG" gives index 7, so "ABCD" + newline +
                        // displayText from index 4, which is "EFG  " or "EFG...  ", keeping the
                        // icon as the last character. The title needs at least three characters
                        // for substring to work.
                        int index = ImportPlaylistResultFragment.this.displayTitle.length();
                        String titleWithBreak = ImportPlaylistResultFragment.this.displayTitle.substring(0, index - 3) + "\n" + displayText.substring(index - 3);

                        SpannableString spannable = new SpannableString(titleWithBreak);
                        spannable.setSpan(new ImageSpan(ImportPlaylistResultFragment.this.getContext(), R.drawable.dx_, 1), titleWithBreak.length() - 1, titleWithBreak.length(), 18);
                        ImportPlaylistResultFragment.this.titleText.setAutoBreakText(spannable, true);
                    }
                }
            }
        });
    }

    /**
     * Runs at setup and after each rename. The text is set without the icon here, and the line
     * callback then rebuilds the styled title with the icon.
     */
    private void sanitizePlaylistName() {
        this.playlistName = PlaylistNameUtils.format(this.playlistName);
        this.displayTitle = this.playlistName;
        this.titleText.setTextColor(-1);
        this.titleText.setAutoBreakText(this.displayTitle, false);
    }

    /**
     * Flips the adapter's select-all state, redraws the rows, then syncs the checkbox, count text
     * and button.
     */
    private void toggleSelectAll() {
        this.adapter.toggleSelectAll();
        this.adapter.notifyDataSetChanged();
        this.refreshSelectionState();
    }

    /**
     * Derives all selection UI from the adapter. With 0 of 98 selected the button is disabled;
     * with 1 of 98 it is enabled and the select-all box is unchecked.
     */
    private void refreshSelectionState() {
        int selectedCount = this.adapter.getSelectedPositions().size();
        this.selectAllBar.setClickable(true);
        if(this.adapter.isAllSelected()) {
            this.selectAllCheckbox.setChecked(true);
        } else {
            this.selectAllCheckbox.setChecked(false);
        }

        this.updateSelectedCountText(selectedCount);
        if(selectedCount == 0) {
            this.setImportButtonEnabled(0);
        } else {
            this.setImportButtonEnabled(1);
        }
    }

    /**
     * 0 greys out the button and makes it unclickable; any other value restores it. The import
     * flow disables it while an upload is pending and re-enables it on failure or timeout.
     */
    private void setImportButtonEnabled(int type) {
        if(type == 0) {
            this.importButton.setDisableMode(true);
        } else {
            this.importButton.setDisableMode(false);
        }

        this.importButton.setClickable(type != 0);
    }

    /**
     * Runs on the main thread after the first-start wait. toggleSelectAll follows setData, so the
     * list opens with the adapter's select-all toggled and the selection UI in step with it.
     */
    private void onSongsLoaded(ArrayList<KGMusicForUI> songs) {
        this.scrollListener = new ImportPlaylistResultFragment.ScrollListener(this);
        this.adapter.setData(songs);
        this.toggleSelectAll();
    }

    /**
     * Routes view clicks: the cancel button closes the page, the title opens rename, the
     * select-all bar toggles, and the import button starts the import; other ids do nothing.
     */
    public void dispatchClick(View view) {
        switch(view.getId()) {
            case R.id.h77:
                this.finish();
                break;
            case R.id.h7_:
                this.showRenameDialog();
                break;
            case R.id.h7c:
                this.toggleSelectAll();
                break;
            case R.id.h7i:
                this.importPlaylist();
        }

    }

    /**
     * The grey span start is the fixed index 2, not the length of the selected count, so exactly
     * the first two characters stay uncoloured whatever the number of digits.
     */
    private void updateSelectedCountText(int selectedCount) {
        // 构建完整的文本，包含选中数、总数和所有文字
        String fullText = String.format(this.getString(com.zaltatro.common.R.string.kg_import_playlist_select_count),
                new Object[]{Integer.valueOf(selectedCount), Integer.valueOf(this.songs.size())});

        // 创建灰色颜色span
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#888888"));

        // 创建SpannableString
        SpannableString spannableString = new SpannableString(fullText);

        // 对从索引2到末尾的文字应用灰色
        spannableString.setSpan(colorSpan, 2, fullText.length(), android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        this.selectCountText.setText(spannableString);
    }

    private void importPlaylist() {
        // The progress dialog opens before the name check, so every early return below must
        // dismiss it again.
        this.showProgressDialog(true, this.getString(com.zaltatro.common.R.string.kg_import_playlist_importing));
        // getBytes uses the platform charset, UTF-8 on Android, so one Chinese character counts as
        // three bytes against the 60-byte limits below; a 20-character Chinese name is already 60
        // bytes.
        boolean isExist = KGPlayListDao.isPlaylistExist(this.playlistName.trim(), 2);
        if(KGLog.DEBUG) {
            KGLog.d("import_play_name", isExist + " " + 1 + " " + this.playlistName.trim());
        }

        // 歌单名已存在时，先尝试追加时间，过长则改用重命名规则
        if(isExist) {
            if(this.playlistName.getBytes().length >= 60) {
                this.showToast(this.getString(R.string.bbf));
                this.dismissProgressDialog();
                return;
            }

            // The stamp adds 12 ASCII digits. A 40-byte name becomes 52 bytes and is adopted; a
            // 50-byte name becomes 62 bytes and takes the rename-rule path instead.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm",Locale.CHINA);
            String dateStr = df.format(new Date());
            String nameWithDate = this.playlistName.trim() + dateStr;
            if(nameWithDate.getBytes().length <= 60) {
                this.playlistName = nameWithDate;
                // If the stamped name also exists, the whole check runs again with the longer
                // name. Each pass adds 12 bytes, so it ends either with a free name or with the
                // 60-byte toast.
                if(KGPlayListDao.isPlaylistExist(this.playlistName.trim(), 2)) {
                    this.importPlaylist();
                    return;
                }
            } else {
                // Asks the DAO for a free name built with the rename pattern string; a result over
                // 60 bytes after trimming stops the import with the same toast.
                String renamedName = KGPlayListDao.getAvailableName(this.playlistName.trim(), this.getString(com.zaltatro.common.R.string.fav_other_playlist_rename), this.playlistName);
                if(renamedName.trim().getBytes().length > 60) {
                    this.showToast(this.getString(R.string.bbf));
                    this.dismissProgressDialog();
                    return;
                }
                this.playlistName = renamedName;
            }
        }

        // Reached only with a name not found locally. The button is disabled right after the
        // upload is scheduled, and the trace records the argument count and the selected count.
        this.uploadSongs();
        this.setImportButtonEnabled(0);
        BackgroundServiceUtil.trace(new SimpleTraceTask(EasyTraceIds.IMPORT_PLAYLIST_IMPORT_CLICK)
                .setSvar1(String.valueOf(this.songCount)).setSvar2(String.valueOf(this.adapter.getSelectedSongs().size())));
    }

    private void showRenameDialog() {
        // Renaming needs a logged-in user; otherwise the login page opens and the name stays as it
        // is.
        if(EnvironmentHelper.isLogin()) {
            final com.zaltatro.android.app.dialog.input.InputDialog dialog = new com.zaltatro.android.app.dialog.input.InputDialog(this.getActivity());
            dialog.setDialogBackground(false, R.drawable.skin_dialog_bg);
            dialog.setTitle(this.getResources().getString(com.zaltatro.common.R.string.kg_menu_rename_cloud_list));
            dialog.setInputText(this.playlistName.trim());
            dialog.setShowHint(false);
            dialog.setOnDialogClickListener(new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    // Input is trimmed. Empty input only shows a toast and keeps the old name,
                    // while non-empty input is formatted and redrawn through sanitizePlaylistName;
                    // the dialog closes in both cases.
                    String editString = dialog.getEditText().getText().toString().trim();
                    if(TextUtils.isEmpty(editString)) {
                        ImportPlaylistResultFragment.this.showToast("歌单名不能为空");
                    } else {
                        ImportPlaylistResultFragment.this.playlistName = editString;
                        ImportPlaylistResultFragment.this.sanitizePlaylistName();
                    }

                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onOptionClick(DialogOption option) {
                }
            });
            dialog.getEditText().setTextColor(this.getResources().getColor(R.color.skin_primary_text));
            dialog.show();
        } else {
            NavigationUtils.startLoginFragment(this.getContext(), "其他");
        }
    }

    private void registerSuccessReceiver() {
        // The receiver holds the fragment only weakly, and onDestroy unregisters it, so a late
        // broadcast cannot keep the fragment alive.
        IntentFilter filter = new IntentFilter("com.zaltatro.android.add_net_fav_success");
        this.importReceiver = new ImportReceiver(this);
        BroadcastHelper.registerReceiver(this.importReceiver, filter);
    }

    private void onImportSucceeded(Intent intent) {
        this.dismissProgressDialog();
        // Cancelling the timeout first stops its failure toast from appearing after a real
        // success.
        ImportPlaylistHelper.unsubscribe(this.timeoutSubscription);
        if(this.importDialog != null && this.importDialog.isShowing()) {
            this.importDialog.dismiss();
        }

        this.importDialog = new PopDialog(this.getContext());
        this.importDialog.setBackgroundStyle(false, R.drawable.aq4);
        this.importDialog.setTitle(com.zaltatro.common.R.string.kg_import_playlist_import_succ);
        // The dialog cannot be dismissed by touch or back, so the user must choose to open the
        // playlist or leave. Its message counts the songs selected in the adapter at this moment.
        this.importDialog.setCanceledOnTouchOutside(false);
        this.importDialog.setCancelable(false);
        this.importDialog.setMessage(this.getString(com.zaltatro.common.R.string.kg_import_playlist_import_succ_tips,
                new Object[]{Integer.valueOf(this.adapter.getSelectedSongs().size())}));
        this.importDialog.setNegativeHint(com.zaltatro.common.R.string.kg_import_playlist_import_succ_dialog_cancel);
        this.importDialog.setPositiveHint(com.zaltatro.common.R.string.kg_import_playlist_import_succ_dialog_ok);
        this.importDialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                ImportPlaylistResultFragment.this.openCloudPlaylist(intent);
            }

            @Override
            public void onNegativeClick() {
                ImportPlaylistResultFragment.this.exitPage();
            }

            @Override
            public void onOptionClick(DialogOption option) {
            }
        });
        this.importDialog.show();
    }

    private void uploadSongs() {
        // Checked on the main thread before switching threads and captured as final. The selection
        // is taken here too, so later taps do not change what is uploaded.
        final boolean cloudEnabled = CloudPlaylistManager.getInstance().checkCanAdd(this.getContext(), false, R.drawable.aq4);
        final ArrayList selected = this.adapter.getSelectedSongs();
        this.importSubscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1() {
            @Override
            public Object call(Object obj) {
                return this.checkCanUpload(obj);
            }

            // Runs on the io scheduler. It skips the fee query when cloud adding is not allowed,
            // and otherwise needs a non-null result with status 1; anything else counts as failure
            // with a network toast.
            public Boolean checkCanUpload(Object obj) {
                if (!cloudEnabled) {
                    return false;
                }

                ArrayList<FeeResource> clouds = ImportPlaylistHelper.toFeeResources(selected);
                FeeQueryManager musicFees = new FeeQueryManager();
                FeeCheckResult analyze = musicFees.query(clouds, "import_playlist", "download", 1, RequestParamUtils.getCommonParam());
                if (analyze == null || analyze.getStatus() != 1) {
                    ImportPlaylistResultFragment.this.showToast("导入失败，请检查网络后重试");
                    return false;
                }

                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                this.handleUploadResult((Boolean) obj);
            }

            // Runs on the main thread. Success arms the timeout before building the playlist;
            // failure closes the progress dialog and re-enables the import button.
            public void handleUploadResult(Boolean canUpload) {
                if (cloudEnabled && canUpload) {
                    ImportPlaylistResultFragment.this.startTimeout();
                    Playlist playlist = new Playlist();
                    playlist.setName(ImportPlaylistResultFragment.this.playlistName.trim());

                    if(KGLog.DEBUG) {
                        KGLog.d("import_play_name", "save " + ImportPlaylistResultFragment.this.playlistName.trim());
                    }

                    playlist.setCoverUrl(ImportPlaylistResultFragment.this.coverUrl);
                    playlist.setCreateType(1);
                    playlist.setCreateUserName(EnvironmentHelper.getUserName());
                    playlist.setCreateUserId(EnvironmentHelper.getUserId());
                    playlist.setListSource(0);

                    // Exceptions are only logged, and a missing activity skips the add. In both
                    // cases the 20-second timeout armed above is still pending, so it is what
                    // closes the progress dialog and re-enables the button.
                    try {
                        if (ImportPlaylistResultFragment.this.getActivity() != null) {
                            MusicFeesDelegate musicFees = (MusicFeesDelegate) ((AbsBaseActivity) ImportPlaylistResultFragment.this.getActivity()).getMusicFeesDelegate();
                            CloudMusicModel model = new CloudMusicModel(true, true, "", null, true);
                            model.setAddSource(AddToListTraceTask.Source.IMPORT_PLAYLIST);
                            model.setSourceCategory("歌单");
                            model.setSourceEntry("其他");
                            Initiator initiator = Initiator.create(ImportPlaylistResultFragment.this.getPageKey());
                            CloudPlaylistManager.getInstance().addPlaylistToCloud(initiator, playlist, ImportPlaylistResultFragment.this.getContext(), model, selected, musicFees);
                        }
                    } catch (Exception e) {
                        KGLog.e(e);
                    }
                } else {
                    ImportPlaylistResultFragment.this.dismissProgressDialog();
                    ImportPlaylistResultFragment.this.setImportButtonEnabled(1);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels all three Rx chains and unregisters the receiver, so no callback touches the
        // views after they are gone.
        super.onDestroy();
        ImportPlaylistHelper.unsubscribe(this.timeoutSubscription);
        ImportPlaylistHelper.unsubscribe(this.importSubscription);
        ImportPlaylistHelper.unsubscribe(this.loadSubscription);
        BroadcastHelper.unregisterReceiver(this.importReceiver);
    }

    private void openCloudPlaylist(Intent intent) {
        // Builds the target page's arguments from the success broadcast's extras; with no extras
        // the method returns and nothing is opened.
        Bundle bundle = intent.getExtras();
        if(bundle == null) {
            return;
        }

        bundle.putLong("list_user_id", EnvironmentHelper.getUserId());
        bundle.putBoolean("from_discovery", false);
        bundle.putString("list_user_name", EnvironmentHelper.getUserName());
        // Copies the broadcast's "playlistId" extra into the key the target page reads; a missing
        // extra gives 0.
        bundle.putInt("playlist_id", bundle.getInt("playlistId"));
        bundle.putString("playlist_name", this.playlistName);
        bundle.putString("key_custom_identifier", "自建歌单");
        bundle.putString("list_user_pix_path", this.coverUrl);
        // These puts overwrite the earlier list_user_id and list_user_name: a user id of 0 becomes
        // -1, and the name becomes the nick name.
        bundle.putLong("list_user_id", EnvironmentHelper.getUserId() == 0L?-1L:EnvironmentHelper.getUserId());
        bundle.putString("list_user_name", EnvironmentHelper.getNickName());
        bundle.putInt("list_type", 0);
        // Setting 107 picks the host for the playlist page. 0 uses FavAndAssetMainFragment, 1, 2
        // and 3 use MainFragmentContainer, and any other value opens nothing.
        int type = EnvironmentSettings.getInstance().getInt(107, 0);
        if(type == 0) {
            this.startFragmentWithTarget(this.getDelegate().getFragmentByClass(FavAndAssetMainFragment.class), MyCloudMusicListFragment.class, bundle);
        } else if(type == 1) {
            this.startFragmentWithTarget(this.getDelegate().getFragmentByClass(MainFragmentContainer.class), MyCloudMusicListFragment.class, bundle);
        } else if(type == 3) {
            this.startFragmentWithTarget(this.getDelegate().getFragmentByClass(MainFragmentContainer.class), MyCloudMusicListFragment.class, bundle);
        } else if(type == 2) {
            this.startFragmentWithTarget(this.getDelegate().getFragmentByClass(MainFragmentContainer.class), MyCloudMusicListFragment.class, bundle);
        }

    }

    private void exitPage() {
        this.finish();
    }

    private void startTimeout() {
        // delay runs on RxJava's computation scheduler. After 20 seconds without a cancel, the
        // callback on the main thread shows the failure toast, closes the progress dialog and
        // re-enables import.
        this.timeoutSubscription = rx.Observable.just((Object) null).delay(20L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                ImportPlaylistResultFragment.this.showToast("导入失败，请检查网络后重试");
                ImportPlaylistResultFragment.this.dismissProgressDialog();
                ImportPlaylistResultFragment.this.setImportButtonEnabled(1);
            }
        });
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Click collection is isolated so an analytics failure never stops dispatchClick.
        try {
            DataCollector.getInstance().collectClick(view);
        } catch (Throwable ignored) {
        }

        this.dispatchClick(view);
    }

    /**
     * Holds the fragment weakly and acts only while it is still referenced and isAlive reports
     * true.
     */
    private static class ScrollListener extends RecyclerView.OnScrollListener {
        private WeakReference<ImportPlaylistResultFragment> fragmentRef;

        public ScrollListener(ImportPlaylistResultFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if(this.fragmentRef != null && this.fragmentRef.get() != null && this.fragmentRef.get().isAlive()) {
                // Any scroll state change resets the recycler edit mode through the fragment's
                // delegate.
                this.fragmentRef.get().getRecyclerEditModeDelegate().resetEditMode();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if(this.fragmentRef != null && this.fragmentRef.get() != null && this.fragmentRef.get().isAlive()) {
                LinearLayoutManager lm = ((KGRecyclerView) recyclerView).getLinearLayoutManager();

                lm.findFirstVisibleItemPosition();
                lm.findLastVisibleItemPosition();
            }

        }
    }

    /**
     * Holds the fragment weakly. It ignores broadcasts after the fragment is collected, and only
     * the add-success action is forwarded to onImportSucceeded.
     */
    private static class ImportReceiver extends BroadcastReceiver {
        private WeakReference<ImportPlaylistResultFragment> fragmentRef;

        public ImportReceiver(ImportPlaylistResultFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(this.fragmentRef.get() != null) {
                if("com.zaltatro.android.add_net_fav_success".equals(action)) {
                    this.fragmentRef.get().onImportSucceeded(intent);
                }

            }
        }
    }
}
