/*
 * Shared presenter for a detail page. It holds one PanoramaEntity together with a detail view and
 * a top view, sends trace events when the page is entered, reloaded or applied, and keeps both
 * views in step when EqEvents change the entity's status. Showing and hiding the page toggle a
 * static flag on EQSettingFragment. Showing the page also clears global flag 131072 when the
 * entity is marked new. Selecting a level updates the entity, broadcasts it on the default
 * EventBus, then saves a ViperCurrEntity through LogUtils.execute.
 */
package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.text.TextUtils;

import com.zaltatro.android.app.eq.entity.PanoramaEntity;
import com.zaltatro.android.app.eq.entity.ViperCurrEntity;
import com.zaltatro.android.app.eq.entity.ViperEntity;
import com.zaltatro.android.app.eq.event.EqEvent;
import com.zaltatro.android.app.eq.fragment.EQSettingFragment;
import com.zaltatro.android.app.eq.fragment.data.EqFragmentHelper;
import com.zaltatro.android.app.eq.flag.EqFlagHelper;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

public abstract class AbsViperDetailPresenter<T extends ViperDetailContract.ViperView> implements ViperDetailContract.ViperPresenter {

    protected T view;
    protected AbsTopDetailView topView;
    protected PanoramaEntity entity;
    /**
     * Source path prefix for trace events. It stays null until setPagePath is called, and while it
     * is empty tracePageEvent and onApplyClick send nothing.
     */
    protected String pagePath;

    public AbsViperDetailPresenter(PanoramaEntity entity, T view, AbsTopDetailView topView) {
        this.view = view;
        this.entity = entity;
        this.topView = topView;
    }

    @Override
    public void onPageShow() {
        EQSettingFragment.isViperDetailShowing = true;
        tracePageEvent(false);
        // The flag is cleared only when the entity is new and the flag is currently set, so later
        // page shows leave it alone.
        if (entity != null && entity.isNew && EqFlagHelper.hasFlag(131072)) {
            EqFlagHelper.clearFlag(131072);
        }
    }

    @Override
    public void onPageHide() {
        EQSettingFragment.isViperDetailShowing = false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onReload() {
        // A reload is traced as a jump (isGoto true) rather than an enter, before the page is
        // reopened for the same entity.
        tracePageEvent(true);
        view.openPage(entity.getName(), entity.getCategory(), 1, 0, null, entity.getCategory());
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onEqEvent(EqEvent event) {
        // Type 0 events carry a ViperEntity. One of type 1 with this entity's id copies its status
        // into this entity and both views. Otherwise a replacing event demotes this entity from
        // status 3 to 2; for example, status 3 with replace true becomes 2 in the entity, the
        // detail view and the top view.
        if (event.type == 0) {

            ViperEntity entity = (ViperEntity) event.data;
            if (entity.getType() == 1 && entity.getId() == this.entity.getId()) {
                this.entity.setStatus(entity.getStatus());
                view.onStatusChanged(entity.getStatus());
                topView.updateButtonState(entity.getStatus());
            } else if (event.replace && this.entity.getStatus() == 3) {
                this.entity.setStatus(2);
                view.onStatusChanged(2);
                topView.updateButtonState(2);
            }
        } else if (event.replace && this.entity.getStatus() == 3) {
            this.entity.setStatus(2);
            view.onStatusChanged(2);
            topView.updateButtonState(2);
        }
    }

    @Override
    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    /**
     * 上报详情页统计，页面路径由来源路径和当前分类拼接而成
     */
    protected void tracePageEvent(boolean isGoto) {
        if (TextUtils.isEmpty(pagePath)) {
            return;
        }
        String curPagePath = entity.getCategory();
        // Example: pagePath "eq/list" and category "A" give "eq/list/A-内页". The category also goes
        // to svar1 and the entity name to svar2.
        String outPagePath = pagePath + "/" + curPagePath + "-内页";
        EasyTraceIds easyTraceId = isGoto ? EasyTraceIds.VIPER_DETAIL_JUMP : EasyTraceIds.VIPER_DETAIL_ENTER;
        BackgroundServiceUtil.trace(new EasyTraceTask2(easyTraceId)
                .setFo(outPagePath)
                .setSvar1(curPagePath)
                .setSvar2(entity.getName()));
    }

    @Override
    public void onApplyClick() {
        // An apply click while the status is 3 is not traced; with a path set, every other status
        // is.
        if (entity.getStatus() == 3) {
            return;
        }
        // No trace without a source path, as for the page trace.
        if (TextUtils.isEmpty(pagePath)) {
            return;
        }
        String pageId = entity.getCategory();
        String desc = entity.getName();
        String outPagePath = pagePath + "/" + pageId + "-内页";

        BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.VIPER_DETAIL_APPLY)
                .setFo(outPagePath).setSvar1(pageId).setSvar2(desc));
    }

    @Override
    public void onEntitySelected(int id) {
        // Reselecting the current level returns early, so no event is posted and nothing is saved.
        if (entity.getLevel() == id) {
            return;
        }
        entity.level = id;
        // Posted as a type 0 event with replace true, carrying this same entity instance.
        EventBus.getDefault().post(new EqEvent<>(0, entity, true));

        // The save runs through LogUtils.execute rather than inline. ViperCurrEntity is built
        // inside the task, so it reads the entity as it is when the task runs.
        LogUtils.execute(new Runnable() {
            @Override
            public void run() {
                ViperCurrEntity currEntity = new ViperCurrEntity(entity);
                EqFragmentHelper.saveViperCurr(currEntity);
            }
        });
    }
}
