/*
 * Bottom sheet with a close icon and a button that dismisses the sheet and then asks the owner,
 * through OpenPhotoAlbum, to open the photo album. The callback must be set before that button is
 * tapped.
 */
package com.renrotra.module_mine.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;

public class ChooseHeardDialog extends BaseDialog {

    private OpenPhotoAlbum openPhotoAlbum;
    private Context context;
    private ShapeTextView shapeTextView;
    private ImageView imageView;

    public void setOpenPhotoAlbum(OpenPhotoAlbum openPhotoAlbum) {
        this.openPhotoAlbum = openPhotoAlbum;
    }

    public ChooseHeardDialog(@NonNull Context context) {
        super(context, R.style.style_default_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_choose_heard);
        setGravity(Gravity.BOTTOM);
        shapeTextView = findViewById(R.id.tv_open_photo);
        imageView = findViewById(R.id.img_dismiss);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        shapeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the sheet is already closed when the owner's handler
                // runs.
                dismiss();
                openPhotoAlbum.openPhotoAlbum();

            }
        });
    }

    /**
     * Implemented by the owner to start image selection, since the dialog itself never opens the
     * album.
     */
    public interface OpenPhotoAlbum{
        void openPhotoAlbum();
    }
}
