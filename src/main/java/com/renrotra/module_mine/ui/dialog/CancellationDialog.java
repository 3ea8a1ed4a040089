/*
 * Centered dialog whose single button runs a caller-supplied callback and then closes itself. The
 * callback must be set through setCancellationInterface before the button is tapped, since the
 * click handler calls it without checking.
 */
package com.renrotra.module_mine.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.module_mine.R;

public class CancellationDialog extends BaseDialog{

    private Context context;
    private TextView tvDismiss;
    private CancellationInterface cancellationInterface;

    public void setCancellationInterface(CancellationInterface cancellationInterface) {
        this.cancellationInterface = cancellationInterface;
    }

    public CancellationDialog(@NonNull Context context) {
        super(context, R.style.style_default_dialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_cansellation_user);
        setGravity(Gravity.CENTER);

        tvDismiss = findViewById(R.id.tv_dismiss);

        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so any work it starts begins while the dialog
                // is still showing.
                cancellationInterface.cancellation();
                dismiss();
            }
        });
    }

    /**
     * Implemented by the owner to react when the user confirms in this dialog.
     */
    public interface CancellationInterface{
        void cancellation();
    }
}
