/*
 * Connects BigHeadActivity's photoView field to the img_photo view, looked up from the window's
 * decor view unless another root is given, and clears it again on unbind.
 */
package com.renrotra.module_main.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.module_main.R;
import com.luck.picture.lib.photoview.PhotoView;

public class BigHeadActivity_ViewBinding implements Unbinder {
    private BigHeadActivity target;

    public BigHeadActivity_ViewBinding(BigHeadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BigHeadActivity_ViewBinding(BigHeadActivity target, View source) {
        this.target = target;

        target.photoView=Utils.findRequiredViewAsType(source,R.id.img_photo,"field 'photoView'",PhotoView.class);
    }

    @Override
    public void unbind() {
        BigHeadActivity target = this.target;
        // Unbinding twice throws, since the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView=null;
    }
}
