/*
 * Sends statistics for listen-page cards: exposure reports with duplicates removed, plus immediate
 * click and operation events. An instance remembers the item ids it has already reported, so
 * reportExposure sends each id once until clearReported empties that record, which is meant for
 * when the page is hidden. The static methods keep no state. They turn a BaseTab's position into a
 * card type and item id through TabtingStatUtils, then report a traceId:cardType:itemId string.
 */
package com.zaltatro.android.app.tabting.card;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.CommentListItem;
import com.zaltatro.android.app.tabting.tab.PlaylistTab;
import com.zaltatro.android.app.tabting.card.tab.SongListTab;
import com.zaltatro.android.app.tabting.tab.VideoListItem;
import com.zaltatro.android.app.tabting.card.util.TabtingStatUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 曝光统计
 */
public class ExposureTracker {

    private DelegateFragment fragment;
    /**
     * Keyed by ExposureItem.itemId; only the presence of the key is checked.
     */
    private HashMap<Integer, ExposureItem> reportedItems;

    public ExposureTracker(DelegateFragment fragment) {
        this.fragment = fragment;
        reportedItems = new HashMap<>();
    }

    /**
     * 曝光统计<br/>
     * 所有可见的项目，都记录在itemRange
     */
    public void reportExposure(ArrayList<ExposureItem> itemRange) {
        // All newly seen items go into a single event, written as traceId:sortOrder:itemId entries
        // joined by commas. Example: two new items with trace ids a and b, sort orders 1 and 2 and
        // derived ids 7 and 8 give a:1:7,b:2:8.
        if (itemRange == null || itemRange.isEmpty()) return;

        StringBuilder sb = new StringBuilder();
        for (ExposureItem ei : itemRange) {
            // Skipped entries are not recorded, so they can still be reported once they arrive
            // with content.
            if (ei == null || ei.content == null) {
                continue;
            }

            boolean find = reportedItems.containsKey(ei.itemId);

            if (!find) {
                reportedItems.put(ei.itemId, ei);

                // The id written into the report comes from the content's position, not from the
                // key ei.itemId used to remove duplicates.
                int itemId = TabtingStatUtils.getItemId(ei.content.getPosition());
                sb.append(ei.content.getTraceId())
                        .append(":")
                        .append(ei.sortOrder).
                        append(":")
                        .append(itemId)
                        .append(",");
            }
        }

        // If every item was already reported, the builder stays empty and no event is sent.
        if (sb.length() > 0) {
            // 去掉末尾的逗号
            sb.deleteCharAt(sb.length() - 1);
            if (KGLog.isDebug()) {
                KGLog.d("wwhRecAll", " ********* trace svar1:" + sb.toString());
            }
            EasyTraceTask2 task = new EasyTraceTask2(EasyTraceEvents.TING_CARD_EXPOSE);
            task.setSvar1(sb.toString());
            StatisticsReporter.report(task);
        }
    }

    /**
     * 点击或其它操作的立即统计
     */
    public static void reportForced(BaseTab content) {
        // Nothing is deduplicated here: every call sends a click event.
        if (content == null) return;

        int cardType = TabtingStatUtils.getCardType(content.getPosition());
        int itemId = TabtingStatUtils.getItemId(content.getPosition());

        String traceString = content.getTraceId() + ":" + cardType + ":" + itemId;
        if (KGLog.isDebug()) {
            KGLog.d("wwhRecAll", " ********* trace force:" + traceString);
        }
        EasyTraceTask2 task2 = new EasyTraceTask2(EasyTraceEvents.TING_CARD_CLICK).setSvar1(traceString);
        StatisticsReporter.report(task2);
    }

    /** A tap on a module's row counts at once, as reportForced does. */
    public static void markClicked(BaseTab content) {
        reportForced(content);
    }

    /** A tap that did something (the event named by eventId) on a module's row. */
    public static void traceClick(BaseTab content, String svar1, String eventId) {
        reportEvent(content, eventId, svar1);
    }

    /**
     * 操作数据统计
     *
     * @param eventId 事件
     * @param fromTraceModel 当前要操作项所在模块实例
     */
    public static void reportEvent(BaseTab fromTraceModel, String eventId, String svar1) {
        // Only four BaseTab subtypes add extra fields; any other subtype is sent with just the
        // common fields.
        if (fromTraceModel == null) return;

        EasyTraceEvent event = buildEvent(fromTraceModel, eventId, svar1);

        if (fromTraceModel instanceof SongListTab) {
            event.setSh(fromTraceModel.sh);
            event.setSongListExtra(fromTraceModel.songListExtra);
        } else if (fromTraceModel instanceof PlaylistTab) {
            event.setPlaylistExtra(fromTraceModel.playlistExtra);
        } else if (fromTraceModel instanceof VideoListItem) {
            event.setIvar1(String.valueOf(fromTraceModel.ivar1));
        } else if (fromTraceModel instanceof CommentListItem) {
            event.setIvarr2(fromTraceModel.ivarr2);
        }

        StatisticsReporter.report(event);
    }

    /**
     * svar1 keeps the caller's value only when the position is negative; otherwise the
     * traceId:cardType:itemId string replaces it.
     */
    private static EasyTraceEvent buildEvent(BaseTab fromTraceModel, String eventId, String svar1) {
        EasyTraceEvent event = new EasyTraceEvent(EasyTraceEvents.TING_CARD_OPERATE);
        event.setSvar1(svar1);

        if (fromTraceModel.getPosition() >= 0) {
            int cardType = TabtingStatUtils.getCardType(fromTraceModel.getPosition());
            int itemId = TabtingStatUtils.getItemId(fromTraceModel.getPosition());

            String traceString = fromTraceModel.getTraceId() + ":" + cardType + ":" + itemId;
            if (KGLog.isDebug()) {
                KGLog.d("wwhRecAll", " ********* trace force:" + traceString);
            }
            event.setSvar1(traceString);
        }

        // eventId is carried in the ft field of the shared operate event.
        event.setFt(eventId);

        return event;
    }

    /**
     * 页面不可见时，清除上报列表，返回时可重新上报
     */
    public void clearReported() {
        if (KGLog.isDebug()) {
            KGLog.d("wwhRecAll", " 页面不可见，清除已上报的内容，返回时可重新上报");
        }
        if (reportedItems != null) {
            reportedItems.clear();
        }
    }


    /**
     * 曝光统计时，所需要的参数
     */
    public static class ExposureItem {
        /**
         * Written as the middle field of each exposure entry.
         */
        private int sortOrder;
        private int level;
        private int itemId;
        private BaseTab content;

        public ExposureItem(int sortOrder, int level, int itemId, BaseTab content) {
            this.sortOrder = sortOrder;
            this.level = level;
            this.itemId = itemId;
            this.content = content;
        }

    }

}
