/*
 * Shows up to three radio programs of a user who has the program-creator flag, with a header
 * showing the total count and a more button that opens the full list. Loading has two stages.
 * loadTalentInfo asks the server whether the user has that flag and, if so, which singer id owns
 * the programs. loadSingerPrograms then fetches the first page, showing the signed-in user's
 * cached copy first and refreshing that cache afterwards. renderPrograms binds results into fixed
 * row views and tells a SectionVisibilityListener whether the section is shown. singerId and the
 * base class's hasContent flag are shared across these calls, and onGuestInfoChanged starts them.
 */
package com.zaltatro.android.userCenter.guesthead;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.audiobook.minebook.MineBookFragment;
import com.zaltatro.android.audiobook.util.AudioBookUtils;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.audiobook.widget.ProgramTagTextView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.userCenter.newest.protocol.UserTalentProtocol;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.event.task.TraceTask;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.userCenter.wid.SkinGuestHeadTextView;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.netmusic.bills.entity.SingerProgram;
import com.zaltatro.framework.netmusic.bills.protocol.ProgramResponse;
import com.zaltatro.framework.netmusic.bills.protocol.SingerProgramProtocol;
import com.zaltatro.framework.netmusic.bills.protocol.SingerProgramProtocol.ProgramResult;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GuestProgramCard extends GuestHeadBase implements View.OnClickListener {

    /**
     * Number of rows the card shows; renderPrograms uses a literal 3 for the same limit, and the
     * layout's container must have at least that many children.
     */
    private final int maxItems = 3;

    private View sectionView;
    private SkinGuestHeadTextView headerCountText;
    /**
     * Filled once from the container's children in bindViews and reused for every render.
     */
    private List<View> itemViews = new ArrayList<>(maxItems);

    private SectionVisibilityListener listener;
    private View moreButton;

    /**
     * Zero means not yet known; once loadTalentInfo finds a positive id, later refreshes skip the
     * talent lookup.
     */
    private int singerId = 0;

    public GuestProgramCard(Context context, long guestId) {
        super(context, R.layout.b3e, guestId);
        sectionView = rootView.getChildAt(0);
        headerCountText = (SkinGuestHeadTextView) rootView.findViewById(R.id.in3);
        bindViews(rootView);
    }

    private void bindViews(View parent) {

        ViewGroup programContainer = (ViewGroup) parent.findViewById(R.id.in5);
        for (int i = 0; i < programContainer.getChildCount(); i++) {
            itemViews.add(programContainer.getChildAt(i));
        }

        moreButton = rootView.findViewById(R.id.in4);

        moreButton.setOnClickListener(this);
    }

    public void setListener(SectionVisibilityListener listener) {
        this.listener = listener;
    }

    private void loadTalentInfo() {
        // A failed request does nothing, so the section keeps whatever it showed before.
        UserTalentProtocol.getTalentInfo(guestUserId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String body = new String(response.body().bytes());
                    JSONObject root = new JSONObject(body);
                    int status = root.getInt("status");
                    // Only status 1 is parsed further; any other status, or an exception while
                    // reading the body, leaves the section untouched.
                    if (status == 1) {
                        JSONObject data = root.getJSONObject("data");
                        if (data != null) {
                            int kq_talent = data.optInt("kq_talent");

                            // The creator flag is bit 64 of kq_talent, and the matching detail
                            // entry is keyed by the same number written as a string.
                            if (isKqTalent(kq_talent)) {
                                JSONObject detail = data.optJSONObject("detail");
                                if (detail != null) {
                                    JSONObject programInfo = detail.optJSONObject("64");
                                    if (programInfo != null) {
                                        singerId = programInfo.optInt("singerid", 0);
                                        // Program loading is skipped once the card has been
                                        // released, since this response may arrive after that.
                                        if (singerId > 0 && !isReleased()) {
                                            loadSingerPrograms();
                                        }
                                    }

                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * Goes straight to the programs once the singer id is known; otherwise it resolves the id
     * first through the talent lookup.
     */
    private void refreshSection() {
        if (singerId > 0) {
            loadSingerPrograms();
        } else {
            loadTalentInfo();
        }
    }

    // 拉取电台节目
    private void loadSingerPrograms() {
        // Guards calls that arrive before a creator id has been found.
        if (singerId <= 0) return;

        // The signed-in user sees the cached list at once while the network request below is in
        // flight.
        if (guestUserId == EnvironmentHelper.getUserId()) {
            loadProgramsFromCache(guestUserId);
        }

        Subscription load = rx.Observable.just(singerId).subscribeOn(Schedulers.io())
                .map(new Func1<Integer, ProgramResult>() {
                    @Override
                    public ProgramResult call(Integer singerId) {
                        ProgramResult result = null;
                        try {
                            // first page only
                            result = SingerProgramProtocol.requestPrograms(singerId, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A request exception leaves the result null, which renderPrograms treats
                        // as a failure.
                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProgramResult>() {
                    @Override
                    public void call(ProgramResult programs) {
                        renderPrograms(programs);
                        // The cache is overwritten only with a non-empty list for the signed-in
                        // user, so an empty or failed reply keeps the earlier cache.
                        if (programs != null && ListUtil.isNotEmpty(programs.programs) && EnvironmentHelper.getUserId() == guestUserId) {
                            writeCache("UserCenterProgram", EnvironmentHelper.getUserId() + "", programs.json);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stream errors are rendered as a failure, which hides the section only if
                        // nothing has been shown yet.
                        renderPrograms(null);
                    }
                });
        subscriptions.add(load);
    }

    public void loadProgramsFromCache(long guestId) {
        Subscription load = rx.Observable.just(guestId).subscribeOn(Schedulers.io()).map(new Func1<Long, ProgramResult>() {
            @Override
            public ProgramResult call(Long userId) {
                // For other users, or when the cache is empty, the unfilled result is passed on,
                // and renderPrograms decides from its success and programs fields.
                ProgramResult cached = new ProgramResult();
                if (EnvironmentHelper.getUserId() == userId) {
                    String json = readCache("UserCenterProgram", guestId + "");
                    if (!TextUtils.isEmpty(json)) {
                        ProgramResponse.Parser.parse(json, cached);
                    }
                }
                return cached;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ProgramResult>() {
            @Override
            public void call(ProgramResult result) {
                renderPrograms(result);
            }
        });
        subscriptions.add(load);
    }

    private void renderPrograms(ProgramResult result) {

        if (result == null || !result.success || result.programs == null) {
            // Once the section has shown programs, a later failure, such as a network error after
            // a cache hit, leaves them in place.
            if (hasContent) return;
            sectionView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onDisplayChanged(true);
            }
            return;
        }
        if (ListUtil.isNotEmpty(result.programs)) {
            if (listener != null) {
                listener.onDisplayChanged(false);
            }
            hasContent = true;
            sectionView.setVisibility(View.VISIBLE);
            headerCountText.setNum(result.total);

            // The more button appears only when there are more programs than rows: a total of 5
            // shows it and a total of 3 hides it.
            if (result.total > 3) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }

            int size = result.programs.size();
            // One past the index of the last row with data; 2 programs give 2, so rows 0 and 1 are
            // bound, row 2 is hidden and row 1 hides its trailing view.
            int dataIndex = Math.min(size, 3);
            for (int i = 0; i < 3; i++) {
                if (i < size) {
                    bindProgramItem(result.programs.get(i), itemViews.get(i));
                } else {
                    bindProgramItem(null, itemViews.get(i));
                }

                // the last shown item hides its trailing view
                if (i == (dataIndex - 1)) {
                    // The holder exists here because bindProgramItem has just created or reused it
                    // for this row, which had data.
                    SingerProgramHolder holder = (SingerProgramHolder) itemViews.get(i)
                            .getTag(R.id.in5);
                    holder.moreView.setVisibility(View.GONE);
                }
            }

            StatisticsReporter.report(EasyTraceEvents.USER_CENTER_PROGRAM_SHOW);
        } else {
            if (hasContent) return;
            sectionView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onDisplayChanged(true);
            }
        }
    }

    private void bindProgramItem(final SingerProgram program, View itemView) {

        if (program == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        final SingerProgramHolder holder;

        // The holder is cached on the view under a tag key, so the child lookups run only on the
        // first bind.
        if (itemView.getTag(R.id.in5) == null) {
            holder = new SingerProgramHolder(itemView);
            itemView.setTag(R.id.in5, holder);
        } else {
            holder = (SingerProgramHolder) itemView.getTag(R.id.in5);
        }

        // This is reset to visible because an earlier render may have hidden it when this row was
        // the last one shown.
        holder.moreView.setVisibility(View.VISIBLE);
        holder.title.setText(program.getName());

        String coverUrl = program.getImageUrl();
        // A missing URL becomes an empty string; any other URL is rewritten to a sized image URL
        // before Glide loads it with the placeholder.
        if (coverUrl == null) {
            coverUrl = "";
        } else {
            coverUrl = DisplayUtils.getSizedImageUrl(KGCommonApplication.getContext(), coverUrl, 3, false);
        }

        Glide.with(fragment).load(coverUrl).placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon).into(holder.cover);

        holder.popularityText.setText(AudioBookUtils.formatCount(program.getPopularity()) + "人气");
        holder.programCountText.setVisibility(View.VISIBLE);
        String countStr = program.getProgramCount() + "个节目";
        holder.programCountText.setText(countStr);

        // The listener is replaced on each bind, so a click opens the program this row currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // click tracking must not break the click
                }
                openProgramDetail(program);
            }
        });
    }

    public void onGuestInfoChanged(GuestUserInfoEntity info) {
        // Any non-null profile update restarts the section load; the entity's fields are not read.
        if (info != null) {
            refreshSection();
        }
    }

    public void handleMoreClick(View v) {
        if (v.getId() == R.id.in4) {
            openSingerBook();
        }
    }

    private void openSingerBook() {
        // Each check can stop the jump: fee interception first, then no network with a toast, then
        // offline mode with a dialog.
        if (MusicFeeUtils.shouldInterceptJump()) {
            return;
        }
        if (!DisplayUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showToast(R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(fragment.getContext());
            return;
        }

        Bundle bundle = new Bundle();
        // The singer id found by loadTalentInfo is passed so the opened list shows that creator's
        // programs.
        bundle.putLong("key_singer_id", singerId);
        fragment.startFragment(MineBookFragment.class, bundle);
        StatisticsReporter.report(EasyTraceEvents.USER_CENTER_PROGRAM_MORE_CLICK);
    }

    // 进入电台节目详情
    private void openProgramDetail(SingerProgram program) {
        // This uses the same fee and network checks as openSingerBook but not the offline-mode
        // check, and afterwards reports the click with the program id and the statistics path.
        if (MusicFeeUtils.shouldInterceptJump()) {
            return;
        }
        if (!DisplayUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showToast(R.string.bx5);
            return;
        }
        if (program != null) {
            AudiobookNavigator.openProgram(fragment, program, true);
        }

        StatisticsReporter.reportTask(new TraceTask(KGCommonApplication.getContext(),
                EasyTraceEvents.USER_CENTER_PROGRAM_CLICK)
                .setIvar1(String.valueOf(program.getId()))
                .setFo(getStatisticsPath()));
    }

    /**
     * Fixed path sent as the source of program click statistics.
     */
    private String getStatisticsPath() {
        return "/个人中心/资料/电台节目";
    }

    @Override
    public void onClick(View v) {
        // Tracking errors are swallowed so the click still reaches handleMoreClick, which acts
        // only on the more button's id.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
            // click tracking must not break the click
        }
        handleMoreClick(v);
    }

    public interface SectionVisibilityListener {
        void onDisplayChanged(boolean hidden);
    }

    /**
     * A bit test on 64: 65 & 64 = 64 gives true, and 32 gives false.
     */
    public boolean isKqTalent(int kq_talent) {
        return (kq_talent & 64) == 64;
    }

    /**
     * Child views of one program row, looked up once per row and stored on the row's tag.
     */
    private static class SingerProgramHolder {
        private ImageView cover;
        private TextView title;
        private TextView subtitle;
        private TextView popularityText;
        private TextView programCountText;
        private ProgramTagTextView tagView;
        private View moreView;

        public SingerProgramHolder(View parent) {
            cover = (ImageView) parent.findViewById(R.id.ggj);
            title = (TextView) parent.findViewById(R.id.ggp);
            subtitle = (TextView) parent.findViewById(R.id.i3g);
            popularityText = (TextView) parent.findViewById(R.id.ggq);
            programCountText = (TextView) parent.findViewById(R.id.eq6);
            tagView = (ProgramTagTextView) parent.findViewById(R.id.epy);
            // The tag view is hidden when the holder is made, and nothing in this class shows it
            // again.
            tagView.setVisibility(View.GONE);
            moreView = parent.findViewById(R.id.inh);
        }
    }
}
