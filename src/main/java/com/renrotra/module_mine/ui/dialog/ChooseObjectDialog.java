/*
 * A bottom dialog shows ObjectResponse items in a three-column grid and returns the whole list
 * through a GetObjectDate callback once at least one item has its isChoose flag set. The list
 * given to the constructor, or later replaced with ChooseList, is handed to ChooseObjectAdapter in
 * onCreate. onClick then decides from each item's isChoose flag in that list. onShow does nothing.
 */
package com.renrotra.module_mine.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.ui.adapter.ChooseObjectAdapter;
import com.renrotra.net.http.response.base.ObjectResponse;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.List;

public class ChooseObjectDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private List<ObjectResponse> mObjectNewList;
    private TextView mTvDismiss, mTvCommit;
    private GetObjectDate getObjectDate;
    private ChooseObjectAdapter chooseObjectAdapter;
    /**
     * Kept for building the GridLayoutManager in onCreate.
     */
    private Context context;
    private RecyclerView recyclerView;

    /**
     * Replaces the list that onClick checks and sends. When called before the dialog is first
     * created, the new list also reaches the adapter, since onCreate passes whatever the field
     * holds at that moment.
     */
    public void ChooseList(List<ObjectResponse> mObjectNewList) {
        this.mObjectNewList = mObjectNewList;
    }


    public ChooseObjectDialog(@NonNull Context context, List<ObjectResponse> mObjectNewList) {
        super(context, R.style.style_default_dialog);
        this.mObjectNewList = mObjectNewList;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_choose_object);
        setGravity(Gravity.BOTTOM);
        setOnShowListener(this);
        mTvDismiss = findViewById(R.id.tv_dismiss);
        mTvCommit = findViewById(R.id.tv_commit);
        recyclerView = findViewById(R.id.recycler_object);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        chooseObjectAdapter = new ChooseObjectAdapter();
        chooseObjectAdapter.setNewData(mObjectNewList);
        recyclerView.setAdapter(chooseObjectAdapter);
        mTvDismiss.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);

    }

    public void setGetObjectDate(GetObjectDate getObjectDate) {
        this.getObjectDate = getObjectDate;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            boolean isChoose = false;
            // Stops at the first chosen item; an empty list leaves isChoose false and shows the
            // toast instead of calling back.
            for (ObjectResponse list : mObjectNewList) {
                if (list.isChoose) {
                    isChoose = true;
                    break;
                }
            }
            if (isChoose) {
                // Sends the full list, chosen and unchosen items alike, so the receiver has to
                // filter by isChoose.
                getObjectDate.showObjectDate(mObjectNewList);
                dismiss();
            } else {
                ToastUtils.s(getActivity(), "请选择职业");
            }
        } else if (v.getId() == R.id.tv_dismiss) {
            dismiss();
        }
    }

    public interface GetObjectDate {
        void showObjectDate(List<ObjectResponse> mObjectNewList);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
