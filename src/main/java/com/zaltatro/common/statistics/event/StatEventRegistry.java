/*
 * Holds a fixed catalogue of statistics event descriptors, each pairing a numeric id with one of
 * seven type strings: startup, play, share, click, statistics, exposure and download. Each entry
 * is a field of the interface, so it is implicitly public, static and final, and it is built once,
 * when the interface is first initialized. Code reaches an entry through the interface name and
 * reads its id and typeName. The nested EventType class holds the only behaviour here, which is
 * storing its two constructor arguments. Numbered entries are named by type prefix plus id, and
 * later entries carry descriptive names instead.
 */
package com.zaltatro.common.statistics.event;

/**
 * The interface declares no abstract method and only holds constants, so a class that implements
 * it gains nothing but the field names, and a lambda cannot target it.
 */
public interface StatEventRegistry {

    /**
     * For numbered names the prefix is the upper-case typeName and the suffix is the id: PLAY_2
     * holds id 2 with typeName play. STARTUP_1 and SHARE_3 are the only entries with the startup
     * and share strings, while play appears again at 20250 and 20449.
     */
    EventType STARTUP_1 = new EventType(1, "startup");
    EventType PLAY_2 = new EventType(2, "play");
    EventType SHARE_3 = new EventType(3, "share");

    /**
     * Ids 4 to 7 all carry click, so the type string alone doesn't pick out an entry; only the id
     * separates them.
     */
    EventType CLICK_4 = new EventType(4, "click");
    EventType CLICK_5 = new EventType(5, "click");
    EventType CLICK_6 = new EventType(6, "click");
    EventType CLICK_7 = new EventType(7, "click");
    /**
     * From here the low ids form blocks by hundreds: 101 to 109, 201 to 204, 301 to 311, 401 to
     * 408, 501 to 507 and 601 to 606, each starting at its x01 id and counting up by one with no
     * gap.
     */
    EventType CLICK_101 = new EventType(101, "click");
    EventType CLICK_102 = new EventType(102, "click");
    EventType CLICK_103 = new EventType(103, "click");
    EventType CLICK_104 = new EventType(104, "click");
    EventType CLICK_105 = new EventType(105, "click");
    /**
     * 106 and 107 are the first statistics entries, and the type string is not tied to a block:
     * the 101 block mixes click, statistics and exposure.
     */
    EventType STATISTICS_106 = new EventType(106, "statistics");
    EventType STATISTICS_107 = new EventType(107, "statistics");
    EventType EXPOSURE_108 = new EventType(108, "exposure");
    EventType EXPOSURE_109 = new EventType(109, "exposure");

    /**
     * The 201 block opens with an exposure entry followed by clicks, the same shape the 401, 501
     * and 601 blocks take.
     */
    EventType EXPOSURE_201 = new EventType(201, "exposure");
    EventType CLICK_202 = new EventType(202, "click");
    EventType CLICK_203 = new EventType(203, "click");
    EventType CLICK_204 = new EventType(204, "click");
    /**
     * 301 to 311 is the longest low block, with eleven entries, and every one of them is a click.
     */
    EventType CLICK_301 = new EventType(301, "click");
    EventType CLICK_302 = new EventType(302, "click");
    EventType CLICK_303 = new EventType(303, "click");
    EventType CLICK_304 = new EventType(304, "click");
    EventType CLICK_305 = new EventType(305, "click");
    EventType CLICK_306 = new EventType(306, "click");
    EventType CLICK_307 = new EventType(307, "click");
    EventType CLICK_308 = new EventType(308, "click");
    EventType CLICK_309 = new EventType(309, "click");
    EventType CLICK_310 = new EventType(310, "click");
    EventType CLICK_311 = new EventType(311, "click");
    EventType EXPOSURE_401 = new EventType(401, "exposure");
    EventType CLICK_402 = new EventType(402, "click");
    EventType CLICK_403 = new EventType(403, "click");
    EventType CLICK_404 = new EventType(404, "click");
    EventType CLICK_405 = new EventType(405, "click");
    EventType CLICK_406 = new EventType(406, "click");
    EventType CLICK_407 = new EventType(407, "click");
    /**
     * 408 and, further down, 507 close their blocks with a statistics entry after the clicks.
     */
    EventType STATISTICS_408 = new EventType(408, "statistics");
    EventType EXPOSURE_501 = new EventType(501, "exposure");
    EventType CLICK_502 = new EventType(502, "click");
    EventType CLICK_503 = new EventType(503, "click");
    EventType CLICK_504 = new EventType(504, "click");
    EventType CLICK_505 = new EventType(505, "click");
    EventType CLICK_506 = new EventType(506, "click");
    EventType STATISTICS_507 = new EventType(507, "statistics");
    /**
     * 601 and 602 are both exposure, which makes this the only low block that opens with two
     * exposure entries.
     */
    EventType EXPOSURE_601 = new EventType(601, "exposure");
    EventType EXPOSURE_602 = new EventType(602, "exposure");
    EventType CLICK_603 = new EventType(603, "click");
    EventType CLICK_604 = new EventType(604, "click");
    EventType CLICK_605 = new EventType(605, "click");
    EventType CLICK_606 = new EventType(606, "click");

    /**
     * The five-digit ids start at 20036, and declaration order is not id order: the 20018 to 20034
     * run comes after 20036 to 20047. A line's position says nothing about where its id falls.
     */
    EventType CLICK_20036 = new EventType(20036, "click");
    EventType EXPOSURE_20037 = new EventType(20037, "exposure");
    EventType CLICK_20038 = new EventType(20038, "click");
    EventType EXPOSURE_20039 = new EventType(20039, "exposure");
    EventType CLICK_20040 = new EventType(20040, "click");
    EventType CLICK_20041 = new EventType(20041, "click");
    EventType CLICK_20042 = new EventType(20042, "click");
    EventType CLICK_20043 = new EventType(20043, "click");
    EventType EXPOSURE_20044 = new EventType(20044, "exposure");
    EventType CLICK_20045 = new EventType(20045, "click");
    EventType CLICK_20046 = new EventType(20046, "click");
    EventType CLICK_20047 = new EventType(20047, "click");
    /**
     * Together with the lines just below, every id from 20018 to 20034 is present once, out of
     * order; 20019 and 20022 come last, and 20035 is never assigned.
     */
    EventType CLICK_20018 = new EventType(20018, "click");
    EventType EXPOSURE_20020 = new EventType(20020, "exposure");
    EventType CLICK_20021 = new EventType(20021, "click");
    EventType CLICK_20023 = new EventType(20023, "click");
    EventType EXPOSURE_20024 = new EventType(20024, "exposure");
    EventType CLICK_20025 = new EventType(20025, "click");
    EventType CLICK_20026 = new EventType(20026, "click");
    EventType CLICK_20027 = new EventType(20027, "click");
    EventType CLICK_20032 = new EventType(20032, "click");
    EventType CLICK_20034 = new EventType(20034, "click");
    EventType CLICK_20019 = new EventType(20019, "click");
    EventType CLICK_20022 = new EventType(20022, "click");
    EventType EXPOSURE_20028 = new EventType(20028, "exposure");
    EventType CLICK_20029 = new EventType(20029, "click");
    EventType CLICK_20030 = new EventType(20030, "click");
    EventType CLICK_20031 = new EventType(20031, "click");
    EventType CLICK_20033 = new EventType(20033, "click");
    EventType CLICK_20048 = new EventType(20048, "click");
    EventType EXPOSURE_20049 = new EventType(20049, "exposure");
    EventType EXPOSURE_20050 = new EventType(20050, "exposure");
    EventType CLICK_20051 = new EventType(20051, "click");
    EventType EXPOSURE_20052 = new EventType(20052, "exposure");
    /**
     * No entry anywhere uses 20053 to 20069; the listing jumps from 20052 to 20070.
     */
    EventType CLICK_20070 = new EventType(20070, "click");
    EventType EXPOSURE_20071 = new EventType(20071, "exposure");
    /**
     * 20103 is declared ahead of the 20072 to 20102 run below, so 20070 through 20103 form one
     * unbroken id range split across two places.
     */
    EventType STATISTICS_20103 = new EventType(20103, "statistics");

    /**
     * 20104 to 20107 are unassigned. This group holds 20108 to 20111 in the order 20111, 20109,
     * 20110, 20108.
     */
    EventType EXPOSURE_20111 = new EventType(20111, "exposure");
    EventType EXPOSURE_20109 = new EventType(20109, "exposure");
    EventType CLICK_20110 = new EventType(20110, "click");
    EventType STATISTICS_20108 = new EventType(20108, "statistics");

    /**
     * Every id from 20072 to 20102 is present once in this run; the one line that doesn't fit is
     * the 20260 entry a few lines down.
     */
    EventType EXPOSURE_20072 = new EventType(20072, "exposure");
    EventType CLICK_20073 = new EventType(20073, "click");
    EventType CLICK_20074 = new EventType(20074, "click");
    EventType EXPOSURE_20075 = new EventType(20075, "exposure");
    /**
     * CLICK_20260 breaks this run's order. Its id belongs with the 20250s group further down,
     * which runs 20250, 20252, 20255 to 20259 and 20262 on, and has no other 20260.
     */
    EventType CLICK_20260 = new EventType(20260, "click");
    EventType CLICK_20076 = new EventType(20076, "click");
    EventType EXPOSURE_20077 = new EventType(20077, "exposure");
    EventType CLICK_20078 = new EventType(20078, "click");
    EventType CLICK_20079 = new EventType(20079, "click");
    EventType CLICK_20080 = new EventType(20080, "click");
    EventType CLICK_20081 = new EventType(20081, "click");
    EventType CLICK_20082 = new EventType(20082, "click");
    EventType CLICK_20083 = new EventType(20083, "click");
    EventType EXPOSURE_20084 = new EventType(20084, "exposure");
    EventType CLICK_20085 = new EventType(20085, "click");
    EventType CLICK_20086 = new EventType(20086, "click");
    EventType CLICK_20087 = new EventType(20087, "click");
    EventType CLICK_20088 = new EventType(20088, "click");
    EventType EXPOSURE_20089 = new EventType(20089, "exposure");
    EventType CLICK_20090 = new EventType(20090, "click");
    EventType CLICK_20091 = new EventType(20091, "click");
    EventType CLICK_20092 = new EventType(20092, "click");
    EventType CLICK_20093 = new EventType(20093, "click");
    EventType CLICK_20094 = new EventType(20094, "click");
    EventType CLICK_20095 = new EventType(20095, "click");
    EventType CLICK_20096 = new EventType(20096, "click");
    EventType CLICK_20097 = new EventType(20097, "click");
    EventType EXPOSURE_20098 = new EventType(20098, "exposure");
    EventType CLICK_20099 = new EventType(20099, "click");
    EventType EXPOSURE_20100 = new EventType(20100, "exposure");
    EventType CLICK_20101 = new EventType(20101, "click");
    EventType CLICK_20102 = new EventType(20102, "click");

    /**
     * 20112 and 20113 pair a click with a statistics entry and continue straight on from 20111
     * above.
     */
    EventType CLICK_20112 = new EventType(20112, "click");
    EventType STATISTICS_20113 = new EventType(20113, "statistics");

    /**
     * 20114 to 20123 are all present, alternating mostly between exposure and click.
     */
    EventType EXPOSURE_20114 = new EventType(20114, "exposure");
    EventType EXPOSURE_20115 = new EventType(20115, "exposure");
    EventType CLICK_20116 = new EventType(20116, "click");
    EventType EXPOSURE_20117 = new EventType(20117, "exposure");
    EventType CLICK_20118 = new EventType(20118, "click");
    EventType CLICK_20119 = new EventType(20119, "click");
    EventType EXPOSURE_20120 = new EventType(20120, "exposure");
    EventType CLICK_20121 = new EventType(20121, "click");
    EventType EXPOSURE_20122 = new EventType(20122, "exposure");
    EventType EXPOSURE_20123 = new EventType(20123, "exposure");

    /**
     * 20124 to 20148 follow without a gap, closing a range that runs unbroken from 20108 to 20148.
     */
    EventType CLICK_20124 = new EventType(20124, "click");
    EventType CLICK_20125 = new EventType(20125, "click");
    EventType CLICK_20126 = new EventType(20126, "click");
    EventType CLICK_20127 = new EventType(20127, "click");
    EventType EXPOSURE_20128 = new EventType(20128, "exposure");
    EventType CLICK_20129 = new EventType(20129, "click");
    EventType CLICK_20130 = new EventType(20130, "click");
    EventType CLICK_20131 = new EventType(20131, "click");
    EventType CLICK_20132 = new EventType(20132, "click");
    EventType CLICK_20133 = new EventType(20133, "click");
    EventType EXPOSURE_20134 = new EventType(20134, "exposure");
    EventType EXPOSURE_20135 = new EventType(20135, "exposure");
    EventType STATISTICS_20136 = new EventType(20136, "statistics");
    EventType CLICK_20137 = new EventType(20137, "click");
    EventType CLICK_20138 = new EventType(20138, "click");
    EventType EXPOSURE_20139 = new EventType(20139, "exposure");
    EventType CLICK_20140 = new EventType(20140, "click");
    EventType EXPOSURE_20141 = new EventType(20141, "exposure");
    EventType CLICK_20142 = new EventType(20142, "click");
    EventType EXPOSURE_20143 = new EventType(20143, "exposure");
    EventType CLICK_20144 = new EventType(20144, "click");
    EventType CLICK_20145 = new EventType(20145, "click");
    EventType EXPOSURE_20146 = new EventType(20146, "exposure");
    EventType CLICK_20147 = new EventType(20147, "click");
    EventType EXPOSURE_20148 = new EventType(20148, "exposure");

    /**
     * 20149 and 20152 are not assigned. 20153 and 20156 are declared together and 20154 and 20155
     * after them, so declaration order again differs from id order.
     */
    EventType STATISTICS_20150 = new EventType(20150, "statistics");
    EventType EXPOSURE_20151 = new EventType(20151, "exposure");

    EventType EXPOSURE_20153 = new EventType(20153, "exposure");
    EventType CLICK_20156 = new EventType(20156, "click");

    EventType CLICK_20154 = new EventType(20154, "click");
    EventType EXPOSURE_20155 = new EventType(20155, "exposure");

    EventType EXPOSURE_20157 = new EventType(20157, "exposure");
    EventType CLICK_20158 = new EventType(20158, "click");
    EventType CLICK_20159 = new EventType(20159, "click");
    EventType CLICK_20160 = new EventType(20160, "click");
    EventType CLICK_20161 = new EventType(20161, "click");
    EventType CLICK_20162 = new EventType(20162, "click");
    EventType STATISTICS_20163 = new EventType(20163, "statistics");

    /**
     * 20208 stands alone here, though 20207, 20209 and 20210 are declared in the groups below.
     */
    EventType CLICK_20208 = new EventType(20208, "click");

    /**
     * 20337 and 20338 lead this group, though the rest of it is 20183 to 20206 plus 20210. Their
     * id neighbour CLICK_20336 is declared on its own near the end of the numbered entries.
     */
    EventType CLICK_20337 = new EventType(20337, "click");
    EventType EXPOSURE_20338 = new EventType(20338, "exposure");
    EventType EXPOSURE_20183 = new EventType(20183, "exposure");
    EventType CLICK_20184 = new EventType(20184, "click");
    EventType CLICK_20185 = new EventType(20185, "click");
    EventType EXPOSURE_20186 = new EventType(20186, "exposure");
    EventType CLICK_20187 = new EventType(20187, "click");
    EventType CLICK_20188 = new EventType(20188, "click");
    EventType CLICK_20189 = new EventType(20189, "click");
    EventType CLICK_20190 = new EventType(20190, "click");
    EventType EXPOSURE_20191 = new EventType(20191, "exposure");
    EventType CLICK_20192 = new EventType(20192, "click");
    EventType EXPOSURE_20193 = new EventType(20193, "exposure");
    EventType CLICK_20194 = new EventType(20194, "click");
    EventType CLICK_20195 = new EventType(20195, "click");
    EventType CLICK_20196 = new EventType(20196, "click");
    EventType EXPOSURE_20197 = new EventType(20197, "exposure");
    EventType CLICK_20198 = new EventType(20198, "click");
    EventType CLICK_20199 = new EventType(20199, "click");
    EventType CLICK_20200 = new EventType(20200, "click");
    EventType CLICK_20210 = new EventType(20210, "click");
    EventType EXPOSURE_20201 = new EventType(20201, "exposure");
    EventType CLICK_20202 = new EventType(20202, "click");
    EventType CLICK_20203 = new EventType(20203, "click");
    EventType EXPOSURE_20204 = new EventType(20204, "exposure");
    EventType CLICK_20205 = new EventType(20205, "click");
    EventType CLICK_20206 = new EventType(20206, "click");

    /**
     * With this group, every id from 20164 through 20211 is present except 20173 and 20174, which
     * no entry uses.
     */
    EventType CLICK_20180 = new EventType(20180, "click");
    EventType EXPOSURE_20179 = new EventType(20179, "exposure");
    EventType EXPOSURE_20165 = new EventType(20165, "exposure");
    EventType EXPOSURE_20166 = new EventType(20166, "exposure");
    EventType CLICK_20167 = new EventType(20167, "click");
    EventType EXPOSURE_20168 = new EventType(20168, "exposure");
    EventType CLICK_20169 = new EventType(20169, "click");
    EventType CLICK_20170 = new EventType(20170, "click");
    EventType EXPOSURE_20171 = new EventType(20171, "exposure");
    EventType CLICK_20172 = new EventType(20172, "click");
    EventType CLICK_20177 = new EventType(20177, "click");
    EventType CLICK_20178 = new EventType(20178, "click");
    EventType CLICK_20181 = new EventType(20181, "click");
    EventType CLICK_20182 = new EventType(20182, "click");
    EventType CLICK_20164 = new EventType(20164, "click");
    EventType CLICK_20175 = new EventType(20175, "click");
    EventType CLICK_20176 = new EventType(20176, "click");
    EventType CLICK_20209 = new EventType(20209, "click");

    /**
     * DOWNLOAD_20207 is the only numbered entry with the download string, and SONG_DOWNLOAD at
     * 20463 is the only other. Several later names begin with DOWNLOAD but carry click or
     * statistics, so a name prefix is no guide to typeName there.
     */
    EventType DOWNLOAD_20207 = new EventType(20207, "download");
    EventType EXPOSURE_20211 = new EventType(20211, "exposure");

    /**
     * 20212 to 20221 run without a gap, and nothing uses 20222 to 20249 after them.
     */
    EventType CLICK_20212 = new EventType(20212, "click");
    EventType EXPOSURE_20213 = new EventType(20213, "exposure");
    EventType CLICK_20214 = new EventType(20214, "click");
    EventType CLICK_20215 = new EventType(20215, "click");
    EventType EXPOSURE_20216 = new EventType(20216, "exposure");
    EventType EXPOSURE_20217 = new EventType(20217, "exposure");
    EventType CLICK_20218 = new EventType(20218, "click");
    EventType EXPOSURE_20219 = new EventType(20219, "exposure");
    EventType CLICK_20220 = new EventType(20220, "click");
    EventType EXPOSURE_20221 = new EventType(20221, "exposure");

    /**
     * This group leaves 20251, 20253, 20254, 20261 and 20265 unassigned. 20260 is the click
     * declared far above inside the 2007x run.
     */
    EventType PLAY_20250 = new EventType(20250, "play");
    EventType STATISTICS_20252 = new EventType(20252, "statistics");
    EventType CLICK_20255 = new EventType(20255, "click");
    EventType EXPOSURE_20256 = new EventType(20256, "exposure");
    EventType CLICK_20257 = new EventType(20257, "click");
    EventType CLICK_20258 = new EventType(20258, "click");
    EventType EXPOSURE_20259 = new EventType(20259, "exposure");
    EventType STATISTICS_20262 = new EventType(20262, "statistics");
    EventType CLICK_20263 = new EventType(20263, "click");
    EventType CLICK_20264 = new EventType(20264, "click");
    EventType CLICK_20266 = new EventType(20266, "click");
    EventType EXPOSURE_20267 = new EventType(20267, "exposure");
    EventType CLICK_20268 = new EventType(20268, "click");
    EventType EXPOSURE_20269 = new EventType(20269, "exposure");
    EventType CLICK_20270 = new EventType(20270, "click");
    EventType EXPOSURE_20271 = new EventType(20271, "exposure");
    EventType CLICK_20272 = new EventType(20272, "click");
    EventType EXPOSURE_20273 = new EventType(20273, "exposure");

    /**
     * 20274 to 20289 are all present except 20285, and 20286 is declared after 20289.
     */
    EventType CLICK_20274 = new EventType(20274, "click");
    EventType EXPOSURE_20275 = new EventType(20275, "exposure");
    EventType CLICK_20276 = new EventType(20276, "click");
    EventType CLICK_20277 = new EventType(20277, "click");
    /**
     * 20276 and 20277 each appear twice, once with click above and once with exposure here. Since
     * EventType keeps identity equality, CLICK_20276 and EXPOSURE_20276 are distinct objects, told
     * apart only by typeName.
     */
    EventType EXPOSURE_20276 = new EventType(20276, "exposure");
    EventType EXPOSURE_20277 = new EventType(20277, "exposure");
    /**
     * 20278 to 20284 are seven consecutive statistics entries, the longest same-type statistics
     * run in the file.
     */
    EventType STATISTICS_20278 = new EventType(20278, "statistics");
    EventType STATISTICS_20279 = new EventType(20279, "statistics");
    EventType STATISTICS_20280 = new EventType(20280, "statistics");
    EventType STATISTICS_20281 = new EventType(20281, "statistics");
    EventType STATISTICS_20282 = new EventType(20282, "statistics");
    EventType STATISTICS_20283 = new EventType(20283, "statistics");
    EventType STATISTICS_20284 = new EventType(20284, "statistics");
    EventType CLICK_20287 = new EventType(20287, "click");
    EventType EXPOSURE_20288 = new EventType(20288, "exposure");
    EventType CLICK_20289 = new EventType(20289, "click");
    EventType EXPOSURE_20286 = new EventType(20286, "exposure");
    /**
     * 20369 is the highest numbered id and still stays under the 20400 floor the named entries
     * start from.
     */
    EventType CLICK_20369 = new EventType(20369, "click");

    /**
     * 20290 and 20291 stand apart from 20327 onward; no entry uses 20292 to 20326.
     */
    EventType CLICK_20290 = new EventType(20290, "click");
    EventType EXPOSURE_20291 = new EventType(20291, "exposure");
    EventType CLICK_20327 = new EventType(20327, "click");
    EventType EXPOSURE_20328 = new EventType(20328, "exposure");
    EventType CLICK_20329 = new EventType(20329, "click");
    EventType EXPOSURE_20330 = new EventType(20330, "exposure");
    EventType CLICK_20331 = new EventType(20331, "click");
    EventType STATISTICS_20332 = new EventType(20332, "statistics");
    EventType EXPOSURE_20333 = new EventType(20333, "exposure");
    EventType CLICK_20334 = new EventType(20334, "click");
    EventType STATISTICS_20335 = new EventType(20335, "statistics");

    /**
     * 20336 completes the 20327 to 20338 range, whose last two ids are declared far above beside
     * 20183.
     */
    EventType CLICK_20336 = new EventType(20336, "click");

    /**
     * Events the pages name by what they trace rather than by type and id. Their ids start at 20400, above
     * every numbered entry.
     */
    EventType ALBUM_DOWNLOAD_ALL_CLICK = new EventType(20400, "click");
    /**
     * Each named entry takes the next id in turn, from 20401 here to 20478 at the end, with no gap
     * or repeat. The next unused id after them is 20479.
     */
    EventType APPEAL_CLICK = new EventType(20401, "click");
    EventType BANNER_EXPOSE = new EventType(20402, "exposure");
    EventType CATEGORY_CLICK = new EventType(20403, "click");
    EventType CATEGORY_EXPOSURE = new EventType(20404, "exposure");
    EventType CITY_OPUS_CLICK = new EventType(20405, "click");
    EventType CLICK_DELETE = new EventType(20406, "click");
    EventType CLICK_DOWNLOAD_ALL = new EventType(20407, "click");
    EventType CLICK_EDIT = new EventType(20408, "click");
    EventType CLICK_FAV_PLAYLIST = new EventType(20409, "click");
    EventType CLICK_MV_ITEM = new EventType(20410, "click");
    EventType COLLECT_CLICK = new EventType(20411, "click");
    EventType CONTENT_CLICK = new EventType(20412, "click");
    EventType COURSE_CARD_EXPOSE = new EventType(20413, "exposure");
    EventType COURSE_ENTRY_CLICK = new EventType(20414, "click");
    EventType COURSE_ENTRY_EXPOSE = new EventType(20415, "exposure");
    EventType COURSE_HEADER_CLICK = new EventType(20416, "click");
    EventType COURSE_PAGE_EXPOSE = new EventType(20417, "exposure");
    EventType COURSE_TAB_CLICK = new EventType(20418, "click");
    EventType DELETE_DIALOG_CLICK = new EventType(20419, "click");
    EventType DOWNLOAD_CLICK = new EventType(20420, "click");
    EventType DOWNLOAD_VIP_DIALOG_CLICK = new EventType(20421, "click");
    EventType DOWNLOAD_VIP_DIALOG_EXPOSE = new EventType(20422, "exposure");
    EventType EDIT_MODE_CLICK = new EventType(20423, "click");
    EventType EXPOSURE_READING_SONG = new EventType(20424, "exposure");
    EventType FAV_TAB_EXPOSURE = new EventType(20425, "exposure");
    EventType FLOAT_LAYOUT_CLICK = new EventType(20426, "click");
    EventType FOLLOW_OPUS_CLICK = new EventType(20427, "click");
    /**
     * Names here don't fix the type: H5_GAME_DURATION, H5_GAME_ENTER and OPEN_H5_GAME carry
     * statistics, while TAB_SWITCH and YOUNG_MODE_SWITCH carry click.
     */
    EventType H5_GAME_DURATION = new EventType(20428, "statistics");
    EventType H5_GAME_ENTER = new EventType(20429, "statistics");
    EventType HOME_VIDEO_DURATION = new EventType(20430, "statistics");
    EventType KTV_BANNER_CLICK = new EventType(20431, "click");
    EventType KTV_COURSE_CLICK = new EventType(20432, "click");
    EventType LISTEN_PANEL_CLICK = new EventType(20433, "click");
    EventType LISTEN_PANEL_EXPOSURE = new EventType(20434, "exposure");
    EventType LISTEN_VIP_DIALOG_CLICK = new EventType(20435, "click");
    EventType LISTEN_VIP_DIALOG_EXPOSE = new EventType(20436, "exposure");
    EventType LOGIN_PAGE_CLICK = new EventType(20437, "click");
    EventType LOGIN_PAGE_EXPOSURE = new EventType(20438, "exposure");
    /**
     * LOGIN_RESULT carries statistics rather than click or exposure, unlike the two login page
     * entries just above it.
     */
    EventType LOGIN_RESULT = new EventType(20439, "statistics");
    EventType OPEN_H5_GAME = new EventType(20440, "statistics");
    EventType OPUS_CLICK = new EventType(20441, "click");
    EventType PK_SELECT_PAGE_CLICK = new EventType(20442, "click");
    EventType PK_SELECT_PAGE_SHOW = new EventType(20443, "exposure");
    EventType PK_SONG_SELECT_CLICK = new EventType(20444, "click");
    EventType PLAYER_CLICK = new EventType(20445, "click");
    EventType PLAYLIST_DELETE = new EventType(20446, "statistics");
    EventType PLAYLIST_ITEM_CLICK = new EventType(20447, "click");
    EventType PLAY_ALL_CLICK = new EventType(20448, "click");
    /**
     * PLAY_EVENT is the third play entry after PLAY_2 and PLAY_20250, and the only named one.
     */
    EventType PLAY_EVENT = new EventType(20449, "play");
    EventType PROLONG_SETTING_SHOW = new EventType(20450, "exposure");
    EventType PUSH_MSG_CLICK = new EventType(20451, "click");
    EventType QUESTION_CLICK = new EventType(20452, "click");
    EventType READ_RESULT_SHARE_CLICK = new EventType(20453, "click");
    EventType READ_RESULT_SHARE_EXPOSURE = new EventType(20454, "exposure");
    EventType RECITE_BUTTON_CLICK = new EventType(20455, "click");
    EventType RECITE_CLICK = new EventType(20456, "click");
    EventType RECITE_LIST_SHOW = new EventType(20457, "exposure");
    EventType RE_RECORD_DIALOG_CLICK = new EventType(20458, "click");
    EventType SING_ASSIGNMENT_ADD_SONG_CLICK = new EventType(20459, "click");
    EventType SING_ASSIGNMENT_PAGE_SHOW = new EventType(20460, "exposure");
    EventType SING_ASSIGNMENT_PUBLISH_CLICK = new EventType(20461, "click");
    EventType SING_OPUS_EXPOSURE = new EventType(20462, "exposure");
    /**
     * SONG_DOWNLOAD and SONG_DOWNLOAD_CLICK differ by one in id, 20463 and 20464, and carry
     * different type strings, download and click.
     */
    EventType SONG_DOWNLOAD = new EventType(20463, "download");
    EventType SONG_DOWNLOAD_CLICK = new EventType(20464, "click");
    EventType TAB_SWITCH = new EventType(20465, "click");
    EventType TOPIC_CLICK = new EventType(20466, "click");
    EventType VIDEO_PAGE_STAY_DURATION = new EventType(20467, "statistics");
    EventType VIDEO_QUESTION_ITEM_SHOW = new EventType(20468, "exposure");
    EventType VIDEO_SHARE_CLICK = new EventType(20469, "click");
    EventType YOUNG_MODE_LISTEN_MUSIC_CLICK = new EventType(20470, "click");
    EventType YOUNG_MODE_LOCK_EXPOSE = new EventType(20471, "exposure");
    EventType YOUNG_MODE_SETTING_SHOW = new EventType(20472, "exposure");
    EventType YOUNG_MODE_SWITCH = new EventType(20473, "click");
    /**
     * The entries from ALBUM_DOWNLOAD_ALL_CLICK to YOUNG_MODE_SWITCH run in name order, and these
     * last five break it. They still take the next ids in sequence, 20474 to 20478.
     */
    EventType AUDIO_AD_EXPOSURE = new EventType(20474, "exposure");
    EventType FX_BUBBLE_CLICK = new EventType(20475, "click");
    EventType DOWNLOAD_GROUP_TOGGLE_CLICK = new EventType(20476, "click");
    /**
     * DOWNLOAD_DELETE carries statistics, matching PLAYLIST_DELETE, while the two DOWNLOAD entries
     * around it carry click.
     */
    EventType DOWNLOAD_DELETE = new EventType(20477, "statistics");
    EventType DOWNLOAD_ITEM_CLICK = new EventType(20478, "click");

    /**
     * Nested in an interface, the class is implicitly public and static, so it can be built
     * without any enclosing instance. It overrides neither equals nor hashCode, so two instances
     * are equal only when they are the same object; matching by content means comparing id and
     * typeName by hand.
     */
    class EventType {
        /**
         * This field is public and not final, so it can be reassigned after construction. Each
         * constant is one shared instance, so a write here changes the id every reader of that
         * constant sees.
         */
        public int id;
        /**
         * The entries above use one of seven lower-case strings, but nothing restricts the field
         * to them.
         */
        public String typeName;

        /**
         * The constructor stores both arguments unchecked, so a zero or negative id and a null
         * type are kept as given.
         */
        public EventType(int id, String type) {
            // The explicit this is needed because the parameter id shadows the field. The next
            // line needs none, since type and typeName differ.
            this.id = id;
            typeName = type;
        }
    }
}
