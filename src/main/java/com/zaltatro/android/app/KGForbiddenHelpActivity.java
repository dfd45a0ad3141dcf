/*
 * Shows a help page whose text is chosen by the intent extra help_str, with two four-character
 * phrases inside it turned into skin-coloured links. One link opens the feedback screen through
 * NavigationUtils, and the other opens the system location settings. Taps reach the spans because
 * the text view uses LinkMovementMethod. Each click is first reported to DataCollector.
 */
package com.zaltatro.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

public class KGForbiddenHelpActivity extends KGSwipeBackActivity {
    private String helpText;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.acm);
        // A missing extra reads as 0, so only the value 1 selects the first help text.
        if (getIntent().getIntExtra("help_str", 0) == 1) {
            this.helpText = getString(com.zaltatro.common.R.string.forbidden_activity_help);
        } else {
            this.helpText = getString(com.zaltatro.common.R.string.forbidden_activity_song_help);
        }
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle(com.zaltatro.common.R.string.pop_menu_help_forbidden);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setBackVisible(true);
        TextView textView = (TextView) findViewById(R.id.h3o);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
        textView.setText(buildHelpText());
    }

    private SpannableString buildHelpText() {
        SpannableString spannableString = new SpannableString(this.helpText);
        // Each clickable phrase is four characters long.
        int feedbackStart = this.helpText.indexOf("点此反馈");
        int feedbackEnd = feedbackStart + 4;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    // Tracking failures are swallowed, so they never stop the navigation that
                    // follows.
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable unused) {
                }
                openFeedback(view);
            }

            public void openFeedback(View view) {
                NavigationUtils.startFeedback((Context) KGForbiddenHelpActivity.this, 10);
            }
        }, feedbackStart, feedbackEnd, 33);
        // The same range is coloured with the skin's common widget colour so the link stands out
        // from the surrounding text.
        spannableString.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET)), feedbackStart, feedbackEnd, 33);
        int settingsStart = this.helpText.indexOf("现在设置");
        int settingsEnd = settingsStart + 4;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable unused) {
                }
                openLocationSettings(view);
            }

            public void openLocationSettings(View view) {
                // This is the standard Android settings action for location sources.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                KGForbiddenHelpActivity.this.startActivity(intent);
            }
        }, settingsStart, settingsEnd, 33);
        spannableString.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET)), settingsStart, settingsEnd, 33);
        return spannableString;
    }
}
