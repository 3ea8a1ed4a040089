/*
 * Presenter for the chat view: the base presenter holds the view, and this class keeps the
 * FragmentActivity it was built with.
 */
package com.renrotra.module_char.present;

import androidx.fragment.app.FragmentActivity;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_char.contract.CharContart;

public class CharPresent extends BaseMvpPresent<CharContart.CharView> {
    private FragmentActivity activity;

    public CharPresent(CharContart.CharView view, FragmentActivity activity) {
        super(view);
        this.activity = activity;
    }
}
