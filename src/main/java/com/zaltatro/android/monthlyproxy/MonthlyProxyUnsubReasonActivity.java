package com.zaltatro.android.monthlyproxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;

/** Asks why the user ends the package: answers "radiobutton_reason" and "edittext_reason". */
public class MonthlyProxyUnsubReasonActivity extends KGSwipeBackActivity {

    private static final String[] REASONS = {"不常用", "资费太高", "网络不好", "其他"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        final RadioGroup group = new RadioGroup(this);
        for (String reason : REASONS) {
            RadioButton button = new RadioButton(this);
            button.setText(reason);
            group.addView(button);
        }
        root.addView(group);
        final EditText edit = new EditText(this);
        edit.setHint("其他原因");
        root.addView(edit);
        Button confirm = new Button(this);
        confirm.setText("确认退订");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                Intent data = new Intent();
                data.putExtra("radiobutton_reason", checked == null ? "" : checked.getText().toString());
                data.putExtra("edittext_reason", edit.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }
}
