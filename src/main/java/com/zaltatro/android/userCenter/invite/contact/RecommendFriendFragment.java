package com.zaltatro.android.userCenter.invite.contact;

import com.zaltatro.android.userCenter.AddFollowListBaseFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.contact.ContactDao;
import com.zaltatro.framework.database.contact.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/** The recommended friends tab of the add-friend page: the user's contacts who use the app. */
public class RecommendFriendFragment extends AddFollowListBaseFragment {

    @Override
    protected List<String> loadNames() {
        List<String> names = new ArrayList<>();
        for (ContactInfo contact : ContactDao.getContacts(EnvironmentHelper.getUserId())) {
            names.add(contact.getName());
        }
        return names;
    }
}
