package com.zaltatro.android.app.flexowebview.delegate;

import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;

/**
 * Extra work that an offline web package's page takes on, found by the package's pid and path
 * (FlexoDelegateManager): attached when the page's view is made, set up when the page starts, and
 * detached when its view goes.
 */
public interface FlexoDelegate {

    void attach(AbsBaseFlexoWebFragment page);

    void init(AbsBaseFlexoWebFragment page);

    void detach(AbsBaseFlexoWebFragment page);
}
