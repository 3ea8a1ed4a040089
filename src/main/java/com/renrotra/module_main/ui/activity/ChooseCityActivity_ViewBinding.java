/*
 * Connects ChooseCityActivity's city list and letter index RecyclerViews to their layout ids,
 * searching the window's decor view unless another root is passed. Both fields are set back to
 * null on unbind.
 */
package com.renrotra.module_main.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.module_main.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
    private ChooseCityActivity target;

    public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a RecyclerView.
        target.mRecyclerCityView = Utils.findRequiredViewAsType(source, R.id.recycler_city_list, "field 'mRecyclerCityView'", RecyclerView.class);
        target.mRecyclerLetterView = Utils.findRequiredViewAsType(source, R.id.recycler_letter, "field 'mRecyclerLetterView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        ChooseCityActivity target = this.target;
        // A second unbind throws, because the first call already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerCityView = null;
        target.mRecyclerLetterView = null;
    }
}
