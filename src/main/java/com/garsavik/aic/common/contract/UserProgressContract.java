/*
 * Presenter asks for the user's progress over a list of category ids, within one section, or
 * within one unit. View receives each result, or a retry, no-data or no-network state.
 */
package com.garsavik.aic.common.contract;

import com.garsavik.aic.common.bean.SecProgressWithUser;
import com.garsavik.aic.common.bean.UnitProgressWithUser;
import com.garsavik.aic.common.bean.UserProgressOverviewBean;

import java.util.List;

/** The user's progress: over categories, in one section, in one unit. */
public interface UserProgressContract {

    interface View {
        void setUserProgress(List<UserProgressOverviewBean> result);

        void setSecProgressWithUser(SecProgressWithUser result);

        void setUnitProgressWithUser(UnitProgressWithUser result);

        void onRetry();

        void showNoData();

        void showNoNet(String showMsg, boolean isLogin);
    }

    interface Presenter {
        /**
         * One call covers every category id in the list, and the overview answer comes back as a
         * list.
         */
        void loadUserProgress(List<String> cateIdList);

        void loadSecProgressWithUser(String cateId, String secId);

        void loadUnitProgressWithUser(String cateId, String secId, String unitId);
    }
}
