/*
 * Drives a dialog where the user picks playlist theme tags from a three-column grid and then
 * confirms or skips. Tag clicks from TagAdapter come back through updateTagSelection, which keeps
 * selectedTagMap (tags grouped by classify, at most 3 per group) and selectedTagNames in step,
 * then refreshes the tips text, the confirm button and the clicked chip. To show tags chosen
 * earlier, call setSelectedTagNames before setTags, because setTags replays those names against
 * the loaded tags. Confirming posts an AddMusicEvent on the EventBus and dismisses. dismiss clears
 * all selection state, so each showing starts empty.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.kuqun.util.ToastUtil;
import com.zaltatro.android.ugc.tag.event.TagBean;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.widget.button.KGCommonButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddToPlaylistTagDialog extends KGDialog implements View.OnClickListener {

    private Context               context;
    private RecyclerView          recyclerView;
    private TagAdapter            adapter;
    private View                  contentView;
    /**
     * Keyed by TagBean.getClassify(); a key stays only while its list is non-empty, so size() is
     * the number of classifies that have at least one chosen tag.
     */
    private HashMap<String, ArrayList<TagBean>> selectedTagMap;
    private KGCommonButton confirmButton;
    private KGTransTextView       skipView;
    private View                  loadingView;
    private TextView              tipsText;
    /**
     * Filled by setSelectedTagNames or by manual picks, separately from selectedTagMap; its size
     * is the count shown in the tips text.
     */
    private ArrayList<String>     selectedTagNames; // 已选择的标签名
    /**
     * When true, confirm is enabled even with no tag chosen; read by refreshButtonState.
     */
    private boolean smartRecommendEnabled; //是否开启智能推荐

    public AddToPlaylistTagDialog(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.b2, null);
        loadingView = contentView.findViewById(R.id.c5t);
        setTitleVisible(false);
        initDialogStyle();
        selectedTagMap = new HashMap<>();
        selectedTagNames = new ArrayList<>();
        adapter = new TagAdapter();
        recyclerView = (RecyclerView) contentView.findViewById(R.id.ept);

        // Category headings take all 3 spans, so each heading starts its own row and the tags
        // under it fill the rows below, three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 分类标题占满一行
                return adapter.getTagAt(position).isTitle ? 3 : 1;
            }
        });
        tipsText = (TextView) contentView.findViewById(com.zaltatro.common.R.id.tv_tips);
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText("请选择你的歌单主题");
        confirmButton = (KGCommonButton) contentView.findViewById(R.id.eps);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);

        skipView = (KGTransTextView) contentView.findViewById(R.id.kf);
        skipView.setOnClickListener(this);
        skipView.setBackground(createButtonBackground());

        skipView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                          RecyclerView.State state) {
                // Every cell gets 5dp left and right and 15dp below; only the first adapter
                // position gets a 5dp top gap.
                int position = parent.getChildAdapterPosition(view);
                outRect.left = DisplayUtils.dip2px(5);
                outRect.right = DisplayUtils.dip2px(5);
                outRect.bottom = DisplayUtils.dip2px(15);
                outRect.top = position == 0 ? DisplayUtils.dip2px(5) : 0;
            }
        });
        // Null tags are dropped here; every real click goes through updateTagSelection with
        // isManual true, so the per-classify cap can show its toast.
        adapter.setOnTagClickListener(new TagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(TagBean tag, boolean isSelect) {
                if (tag == null) {
                    return;
                }
                updateTagSelection(tag, isSelect, true);
            }
        });

        recyclerView.setAdapter(adapter);
        showDialogContent(contentView);

        // Read after showDialogContent, which places contentView in its parent, and cast to
        // FrameLayout params; the height is two thirds of the screen, e.g. 1280 px on a 1920 px
        // screen.
        FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        pl.height = DisplayUtils.getScreenHeight(context) * 2 / 3;
        contentView.setLayoutParams(pl);

        // Stays visible until setTags hides it.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the tags into the adapter, then replays selectedTagNames with isManual false, so
     * names are neither added nor removed and no toast is shown; each tag is marked selected only
     * if its name is listed, still limited to 3 per classify.
     */
    public void setTags(List<TagBean> tags) {
        adapter.setTags(tags);
        refreshButtonState();
        if (selectedTagNames != null && selectedTagNames.size() > 0) {
            // 标签数据加载完成后，展示已经选择的标签
            for (TagBean tag: tags) {
                updateTagSelection(tag, selectedTagNames.contains(tag.getName()), false);
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Updates selectedTagMap for one tag, records manual picks in selectedTagNames, then refreshes
     * the button, the tips text and the tag's chip.
     */
    private void updateTagSelection(TagBean tag, boolean isSelect, boolean isManual) {
        // Nothing changes while the grid is not visible.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }

        tag.getId();
        String classify = tag.getClassify();
        ArrayList<TagBean> tagBeans = selectedTagMap.get(classify);

        if (isSelect) {
            // A fourth pick in one classify is refused. Only manual clicks get the toast, and the
            // chip stays unselected because updateTagState is never reached.
            if (tagBeans != null && tagBeans.size() >= 3) {
                if (isManual) {
                    ToastUtil.showToast("每个分类最多可选3个标签");
                }
                return;
            }
            if (tagBeans == null) {
                tagBeans = new ArrayList<>(3);
            }

            if (isManual && !selectedTagNames.contains(tag.getName())) {
                selectedTagNames.add(tag.getName());
            }

            // Prevents the same tag from entering its group twice when it is selected again.
            if (!tagBeans.contains(tag)) {
                tagBeans.add(tag);
            }
        } else {
            if (tagBeans != null) {
                tagBeans.remove(tag);
                if (isManual) {
                    selectedTagNames.remove(tag.getName());
                }
            }
        }

        // Keeps the rule that selectedTagMap holds no empty lists; when the last tag of a classify
        // is removed, the key is dropped, so the map can become empty and the tips text goes back
        // to the prompt.
        if (tagBeans != null) {
            if (tagBeans.size() == 0) {
                selectedTagMap.remove(classify);
            } else {
                selectedTagMap.put(classify, tagBeans);
            }
        }

        if (KGLog.DEBUG) {
            KGLog.d("zhpu_tag", "handle :" + tag.getName() + ", select: " + isSelect + ", valid:true");
        }

        refreshButtonState();

        // The chip follows the requested state only after the map has accepted it.
        adapter.updateTagState(tag.getName(), isSelect);
    }

    public void showDialog() {
        super.show();
    }

    public Drawable createButtonBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.n5), SkinManager2.getInstance().getColor(SkinColorType.LINE));
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.ne));
        drawable.setColor(0x00000000);
        return drawable;
    }

    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.eps:
                // With at least one tag chosen, the event is built with 2 as its first argument;
                // with none (smart recommend enabled), it is built with 1. Both pass the same map
                // and name list.
                if (selectedTagMap.size() != 0) {
                    // When offline, this returns without posting or dismissing, so the dialog
                    // stays open with its selection.
                    if (!DisplayUtils.isNetworkAvailable(context)) {
                        return;
                    }
                    EventBus.getDefault().post(new AddMusicEvent(2, selectedTagMap, selectedTagNames));
                } else {
                    //默认推荐
                    EventBus.getDefault().post(new AddMusicEvent(1, selectedTagMap, selectedTagNames));
                }
                dismiss();
                break;
            case R.id.kf:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the window closes and resets the chips, the map and the names, so a later setTags
     * shows no preselection unless setSelectedTagNames is called again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        adapter.clearSelection();
        selectedTagMap.clear();
        selectedTagNames.clear();
    }

    // 设置已选择的标签
    public void setSelectedTagNames(ArrayList<String> names) {
        // Copies into the dialog's own list instead of keeping the caller's; the debug log prints
        // both identity hashes to show they are different lists.
        selectedTagNames.clear();
        selectedTagNames.addAll(names);
        if (KGLog.DEBUG) {
            KGLog.d("zhpu_tag", "this:" + System.identityHashCode(selectedTagNames) + "," + System.identityHashCode(names));
        }
    }

    /**
     * Only enabling changes the text and the button at once; disabling just stores the flag, which
     * takes effect at the next refreshButtonState.
     */
    public void setSmartRecommend(boolean isEnabled) {
        smartRecommendEnabled = isEnabled;
        if (isEnabled) {
            tipsText.setText("未选主题时将根据歌单名为你智能推荐");
            confirmButton.setEnabled(true);
        }
    }

    /**
     * No tag and smart recommend off gives a disabled button and the prompt. Tags chosen gives the
     * formatted label with selectedTagNames.size(), e.g. 2 names gives a count of 2. No tag but
     * smart recommend on gives the smart-recommend hint with the button enabled.
     */
    public void refreshButtonState() {
        if (selectedTagMap.size() == 0 && !smartRecommendEnabled) {
            confirmButton.setEnabled(false);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText("请选择你的歌单主题");
        } else {
            if (selectedTagMap.size() > 0) {
                tipsText.setText(context.getString(com.zaltatro.common.R.string.kg_add_music_rec_label3, selectedTagNames.size()));
            } else {
                tipsText.setText("未选主题时将根据歌单名为你智能推荐");
            }
            tipsText.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Click tracking sits in its own try/catch so a tracking failure never stops handleClick.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {}
        handleClick(v);
    }

    /**
     * Opens through showDialog, then records the show event; tracking errors are swallowed.
     */
    @Override
    public void show() {
        showDialog();
        try {
            DataCollector.getInstance().trackDialogShow(this);
        } catch (Throwable e) {}
    }
}
