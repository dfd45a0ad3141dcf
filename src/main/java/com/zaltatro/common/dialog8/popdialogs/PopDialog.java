/*
 * Shows a message dialog whose body is a single centred TextView built by makeBodyView, and every
 * message setter and the style switch write into that view. A click on the positive button is
 * recorded in mPositiveClicked, so callers can ask after dismissal which button closed the dialog.
 * Two listener adapters turn the older callback types into the base class's DialogClickListener.
 * Builder gets its dialog from DialogBuilder through createDialog, while PopDialogBuilder makes
 * one up front. Both return that same instance from create() or build(), so setter calls made
 * afterwards still change it.
 */
package com.zaltatro.common.dialog8.popdialogs;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.dialog8.AbsOnDialogClickListener;
import com.zaltatro.common.dialog8.DialogBuilder;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OnDialogClickListener;

/** The common message dialog: a title, a message and up to two buttons. */
public class PopDialog extends com.zaltatro.common.dialog8.PopDialog {
    /**
     * Has no initialiser: makeBodyView assigns it, and if the base constructor calls that method,
     * an initialiser here would run afterwards and reset the view to null.
     */
    private TextView mText;
    /**
     * Set to true by onPositiveBtnClick and never cleared by the dialog itself. A reused dialog
     * keeps reporting true until setPositiveClicked(false) is called.
     */
    private boolean mPositiveClicked;

    public PopDialog(Context context) {
        super(context);
    }

    /** Runs inside the base constructor, before this class's field initialisers. */
    @Override
    protected View makeBodyView() {
        mText = new TextView(getContext());
        mText.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels, so the size follows the user's font scale.
        mText.setTextSize(15);
        // Same colour that setBackgroundStyle(false, ...) puts back.
        mText.setTextColor(getContext().getResources().getColor(R.color.skin_primary_text));
        return mText;
    }

    public TextView getmText() {
        return mText;
    }

    public void setMessage(int messageRes) {
        // Context.getText keeps any styling in the string resource, unlike getString.
        setMessage(getContext().getText(messageRes));
    }

    public void setMessage(CharSequence message) {
        mText.setText(message);
    }

    public void setSpannableMessage(SpannableStringBuilder message) {
        mText.setText(message);
    }

    public View getNegativeButton() {
        return getNegativeBtn();
    }

    /** Whether the positive button was the one that closed the dialog. */
    public boolean isPositiveClicked() {
        return mPositiveClicked;
    }

    public void setPositiveClicked(boolean clicked) {
        mPositiveClicked = clicked;
    }

    @Override
    protected void onPositiveBtnClick() {
        // Only records the click; isPositiveClicked reads the flag after dismissal.
        mPositiveClicked = true;
    }

    /** A dark background (true) shows the message in white. */
    public void setBackgroundStyle(boolean dark, Object unused) {
        // 0xFFFFFFFF is opaque white in ARGB; the second argument is not read.
        mText.setTextColor(dark ? 0xFFFFFFFF : getContext().getResources().getColor(R.color.skin_primary_text));
    }

    public void setOnDialogClickListener(final OnDialogClickListener listener) {
        // The conditional's type is DialogClickListener, so both branches, null included, go to
        // that overload instead of back into this method; a null listener is handed on as null.
        setOnDialogClickListener(listener == null ? null : new DialogClickListener() {
            @Override
            public void onNegativeClick() {
                listener.onNegativeClick();
            }

            @Override
            public void onPositiveClick() {
                listener.onPositiveClick();
            }
        });
    }

    public void setOnDialogClickListener(final AbsOnDialogClickListener listener) {
        // Only positive clicks reach listener; the adapter leaves onNegativeClick to
        // DialogClickListener itself.
        setOnDialogClickListener(listener == null ? null : new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                listener.onPositiveClick();
            }
        });
    }

    /** Builds a message dialog step by step. */
    public static class Builder extends DialogBuilder<Builder, PopDialog> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected PopDialog createDialog(Context context) {
            // Gives DialogBuilder the concrete PopDialog type, so the setters below reach
            // PopDialog's own methods.
            return new PopDialog(context);
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveHint(CharSequence hint) {
            dialog.setPositiveHint(hint);
            return this;
        }

        public PopDialog create() {
            // Hands out the builder's own dialog, not a copy, so repeated create() calls return
            // the same instance.
            return dialog;
        }
    }

    /** Builds a message dialog; build() gives it. */
    public static class PopDialogBuilder {
        private final PopDialog dialog;

        public PopDialogBuilder(Context context) {
            // Made eagerly, so each setter below applies to the dialog at once and build() only
            // returns it.
            dialog = new PopDialog(context);
        }

        public PopDialogBuilder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public PopDialogBuilder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public PopDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public PopDialogBuilder setNegativeHint(CharSequence hint) {
            dialog.setNegativeHint(hint);
            return this;
        }

        public PopDialogBuilder setNegativeButton(CharSequence hint) {
            // Alias with the same effect as setNegativeHint.
            return setNegativeHint(hint);
        }

        public PopDialogBuilder setPositiveHint(CharSequence hint) {
            dialog.setPositiveHint(hint);
            return this;
        }

        public PopDialogBuilder setButtonMode(int mode) {
            dialog.setButtonMode(mode);
            return this;
        }

        public PopDialogBuilder setOnDialogClickListener(DialogClickListener listener) {
            dialog.setOnDialogClickListener(listener);
            return this;
        }

        public PopDialogBuilder setDialogClickListener(DialogClickListener listener) {
            // Alias with the same effect as setOnDialogClickListener.
            return setOnDialogClickListener(listener);
        }

        public PopDialog build() {
            return dialog;
        }
    }
}
