/*
 * Binds its view through the base class and keeps a Context, but defines no operations of its own.
 */
package com.renrotra.module_mine.present;

import android.content.Context;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_mine.contract.PhotoContract;

public class PhotoPresent extends BaseMvpPresent<PhotoContract.PhotoView> {
    public PhotoPresent(PhotoContract.PhotoView view, Context context) {
        super(view);
        this.context = context;
    }
    private Context context;
}
