/*
 * Centered confirmation dialog showing the report-success layout; tapping its tv_dismiss view
 * closes it.
 */
package com.renrotra.module_main.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.module_main.R;

public class ReportSuccessDialog extends BaseDialog {

    private Context context;
    private TextView textView;

    public ReportSuccessDialog(Context context) {
        super(context, R.style.style_default_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_main_dialog_report_success);
        setGravity(Gravity.CENTER);
        // Looked up after setContentView, as the view exists only once the layout is inflated.
        textView = findViewById(R.id.tv_dismiss);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
