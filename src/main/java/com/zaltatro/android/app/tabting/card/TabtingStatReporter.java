/*
 * Reports which kind of listen-page module an item is, or reports a float or int type code that
 * the caller supplies. reportByType maps the item's class, and for two classes a flag or tagType,
 * to a numeric code. reportStat then picks a module label from the code and sends one of three
 * events. A code of zero from reportByType means no class matched, and nothing is sent.
 */
package com.zaltatro.android.app.tabting.card;

import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.card.item.ChannelListItem;
import com.zaltatro.android.app.tabting.card.item.PlaylistCardItem;
import com.zaltatro.android.app.tabting.card.item.RankingListItem;
import com.zaltatro.android.app.tabting.card.item.SpecialCardItem;
import com.zaltatro.android.app.tabting.card.item.TabItemAd;
import com.zaltatro.android.app.tabting.card.item.TabItemBanner;
import com.zaltatro.android.app.tabting.card.item.TabItemHeader;
import com.zaltatro.android.app.tabting.card.item.TabItemMore;
import com.zaltatro.android.app.tabting.card.item.TabItemRadio;
import com.zaltatro.android.app.tabting.card.item.TabItemSong;
import com.zaltatro.android.app.tabting.card.item.TabItemSpecial;
import com.zaltatro.android.app.tabting.card.item.TabItemTag;
import com.zaltatro.android.app.tabting.card.item.TabItemVideo;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

public class TabtingStatReporter {

    /**
     * The checks run in order, so an item that passes several instanceof tests gets the first
     * code. Example: a TabItemSpecial whose special flag is false gets 13.
     */
    public static void reportByType(TabItem item) {
        if(item==null){
            return;
        }
        float start = 0;
        if (item instanceof TabItemBanner) {
            start = 2;
        } else if (item instanceof TabItemSong) {
            start = 3;
        } else if (item instanceof PlaylistCardItem) {
            start = 4;
        } else if (item instanceof TabItemSpecial) {
            if (((TabItemSpecial) item).special) {
                start = 5;
            } else {
                start = 13;
            }
        } else if (item instanceof RankingListItem) {
            start = 6;
        } else if (item instanceof TabItemRadio) {
            start = 7;
        } else if (item instanceof TabItemMore) {
            start = 8;
        } else if (item instanceof TabItemHeader) {
            start = 9;
        } else if (item instanceof ChannelListItem) {
            start = 11;
        } else if (item instanceof TabItemVideo) {
            start = 14;
        } else if (item instanceof TabItemAd) {
            start = 18;
        }else if (item instanceof TabItemTag) {
            // A tagType outside 1 to 5 leaves start at 0, so the item is not reported.
            if (((TabItemTag) item).tagType == 1) {
                start = 10;
            } else if (((TabItemTag) item).tagType == 2) {
                start = 12;
            }else if (((TabItemTag) item).tagType == 3) {
                start = 15;
            }else if (((TabItemTag) item).tagType == 4) {
                start = 17;
            }else if (((TabItemTag) item).tagType == 5) {
                start = 19;
            }
        } else if (item instanceof SpecialCardItem) {
            // This is the only fractional code, and reportStat keeps it in decimal form.
            start = 9.1f;
        }
        if (start > 0) {
            reportStat(1, start);
        }
    }

    /**
     * Any value reaches reportStat, including zero or a negative number.
     */
    public static void reportFloat(float canType) {
        reportStat(2, canType);
    }

    public static void reportInt(int canType) {
        reportStat(3, canType);
    }

    // type: 1 模块类型, 2 浮点类型, 3 整数类型
    private static void reportStat(int type, float number) {
        // The label is chosen from the integer part of the code. Codes that share a label, such as
        // 5 and 13 or the five tag codes, share one case. Code 22 is handled outside the switch.
        int rtype = (int) number;
        String moduleType = "";
        if (rtype != 22) {
            switch (rtype) {
                case 1:
                    moduleType = "";
                    break;
                case 2:
                    moduleType = "";
                    break;
                case 3:
                    moduleType = "";
                    break;
                case 4:
                    moduleType = "";
                    break;
                case 5:
                case 13:
                    moduleType = "";
                    break;
                case 6:
                    moduleType = "";
                    break;
                case 7:
                    moduleType = "";
                    break;
                case 8:
                    moduleType = "";
                    break;
                case 9:
                    moduleType = "";
                    break;
                case 10:
                case 12:
                case 15:
                case 17:
                case 19:
                    moduleType = "";
                    break;
                case 11:
                    moduleType = "";
                    break;
                case 14:
                    moduleType = "";
                    break;
                case 16:
                    moduleType = "";
                    break;
                case 18:
                    moduleType = "";
                    break;
                default:
                    moduleType = "";
                    break;
            }
        } else {
            moduleType = "";
        }
        // The decimal form is sent only for exactly 9.1f, the same literal reportByType uses.
        // Every other code is truncated, so 2.7f is sent as "2".
        String canType = number==9.1f?""+number:""+rtype;
        if (number==9.1f)
            moduleType = "";
        // Types 1 and 2 send both the code and the label, and type 3 sends only the label. Any
        // other type sends nothing.
        if (type == 2) {
            EasyTraceTask2 task2 = new EasyTraceTask2(EasyTraceIds.FLOAT_TYPE_STAT).setSvar1(canType).setSvar2(moduleType);
            StatisticsReporter.report(task2);
        } else if (type == 3) {
            EasyTraceTask2 task2 = new EasyTraceTask2(EasyTraceIds.INT_TYPE_STAT).setSvar1(moduleType);
            StatisticsReporter.report(task2);
        } else if (type == 1) {
            EasyTraceTask2 task2 = new EasyTraceTask2(EasyTraceIds.MODULE_TYPE_STAT).setSvar1(canType).setSvar2(moduleType);
            StatisticsReporter.report(task2);
        }
    }

}
