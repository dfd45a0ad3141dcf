package com.zaltatro.common.flexoweb;

import android.widget.TextView;

/** What a web page did that the statistics count: asked to register or to log in, from the page titled {@code title}. */
public interface IKGFlexoWebEvent {

    void onRegister(TextView title);

    void onLogin(TextView title);
}
