/*
 * Bottom-anchored dialog offering two buttons: one hands a fixed "tel:" number to the system
 * dialer, and the other closes the dialog. A single click handler serves both buttons by switching
 * on the view id.
 */
package com.renrotra.module_mine.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;

public class CallPhoneDialog extends BaseDialog implements View.OnClickListener{

    private ShapeTextView tvCall;
    private ShapeTextView tvDismiss;
    /**
     * Kept as an Activity so startActivity can launch the dialer without the new-task flag that a
     * non-Activity context would need.
     */
    private Activity mContext;

    public CallPhoneDialog(@NonNull Activity context) {
        super(context, R.style.style_default_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_call_phone);
        setGravity(Gravity.BOTTOM);

        tvCall = findViewById(R.id.call_phone);
        tvDismiss = findViewById(R.id.dismiss);

        tvCall.setOnClickListener(this);
        tvDismiss.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.call_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // presses call, so no call permission is involved. The dialog stays open afterwards.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "000-55550100");
            intent.setData(data);

            mContext.startActivity(intent);
        } else if (v.getId() == R.id.dismiss) {
            dismiss();
        }

    }
}
