/*
 * Shows a form that collects a name and school for either a student or a teacher. Which one is
 * chosen by the "key_user_identity" argument: 2 means teacher, and any other value, including the
 * default of 1, means student. initViews wires click listeners, labels both inputs, gives the two
 * check boxes the same 15 dp drawable, and sets the heading text and one section's visibility from
 * identity. Clicks pass through DataCollector and then handleClick, where f75 closes the page and
 * f77 calls submit().
 */
package com.zaltatro.android.child.sing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.KGInputEditText;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;

import java.text.MessageFormat;

@PageId
public class SingUserInfoPageFragment extends DelegateFragment implements View.OnClickListener {

    private KGInputEditText nameInput;
    private KGInputEditText schoolInput;
    private CheckBox studentCheckBox;
    private TextView studentLabel;
    private CheckBox teacherCheckBox;
    private TextView teacherLabel;
    /**
     * Read from the arguments in onActivityCreated before initViews, which depends on it.
     */
    private int identity = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fp, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null, so this page has to be opened with an arguments bundle.
        identity = getArguments().getInt("key_user_identity", 1);
        initViews();
    }

    private void initViews() {
        View view = findViewById(R.id.f75);
        view.setOnClickListener(SingUserInfoPageFragment.this);
        DisplayUtils.applyStatusBarPadding(view, getContext(), 0);
        findViewById(R.id.f77).setOnClickListener(SingUserInfoPageFragment.this);
        findViewById(R.id.f7e).setOnClickListener(SingUserInfoPageFragment.this);
        findViewById(R.id.f7h).setOnClickListener(SingUserInfoPageFragment.this);
        findViewById(R.id.f74).setOnClickListener(SingUserInfoPageFragment.this);
        nameInput = (KGInputEditText) findViewById(R.id.f7a);
        schoolInput = (KGInputEditText) findViewById(R.id.f7b);
        nameInput.setLeftText("名字");
        schoolInput.setLeftText("学校");
        studentCheckBox = (CheckBox) findViewById(R.id.f7f);
        studentLabel = (TextView) findViewById(R.id.f7g);
        teacherCheckBox = (CheckBox) findViewById(R.id.f7i);
        teacherLabel = (TextView) findViewById(R.id.f7j);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to 15
        // × 15 dp here. One Drawable instance is shared by both check boxes.
        Drawable normalDrawable = getResources().getDrawable(R.drawable.k9);
        normalDrawable.setBounds(0, 0, DisplayUtils.dipToPx(15.0F), DisplayUtils.dipToPx(15.0F));
        studentCheckBox.setCompoundDrawables(normalDrawable, null, null, null);
        studentCheckBox.setCompoundDrawablePadding(DisplayUtils.dipToPx(9.0F));
        teacherCheckBox.setCompoundDrawables(normalDrawable, null, null, null);
        teacherCheckBox.setCompoundDrawablePadding(DisplayUtils.dipToPx(9.0F));
        ((TextView)findViewById(R.id.f76)).setText(MessageFormat.format("请填写{0}信息:", identity == 2 ? "老师" : "学生"));
        // Hides the f7d section for teachers only.
        findViewById(R.id.f7d).setVisibility(identity == 2 ? View.GONE : View.VISIBLE);
    }

    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.f75:
                finish();
                break;
            case R.id.f77:
                submit();
                break;
            default:
                break;

        }
    }

    private void submit() {
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Data-collection failures are swallowed so that handleClick always runs.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable e) {}
        handleClick(v);
    }
}
