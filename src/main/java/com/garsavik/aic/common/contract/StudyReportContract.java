package com.garsavik.aic.common.contract;

import com.garsavik.aic.common.bean.StudyReportBean;

/** The study report of one course item. */
public interface StudyReportContract {

    interface View {
        void setCourseReport(StudyReportBean report);
    }

    interface Presenter {
        void loadCourseReport(String cateId, String secId, String unitId, String itemId);
    }
}
