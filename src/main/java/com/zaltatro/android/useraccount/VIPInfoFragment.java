package com.zaltatro.android.useraccount;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The VIP centre. Callers name it as the target of their VIP intent; VipJumpUtils opens it as the
 * VIP web page with that intent's extras.
 */
public class VIPInfoFragment extends DelegateFragment {
}
