/*
 * Recommendation feed that turns the base class's interaction hooks into CONTENT_CLICK statistics
 * events. Each event carries the tab name as source and, in svar1, a label for the element that
 * was touched. The class also supplies the source page, tag and navigation values that identify
 * this feed, which subclasses such as ReadRecommendFragment override.
 */
package com.zaltatro.android.child.content.recommend;

import com.zaltatro.android.child.content.tosing.BaseSingContentFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;

@PageId(id = 769476489)
public class RecommendFragment extends BaseSingContentFragment {

    @Override
    protected void onRecommendOpened() {
        reportClick("榜单");
    }

    @Override
    protected void onOpusPlayed() {
        reportClick("歌曲");
    }

    @Override
    protected void onCommentDone() {
        reportClick("用户头像");
    }

    @Override
    protected void onPlayStarted() {
        reportClick("作品播放");
    }

    @Override
    protected void onLikeStateChanged(boolean isLiked) {
        // A like adds svar2 to tell a successful like from a cancelled one, so unlike reportClick
        // this builds the record itself.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CONTENT_CLICK).addParam("svar1", "点赞").addParam("source", getTabName()).addParam("svar2", isLiked ? "成功" : "取消"));
    }

    @Override
    protected void onKtvSingStarted() {
        reportClick("我也唱");
    }

    @Override
    protected void onActionDone() {
        reportClick("评论");
    }

    @Override
    protected void onShareDone() {
        reportClick("分享");
    }

    @Override
    protected void onReportDone() {
        reportClick("举报");
    }

    /**
     * Shared by the hooks above; only the svar1 label varies between them.
     */
    private void reportClick(String clickPos) {
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CONTENT_CLICK).addParam("source", getTabName()).addParam("svar1", clickPos));
    }

    @Override
    protected String getSourcePage() {
        return "唱歌推荐作品2";
    }

    @Override
    protected String getSourceTag() {
        return "唱歌作品2";
    }

    @Override
    protected int getNavigationSource() {
        return 3;
    }
}
