package com.garsavik.aic.common.contract;

import com.garsavik.aic.common.bean.UserData;

/** The user's course product for one category. */
public interface UserCourseProductContract {

    interface View {
        void setUserCourseProduct(UserData userData);

        void showNoData();
    }

    interface Presenter {
        void loadUserCourseProduct(String catId);
    }
}
