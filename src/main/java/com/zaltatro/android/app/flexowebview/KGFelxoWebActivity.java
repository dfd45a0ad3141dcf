package com.zaltatro.android.app.flexowebview;

/**
 * The web page activity under the name some callers give it; it is {@link KGFlexoWebActivity}.
 */
public class KGFelxoWebActivity extends KGFlexoWebActivity {
}
