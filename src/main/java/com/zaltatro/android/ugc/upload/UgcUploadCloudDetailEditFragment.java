package com.zaltatro.android.ugc.upload;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

import de.greenrobot.event.EventBus;

/**
 * Edits one text field of an upload form: the title, hint, text and length limit come with the page ("title",
 * "edit_hint", "default_input", "max_len"); saving hands the text back as an UploadFieldEvent of the page's
 * "edit_type" and closes the page. A field that may not be empty ("is_can_empty" false) is not saved empty.
 */
public class UgcUploadCloudDetailEditFragment extends DelegateFragment {

    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ugc_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        enableTitleDelegate(null);
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) args.getString("title", ""));
        input = (EditText) view.findViewById(R.id.ugc_edit_input);
        input.setHint(args.getString("edit_hint"));
        int maxLength = args.getInt("max_len", 0);
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        String text = args.getString("default_input");
        if (text != null) {
            input.setText(text);
            input.setSelection(input.getText().length());
        }
        view.findViewById(R.id.ugc_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                if (TextUtils.isEmpty(content.trim()) && !args.getBoolean("is_can_empty", false)) {
                    showToast("内容不能为空");
                    return;
                }
                EventBus.getDefault().post(new UploadFieldEvent(args.getInt("edit_type"), content));
                finish();
            }
        });
    }
}
