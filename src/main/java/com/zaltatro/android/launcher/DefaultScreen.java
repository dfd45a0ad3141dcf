/*
 * Defines a launcher's default shortcuts and keeps a stored layout in line with them.
 * getShortcutItem maps a numeric id to its title, icon and background resources, gradient colours
 * and stat key. buildDefaultShortcutList lays out a fixed id list as ShortcutInfo objects in two
 * containers: -100 as a single row and -101 as a two-row grid. updateDefaultScreen and
 * reorganizeHotSeats change the caller's item list and id map in place and write positions through
 * ItemDbWriter. The public static ID fields and the index/cell conversions built on GRID_COLUMNS
 * are shared by all of these steps.
 */
package com.zaltatro.android.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.zaltatro.android.child.R;
import com.zaltatro.android.kuqun.KuqunUtils;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.common.KugouUtil;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DateUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DefaultScreen {

    /**
     * 是否打开 每日推荐开关
     */
    public static boolean isRecommendEnabled() {
        // Because && binds tighter than ||, this reads as isRecommendDay() || (checkFlag(4) &&
        // isEnabled()), so a recommend day returns true whatever the skin flag and
        // DailyBillsManager say.
        return DateUtils2.isRecommendDay() || SkinManager.getInstance().checkFlag(4) && DailyBillsManager.getInstance().isEnabled();
    }
    /**
     * Supplies KUQUN_ID, which is 14 unless some code reassigns the public static field.
     */
    public static class KuqunIdProvider implements ItemIdProvider {
        @Override
        public int getKuqunId() {
            return KUQUN_ID;
        }
    }

    /**
     * Describes how one shortcut is drawn: its title, icon and background resource ids, stat key,
     * optional file-based icon paths and gradient colours.
     */
    public static class ShortcutItem {
        String title;
        int iconResId;
        int backgroundResId;
        String statKey;
        IconPaths iconPaths;
        /**
         * Filled by the first loadIcon call that decodes a bitmap; once set, later calls return it
         * and ignore new params.
         */
        private Drawable cachedIcon;
        boolean useDefaultColors = true;
        GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.BL_TR;
        int colorStart;
        int colorEnd;
        /**
         * These two skin colours are filled only when useDefaultColors is false and stay 0
         * otherwise.
         */
        int skinWidgetColor;
        int skinAlphaColor;

        /**
         * Candidate icon sources. A non-empty resourcePath always wins; otherwise IconLoadParams
         * picks exactly one of the other three.
         */
        private static class IconPaths {
            String resourcePath;
            String primaryPath;
            String alternatePath;
            String fallbackPath;
        }

        public ShortcutItem(String title, int iconResId, int colorStart, int colorEnd, boolean useDefaultColors, int backgroundResId, String statKey, IconPaths iconPaths) {
            this.title = title;
            this.iconResId = iconResId;
            this.backgroundResId = backgroundResId;
            this.statKey = statKey;
            this.iconPaths = iconPaths;
            this.useDefaultColors = useDefaultColors;

            // With default colours, both gradient ends become the same white resource id and the
            // colours passed in are discarded. Note that colorStart and colorEnd then hold a
            // resource id, not an ARGB value.
            if (useDefaultColors) {
                this.colorEnd = com.zaltatro.task.sdk.R.color.white;
                this.colorStart = com.zaltatro.task.sdk.R.color.white;
            } else {
                this.colorStart = colorStart;
                this.colorEnd = colorEnd;
                this.skinWidgetColor = SkinManager.getInstance().getColor(SkinColorType.COMMON_WIDGET);
                // Opaque white is passed with an alpha factor of 0.1, giving a faint overlay
                // colour that does not depend on the skin.
                this.skinAlphaColor = SkinColorUtils.applyAlpha(0xFFFFFFFF, 0.1f);
            }
        }

        /**
         * Always uses default colours and no icon paths, so the colorStart and colorEnd arguments
         * are overwritten by the white resource.
         */
        public ShortcutItem(String title, int iconResId, int colorStart, int colorEnd, int backgroundResId, String statKey) {
            this(title, iconResId, colorStart, colorEnd, true, backgroundResId, statKey, null);
        }

        /**
         * Returns the cached drawable when there is one. Otherwise it decodes a bitmap from
         * iconPaths and caches it. It returns null when iconPaths is null, when no usable path
         * exists, or when decoding fails.
         */
        public Drawable loadIcon(Context context, IconLoadHelper.IconLoadParams params) {
            if (cachedIcon != null) {
                return cachedIcon;
            }

            if (iconPaths != null) {
                try {
                    Bitmap bmp = null;
                    // The resource path needs no existence check and bypasses params, so the flags
                    // in IconLoadParams matter only when it is empty.
                    if (!TextUtils.isEmpty(iconPaths.resourcePath)) {
                        bmp = DisplayUtils.loadBitmap(iconPaths.resourcePath);
                    } else {
                        String path = null;
                        // Only one flag is honoured, in order: primary, then alternate, then
                        // fallback. If usePrimaryPath is set but that file is missing, path stays
                        // null and the other paths are not tried.
                        if (params.usePrimaryPath) {
                            if (!TextUtils.isEmpty(iconPaths.primaryPath) && new File(iconPaths.primaryPath).exists()) {
                                path = iconPaths.primaryPath;
                            }
                        } else if (params.useAlternatePath) {
                            if (!TextUtils.isEmpty(iconPaths.alternatePath) && new File(iconPaths.alternatePath).exists()) {
                                path = iconPaths.alternatePath;
                            }
                        } else {
                            if (!TextUtils.isEmpty(iconPaths.fallbackPath) && new File(iconPaths.fallbackPath).exists()) {
                                path = iconPaths.fallbackPath;
                            }
                        }

                        if (!TextUtils.isEmpty(path)) {
                            bmp = BitmapCropUtils.decodeFile(path);
                        }
                    }

                    // A null bitmap leaves cachedIcon null, so the next call tries the files again
                    // instead of caching the failure.
                    if (bmp != null) {
                        cachedIcon = new BitmapDrawable(context.getResources(), bmp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return cachedIcon;
        }
    }

    /**
     * Compares id against each constant in turn and returns the first match. Because the ID fields
     * are mutable and some come from KugouUtil, two fields holding the same value would make the
     * earlier branch win. Any id that matches nothing gets the "未知" item.
     */
    public static ShortcutItem getShortcutItem(int id) {
        if (id == DefaultScreen.YUEKU_ID) {
            return new ShortcutItem("乐库", R.drawable.ef8, R.color.qu, R.color.qv, R.drawable.ef9,
                    "launcher_icon_yueku");
        } else if (id == DefaultScreen.GEDAN_ID) {
            return new ShortcutItem("歌单", R.drawable.eef, R.color.pv, R.color.pw, R.drawable.eeg,
                    "launcher_icon_gedan");
        } else if (id == DefaultScreen.DIANTAI_ID) {
            return new ShortcutItem("电台", R.drawable.ee7, R.color.pl, R.color.pm, R.drawable.ee8,
                    "launcher_icon_diantai");
        } else if (id == DefaultScreen.CAINIXIHUAN_ID) {
            return new ShortcutItem("猜你喜欢", R.drawable.ee1, R.color.pf, R.color.pg, R.drawable.ee2,
                    "launcher_icon_cainixihuan");
        } else if (id == DefaultScreen.MEIRITUIJIAN_ID) {
            if (isRecommendEnabled()) {
                return new ShortcutItem("每日推荐", R.drawable.ees, R.color.q7, R.color.q8, R.drawable.ees, "launcher_icon_meirituijian");
            } else {
                return new ShortcutItem("每日推荐", R.drawable.ees, R.color.q7, R.color.q8, R.drawable.ees, "launcher_icon_meirituijian");
            }
        } else if (id == DefaultScreen.GENGDUO_ID) {
            // The only entry built with useDefaultColors false. It therefore keeps its own
            // gradient colours and reads the skin widget colour at creation time.
            return new ShortcutItem("更多", R.drawable.eeh, R.color.py, R.color.px, false, R.drawable.eei,
                    "launcher_icon_gengduo", null);
        } else if (id == DefaultScreen.YINYUEQUAN_ID) {
            return new ShortcutItem("音乐圈", R.drawable.ef5, R.color.qq, R.color.qr, R.drawable.ef5, "launcher_icon_yinyuequan");
        } else if (id == DefaultScreen.PAIHANGBANG_ID) {
            return new ShortcutItem("排行榜", R.drawable.eeu, R.color.qa, R.color.qb, R.drawable.eev, "launcher_icon_paihangbang");
        } else if (id == DefaultScreen.MV_ID) {
            return new ShortcutItem("视频", R.drawable.eet, R.color.q9, R.color.q_, R.drawable.eet, "launcher_icon_mv");
        } else if (id == DefaultScreen.FENLEI_ID) {
            return new ShortcutItem("分类", R.drawable.eea, R.color.pp, R.color.pq, R.drawable.eeb, "launcher_icon_fenlei");
        } else if (id == DefaultScreen.CHANGPIANDIAN_ID) {
            return new ShortcutItem("唱片店", R.drawable.ee3, R.color.ph, R.color.pi, R.drawable.ee4, "launcher_icon_changpiandian");
        } else if (id == DefaultScreen.GESHOU_ID) {
            return new ShortcutItem("歌手", R.drawable.eej, R.color.pz, R.color.q0, R.drawable.eek, "launcher_icon_geshou");
        } else if (id == DefaultScreen.TINGGESHIQU_ID) {
            return new ShortcutItem("听歌识曲", R.drawable.ef3, R.color.qk, R.color.ql, R.drawable.ef3, "launcher_icon_tinggeshiqu");
        } else if (id == DefaultScreen.KUQUN_ID) {
            // The title is looked up each time this is called, so it follows whatever KuqunUtils
            // currently returns rather than a fixed string.
            String title = KuqunUtils.getKuqunName();

            return new ShortcutItem(title, R.drawable.eeo, R.color.q3, R.color.q4, R.drawable.eep, "launcher_icon_kuqun");
        } else if (id == DefaultScreen.JIAOYOU_ID) {
            return new ShortcutItem("音乐交友", R.drawable.een, R.color.qo, R.color.qp, R.drawable.een, "launcher_icon_jiaoyou");
        } else if (id == DefaultScreen.REDPACKET_ID) {
            return new ShortcutItem("红包", R.drawable.eew, R.color.qc, R.color.qd, R.drawable.eew, "launcher_icon_redpacket");
        } else if (id == DefaultScreen.TINGSHU_ID) {
            return new ShortcutItem("听书", R.drawable.ef4, R.color.qm, R.color.qn, R.drawable.ef4, "launcher_icon_tingshu");
        } else if (id == DefaultScreen.RINGTONE_ID) {
            return new ShortcutItem("铃声彩铃", R.drawable.eex, R.color.qe, R.color.qf, R.drawable.eey, "launcher_icon_ringtone");
        } else if (id == DefaultScreen.MEET_BY_ACCIDENT_ID) {
            return new ShortcutItem("偶遇", R.drawable.eeq, R.color.q5, R.color.q6, R.drawable.eer, "launcher_icon_meet_by_accident");
        } else if (id == DefaultScreen.CHILDZONE_ID) {
            return new ShortcutItem("儿童专区", R.drawable.ee5, R.color.pj, R.color.pk, R.drawable.ee6, "launcher_icon_childzone");
        } else if (id == DefaultScreen.HAPPY_RHYTHM_ID) {
            return new ShortcutItem("欢乐节奏", R.drawable.eel, R.color.q1, R.color.q2, R.drawable.eem, "launcher_icon_happy_rhythm");
        } else if (id == DefaultScreen.FIRST_CONCERT_ID) {
        	return new ShortcutItem("首唱会", R.drawable.eec, R.color.pr, R.color.ps, R.drawable.eed, "launcher_icon_first_concert");
        } else if (id == DefaultScreen.SNAP_CHAT_ID) {
            return new ShortcutItem("音乐速配", R.drawable.ef1, R.color.qi, R.color.qj, R.drawable.ef2, "launcher_icon_snap_chat");
        } else if (id == KugouUtil.ID_GAME) {
        	return new ShortcutItem("小游戏", R.drawable.cm8, R.color.pt, R.color.pu, R.drawable.eee, "launcher_icon_game");
        } else if (id == DefaultScreen.RUNNING_ID) {
            return new ShortcutItem("跑步听歌", R.drawable.eez, R.color.qg, R.color.qh, R.drawable.ef0, "launcher_icon_running");
        } else if (id == DefaultScreen.TRANSPARENT_ID) {
            return new ShortcutItem("", R.drawable.aly, R.color.pj, R.color.pk, R.drawable.aly, "transparent");
        } else if (id == DefaultScreen.ZHUANQU_ID) {
            return new ShortcutItem("专区", R.drawable.ef_, R.color.pj, R.color.pk, R.drawable.ef_, "launcher_icon_zhuanqu");
        } else if (id == EXPLORE_ID) {
            return new ShortcutItem("探索", R.drawable.ee9, R.color.pn, R.color.po, R.drawable.ee_, "launcher_icon_explore");
        } else if (id == ALBUM_SQUARE_ID) {
            return new ShortcutItem("音乐影集", R.drawable.edz, R.color.pc, R.color.pb, R.drawable.ee0, "launcher_icon_album_square");
        } else if (id == YOUNG_ID) {
            return new ShortcutItem("酷狗概念版", R.drawable.ef6, R.color.qs, R.color.qt, R.drawable.ef7, "launcher_icon_young");
        } else if (id == BLIND_DATE_ID) {
            return new ShortcutItem("相亲", R.drawable.cm6, R.color.pd, R.color.pe, R.drawable.cm7, "launcher_icon_blind_date");
        } else if (id == DefaultScreen.ACG_ID) {
            return new ShortcutItem("ACG社区", R.drawable.edx, R.color.p_, R.color.pa, R.drawable.edy, "launcher_icon_acg");
        }
        // Unknown ids still get a non-null item, so callers never have to check for null.
        return new ShortcutItem("未知", R.drawable.clr, R.color.qo, R.color.qp, R.drawable.clr, "launcher2_icon_yueku");
    }

    /**
     * The list returned holds the five container -100 entries first, then the fifteen container
     * -101 entries, each in the order added below.
     */
    public static ArrayList<ShortcutInfo> buildDefaultShortcutList(Context context) {
        List<Integer> hotSeatList = new ArrayList<>();
        hotSeatList.add(DefaultScreen.YUEKU_ID);
        hotSeatList.add(DefaultScreen.CAINIXIHUAN_ID);
        hotSeatList.add(DefaultScreen.GEDAN_ID);
        hotSeatList.add(DefaultScreen.PAIHANGBANG_ID);
        hotSeatList.add(DefaultScreen.GENGDUO_ID);
        // With container -100, createShortcutInfos puts entry i at cell (i, 0), so these five fill
        // cells (0,0) through (4,0). That is as many as HOTSEAT_COUNT.
        ArrayList<ShortcutInfo> shortcutInfoHotSeatList = createShortcutInfos(context, hotSeatList, -100);

        List<Integer> screenIdList = new ArrayList<>();
        screenIdList.add(DefaultScreen.ALBUM_SQUARE_ID);
        screenIdList.add(DefaultScreen.EXPLORE_ID);
        screenIdList.add(DefaultScreen.BLIND_DATE_ID);
        screenIdList.add(KugouUtil.ID_GAME);
        screenIdList.add(DefaultScreen.MEET_BY_ACCIDENT_ID);
        screenIdList.add(DefaultScreen.CHANGPIANDIAN_ID);
        screenIdList.add(DefaultScreen.SNAP_CHAT_ID);
        screenIdList.add(DefaultScreen.FIRST_CONCERT_ID);
        screenIdList.add(DefaultScreen.KUQUN_ID);
        screenIdList.add(DefaultScreen.RINGTONE_ID);
        screenIdList.add(DefaultScreen.FENLEI_ID);
        screenIdList.add(DefaultScreen.GESHOU_ID);
        screenIdList.add(DefaultScreen.HAPPY_RHYTHM_ID);
        screenIdList.add(DefaultScreen.ACG_ID);
        screenIdList.add(DefaultScreen.CHILDZONE_ID);
        // With container -101, entries are placed by indexToCell. The fifteen ids take indices 0
        // to 14, from (0,0),(0,1),(1,0) up to (7,0).
        ArrayList<ShortcutInfo> shortcutInfoScreen0List = createShortcutInfos(context, screenIdList, -101);

        ArrayList<ShortcutInfo> defaultShortcuts = new ArrayList<>();
        if (shortcutInfoHotSeatList != null && !shortcutInfoHotSeatList.isEmpty())
            defaultShortcuts.addAll(shortcutInfoHotSeatList);
        if (shortcutInfoScreen0List != null && !shortcutInfoScreen0List.isEmpty())
            defaultShortcuts.addAll(shortcutInfoScreen0List);

        return defaultShortcuts;
    }

    /**
     * Builds one ShortcutInfo per id in list order. Its cell comes from the id's position in the
     * list, not from the id itself.
     */
    private static ArrayList<ShortcutInfo> createShortcutInfos(Context context, List<Integer> shortcutList, int container) {
        ArrayList<ShortcutInfo> shortcutInfoList = new ArrayList<ShortcutInfo>();

        for (int i = 0; i < shortcutList.size(); i++) {
            int shortcutID = shortcutList.get(i);
            int cellX, cellY;
            // Only -100 gets the single-row layout. Every other container value is treated as the
            // two-per-column grid.
            if (container == -100) {
                cellX = i;
                cellY = 0;
            } else {
                // Example: i = 5 gives 5 / 2 = 2 and 5 % 2 = 1, so cell (2,1).
                int[] ret = indexToCell(i);
                cellX = ret[0];
                cellY = ret[1];
            }
            if (KGLog.isDebug)
                KGLog.trace("DefaultScreen", "generateShortcutInfoList i: " + i + " cellX: " + cellX + " cellY: " + cellY);
            ShortcutInfo shortcutInfo = new ShortcutInfo(context, shortcutID, 0, cellX, cellY, container);
            shortcutInfoList.add(shortcutInfo);
        }

        return shortcutInfoList;
    }

    /**
     * Builds a fresh list on every call; nothing is cached between calls.
     */
    public static ArrayList<ShortcutInfo> getDefaultShortcutList(Context context) {
        return buildDefaultShortcutList(context);
    }

    /**
     * A raw Comparator that casts both arguments to ItemInfo, so it must only sort lists of
     * ItemInfo or its subtypes.
     */
    private static class ItemPositionComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByPosition((ItemInfo) lhs, (ItemInfo) rhs);
        }

        /**
         * Orders by linear index 2*cellX + cellY, so (0,1) comes before (1,0). Equal indices
         * return 0, and Collections.sort is stable, so such items keep their list order.
         */
        public int compareByPosition(ItemInfo lhs, ItemInfo rhs) {
            int lhsPos = cellToIndex(lhs.cellX, lhs.cellY);
            int rhsPos = cellToIndex(rhs.cellX, rhs.cellY);
            if (lhsPos > rhsPos) {
                return 1;
            } else if (lhsPos < rhsPos) {
                return -1;
            } else {
                return 0;
            }
        }

    }

    /**
     * 将旧的item与新的默认item对比，删除多余的、添加缺少的，并更新数据库
     */
    public static ArrayList<ShortcutInfo> updateDefaultScreen(Context context, ArrayList<ItemInfo> oldScreenItems, LongArrayMap<ItemInfo> localIdToItemMap) {
        // Fresh defaults are the target. Items whose ids are missing from them are deleted, and
        // default ids missing from the stored items are added. The caller's list and map are
        // rebuilt in place, and the fresh default list is returned rather than the merged one.
        ArrayList<ShortcutInfo> newDefaultScreenList = buildDefaultShortcutList(context);
        KGLog.info("launcher", "updateDateDefaultScreen newDefault screen:" + newDefaultScreenList.toString());
        KGLog.info("launcher", "updateDateDefaultScreen old screen:" + oldScreenItems.toString());
        ArrayList<ShortcutInfo> addEndItems = new ArrayList<>();
        ArrayList<ItemInfo> deleteItems = new ArrayList<>();
        ArrayList<ItemInfo> screen0Items = new ArrayList<>();
        ArrayList<ItemInfo> hotSeatItems = new ArrayList<>();
        //老的item按位置分屏
        for (ItemInfo oldScreenItem : oldScreenItems) {
            if (oldScreenItem.container == -100L) {
                screen0Items.add(oldScreenItem);
            } else if (oldScreenItem.container == -101L) {
                hotSeatItems.add(oldScreenItem);
            }
            //遍历新的item，获得需要删除的item
            boolean isInNew = false;
            // Matching is by id alone, regardless of container or cell, so an item that moved
            // containers counts as already present.
            for (ShortcutInfo shortcutInfo : newDefaultScreenList) {
                if (oldScreenItem.id == shortcutInfo.id) {
                    isInNew = true;
                    break;
                }
            }
            if (!isInNew) {
                deleteItems.add(oldScreenItem);
            }
        }
        //遍历新到item，存在不存在就加入到addEndItems
        for (ShortcutInfo newItem : newDefaultScreenList) {
            boolean isInOld = false;
            for (ItemInfo oldItem : oldScreenItems) {
                if (newItem.id == oldItem.id) {
                    isInOld = true;
                    break;
                }
            }
            if (!isInOld) {
                addEndItems.add(newItem);
            }
        }

        KGLog.info("launcher", "updateDateDefaultScreen newItems:" + addEndItems.toString() + " addEndItem: " + " deleteItem:" + deleteItems.toString());
        //准备开始添加新的item和删除老的item
        oldScreenItems.clear();
        localIdToItemMap.clear();
        // This copies container -100 items as they are now. Later removals from or additions to
        // screen0Items do not change oldScreenItems.
        oldScreenItems.addAll(screen0Items);
        //先加第一屏，存在删除第一屏的可能
        for (ItemInfo screen0Item : screen0Items) {
            localIdToItemMap.put(screen0Item.id, screen0Item);
        }
        //分屏处理删除需要删除的item
        boolean needSortHotSeat = false;
        // Deletions are handled per container. Container -100 deletions shift the -101 items at
        // once. Container -101 deletions only set a flag so the grid is renumbered once
        // afterwards.
        for (ItemInfo deleteItem : deleteItems) {
            //需要删除 先更新所在组件的位置
            //然后index更靠后的组件往前推
            int newCellX = deleteItem.cellX;
            int newCellY = deleteItem.cellY;

            // Deleting a container -100 item frees its cell. The hotSeatItems entry at (0,0) takes
            // that cell, the deleted item's rank and container -100, and moves to screenId 0.
            // Every other entry moves back one index in the two-per-column grid. With several such
            // deletions, the item shifted onto (0,0) by one pass is the one promoted by the next.
            if (deleteItem.container == -100L) {
                // The promoted item stays in hotSeatItems, so the write loop below saves it with
                // its new container -100 position.
                screen0Items.remove(deleteItem);
                for (ItemInfo item : hotSeatItems) {
                    if (item.cellX == 0 && item.cellY == 0) {
                        item.container = -100L;
                        item.cellX = newCellX;
                        item.cellY = newCellY;
                        item.screenId = 0;
                        item.rank = deleteItem.rank;
                        screen0Items.add(item);
                    } else {
                        // Example: -101 items at (0,1) and (1,0), indices 1 and 2, move to indices
                        // 0 and 1, which are (0,0) and (0,1).
                        int[] cell = indexToCell(cellToIndex(item.cellX, item.cellY) - 1);
                        item.cellX = cell[0];
                        item.cellY = cell[1];
                    }
                }
            } else if (deleteItem.container == -101L) {
                hotSeatItems.remove(deleteItem);
                needSortHotSeat = true;
            }
        }

        // Sorting by old position and then numbering by list order closes the gaps. For example,
        // items left at indices 0, 1 and 3 become (0,0), (0,1) and (1,0).
        if (needSortHotSeat) {
            //删除item后需要排序
            Collections.sort(hotSeatItems, new ItemPositionComparator());
            for (int i = 0; i < hotSeatItems.size(); i++) {
                int[] index = indexToCell(i);
                ItemInfo itemInfo = hotSeatItems.get(i);
                if (itemInfo != null) {
                    itemInfo.cellX = index[0];
                    itemInfo.cellY = index[1];
                    KGLog.info("launcher", "updateDateDefaultScreen hasRemove itemInfo: " + itemInfo.toString());
                }
            }
        }
        boolean needSort = false;
        int size = addEndItems.size();
        // Sorting the additions by position lets lower-index items be inserted first, so each
        // later insert lands relative to the ones already placed.
        if (size > 0) {
            needSort = true;
            Collections.sort(addEndItems, new ItemPositionComparator());
        }

        //添加需要添加的item
        if (needSort) {

            //当增加的时候，第一志必须按按顺序，index不能大于size
            Collections.sort(hotSeatItems, new ItemPositionComparator());
            for (int i = 0; i < size; i++) {//检查新增的item
                ItemInfo newItem = addEndItems.get(i);
                // Only container -101 additions are placed into hotSeatItems. Container -100
                // additions are not put into either list here.
                if (newItem.container == -101L) {
                    int newIndex = cellToIndex(newItem.cellX, newItem.cellY);
                    KGLog.info("launcher", "updateDateDefaultScreen hasAdd newItemIndex: " + newIndex + " " + newItem.toString());
                    // An out-of-range index is clamped rather than thrown. For example, with three
                    // items present, a new item at index 5 is appended at position 3. The
                    // renumbering below then gives it cell (1,1).
                    if (newIndex < 0 || newIndex >= hotSeatItems.size()) {
                        if (newIndex < 0) {
                            hotSeatItems.add(0, newItem);
                        } else {
                            hotSeatItems.add(newItem);
                        }
                    } else {
                        hotSeatItems.add(newIndex, newItem);
                    }
                }
            }
        }
        // After insertions, each item's cell is reset from its list position so the grid has no
        // gaps or overlaps.
        if (size > 0) {
            for (int i = 0; i < hotSeatItems.size(); i++) {
                int[] index = indexToCell(i);
                ItemInfo itemInfo = hotSeatItems.get(i);
                if (itemInfo != null) {
                    itemInfo.cellX = index[0];
                    itemInfo.cellY = index[1];
                    KGLog.info("launcher", "updateDateDefaultScreen hasAdd itemInfo: " + itemInfo.toString());
                }
            }
        }

        // Every entry in hotSeatItems is written back with its current container, screenId and
        // cell. This includes any item promoted to container -100.
        for (ItemInfo itemInfo : hotSeatItems) {
            oldScreenItems.add(itemInfo);
            localIdToItemMap.put(itemInfo.id, itemInfo);
            ItemDbWriter.modifyItemInDatabase(LauncherDatabase.getInstance(context), itemInfo, itemInfo.container, itemInfo.screenId, itemInfo.cellX, itemInfo.cellY, itemInfo.spanX, itemInfo.spanY, true);
            KGLog.debug("launcher", "updateDateDefaultScreen modify old item  container: " + itemInfo.container + " screenID: " + itemInfo.screenId + " xy:（" + itemInfo.cellX + "," + itemInfo.cellY + ")");
        }
        //最后删除
        for (ItemInfo deleteItem : deleteItems) {
            oldScreenItems.remove(deleteItem);
            localIdToItemMap.remove(deleteItem.id);
            ItemDbWriter.deleteItemFromDatabase(deleteItem);
        }

        return newDefaultScreenList;
    }

    /**
     * These ids are public and not final, so getShortcutItem and the layout lists compare against
     * whatever values they hold at call time.
     */
    public static int YUEKU_ID = 1;
    public static int GEDAN_ID = 2;
    public static int DIANTAI_ID = 3;
    public static int CAINIXIHUAN_ID = 4;
    public static int MEIRITUIJIAN_ID = 5;
    public static int GENGDUO_ID = 6;
    public static int YINYUEQUAN_ID = 7;
    public static int PAIHANGBANG_ID = 8;
    public static int MV_ID = 9;
    public static int FENLEI_ID = 10;
    public static int CHANGPIANDIAN_ID = 11;
    public static int GESHOU_ID = 12;
    public static int TINGGESHIQU_ID = 13;
    public static int KUQUN_ID = 14;
    public static int JIAOYOU_ID = 15;

    /**
     * This id and several below are copied from KugouUtil when the class initialises, so their
     * values are not visible here.
     */
    public static int REDPACKET_ID = KugouUtil.ID_REDPACKET;

    public static int TINGSHU_ID = KugouUtil.ID_TINGSHU;
    public static int RINGTONE_ID = 18;
    public static int MEET_BY_ACCIDENT_ID = 19;
    public static int CHILDZONE_ID = 20;

    public static int HAPPY_RHYTHM_ID = KugouUtil.ID_HAPPY_RHYTHM;
    public static int FIRST_CONCERT_ID = KugouUtil.ID_FIRST_CONCERT;

    public static int SNAP_CHAT_ID = 23;
    public static int RUNNING_ID = 25;
    public static int EXPLORE_ID = KugouUtil.ID_EXPLORE;
    public static int YOUNG_ID = KugouUtil.ID_YOUNG;

    public static int ALBUM_SQUARE_ID = 28;
    public static int ZHUANQU_ID = 30;
    public static int BLIND_DATE_ID = 31;
    public static int ACG_ID = 32;
    public static int TRANSPARENT_ID = 50;
    /**
     * Has the same value as PAIHANGBANG_ID.
     */
    public static int HOT_SEAT_ALT_ID = 8;
    /**
     * Both indexToCell and cellToIndex depend on this; the grid is filled two cells per cellX
     * column.
     */
    public static int GRID_COLUMNS = 2;
    public static int HOTSEAT_COUNT = 5;
    public static int MIN_SCREEN_COUNT = 1;
    public static int MAX_SCREEN_COUNT = 5;

    /**
     * Maps a linear index to (index / GRID_COLUMNS, 0 or 1). Any nonzero remainder becomes 1, so
     * the pair inverts cellToIndex only while GRID_COLUMNS is 2. For a negative index, Java's
     * truncating division gives -1 as (0,1).
     */
    private static int[] indexToCell(int index) {
        int x = index / GRID_COLUMNS;
        int y = index % GRID_COLUMNS;
        return new int[]{x, y == 0 ? 0 : 1};
    }

    /**
     * Example: (3,1) gives 2*3 + 1 = 7, and indexToCell(7) gives (3,1) back.
     */
    private static int cellToIndex(int cellX, int cellY) {
        return GRID_COLUMNS * cellX + cellY;
    }

    /**
     * 重写item所在的位置
     *
     * @param filterOut 需要过滤掉的item
     */
    private static void resortItems(Context context, List<ItemInfo> item, int size, List<ItemInfo> filterOut) {
        // Precondition: size must not exceed item.size(), or get(i) throws. Visible items are
        // renumbered from index 0 in position order and placed on screen 0.
        Collections.sort(item, new ItemPositionComparator());
        for (int i = 0; i < size; i++) {
            int[] index = indexToCell(i);

            ItemInfo itemInfo = item.get(i);
            itemInfo.cellX = index[0];
            itemInfo.cellY = index[1];
            itemInfo.screenId = 0;
        }
        // Filtered-out items continue the numbering after the visible ones. For example, with size
        // 3 and two hidden items, they get indices 3 and 4, which are (1,1) and (2,0).
        for (ItemInfo info : filterOut) {
            int[] index = indexToCell(size);

            ItemInfo itemInfo = info;
            itemInfo.cellX = index[0];
            itemInfo.cellY = index[1];
            itemInfo.screenId = 0;
            size++;
        }

        //未过滤掉前更新数据库
        item.addAll(filterOut);
        for (ItemInfo itemInfo : item) {
            ItemDbWriter.modifyItemInDatabase(LauncherDatabase.getInstance(context), itemInfo, itemInfo.container, itemInfo.screenId, itemInfo.cellX, itemInfo.cellY, itemInfo.spanX, itemInfo.spanY, true);
        }
        item.removeAll(filterOut);

        if (KGLog.isDebug) {
            for (ItemInfo itemInfo : item) {
                KGLog.trace("burone-icon", "resortItems id: " + itemInfo.id + " name: " + itemInfo.title);
            }
        }
    }

    /**
     * Returns true when a hidden item sits within the first threshold indices, or when a visible
     * item sits at or beyond them. Either case means the visible items do not fill indices 0 to
     * threshold-1 exactly. Two empty lists give false.
     */
    private static boolean hasOverflowItems(List<ItemInfo> list, List<ItemInfo> overflowList, int threshold) {
        boolean needReConfigHotSeats = false;
        //被过滤的item
        for (ItemInfo itemInfo : overflowList) {
            int index = cellToIndex(itemInfo.cellX, itemInfo.cellY);
            // Example: with four visible items, a hidden item at index 2 leaves a gap among them,
            // so positions must be rewritten.
            if (index < threshold) {
                //itemInfo被过滤出来
                needReConfigHotSeats = true;
                break;
            }
        }
        //被过滤后的item
        for (ItemInfo itemInfo : list) {
            int index = cellToIndex(itemInfo.cellX, itemInfo.cellY);
            // A visible item at an index of threshold or more means a gap exists somewhere before
            // it.
            if (index >= threshold) {
                needReConfigHotSeats = true;
                break;
            }
        }
        return needReConfigHotSeats;
    }

    /**
     * 过滤掉被隐藏的item并更新其余item的位置
     */
    public static int[] reorganizeHotSeats(Context context, List<ItemInfo> oldScreenItems, LongArrayMap<ItemInfo> localIdToItemMap) {
        // ret[0] receives the count of items outside container -101, and ret[1] the count of
        // visible container -101 items.
        int[] ret = new int[2];

        List<ItemInfo> hotseats = new ArrayList<>();
        List<ItemInfo> screen0 = new ArrayList<>();
        // The caller's list is emptied as it is read and refilled at the end. Every item not in
        // container -101, including container -100, goes into screen0.
        Iterator<ItemInfo> itemInfoIterator = oldScreenItems.iterator();
        while (itemInfoIterator.hasNext()) {
            ItemInfo item = itemInfoIterator.next();
            if (item.container == -101L) {
                hotseats.add(item);
            } else {
                screen0.add(item);
            }
            itemInfoIterator.remove();
        }

        // Hidden ids are matched against item.id. Hidden container -101 items are taken out of the
        // working list, and the other containers are not filtered.
        List<Long> hidden = KugouUtil.HiddenShortcutManager.getInstance().getHiddenIds();

        List<ItemInfo> hotSeatsHide = new ArrayList<>();
        //被隐藏
        Iterator<ItemInfo> iterator = hotseats.iterator();
        while (iterator.hasNext()) {
            ItemInfo item = iterator.next();
            if (hidden.contains(item.id)) {
                KGLog.trace("burone-icon", "hotSeatsHide id: " + item.id + " name: " + item.title);
                hotSeatsHide.add(item);
                iterator.remove();
            }
        }
        // Both counts are taken after the hidden items are removed, so hotseatSize is the number
        // of visible container -101 items.
        int hotseatSize = hotseats.size();
        int screen0Size = screen0.size();
        // The visible count is the threshold, so visible items are expected at exactly indices 0
        // to hotseatSize-1.
        boolean needReConfigHotSeats = hasOverflowItems(hotseats, hotSeatsHide, hotseatSize);
        KGLog.trace("burone-icon", "needReConfigHotSeats = " + needReConfigHotSeats);
        // Positions are rewritten and stored only when a gap or overflow exists. Otherwise the
        // items are sorted in memory and nothing is written.
        if (needReConfigHotSeats) {
            //某些热键存在过滤掉的item,需要重新配置位置
            resortItems(context, hotseats, hotseatSize, hotSeatsHide);
        } else {
            //默认情况
            Collections.sort(hotseats, new ItemPositionComparator());
        }
        // Non-grid items come first, then visible grid items. Hidden items are not put back into
        // the list or the map.
        oldScreenItems.addAll(screen0);
        oldScreenItems.addAll(hotseats);
        localIdToItemMap.clear();
        for (ItemInfo item : oldScreenItems) {
            localIdToItemMap.put(item.id, item);
        }

        // Counts are taken from before resortItems, whose later removeAll does not change them.
        ret[0] = screen0Size;
        ret[1] = hotseatSize;

        // Called on both branches, after any database writes made by resortItems.
        ItemDbWriter.flush();
        return ret;
    }
}
