/*
 * Validates a nickname edit and passes the new name on without any network call. saveName rejects
 * empty or unchanged input with a toast. Otherwise it posts the name on the LOCAL_USER_INFO
 * channel of LiveDataBus and closes the screen. getTextChangeListener builds a watcher that
 * reports the current length as a count out of 8 after each edit.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.contract.ChangeNameContract;

public class ChangeNamePresent extends BaseMvpPresent<ChangeNameContract.ChangeNameView> {
    private Activity activity;
    private EditText editText;
    public ChangeNamePresent(ChangeNameContract.ChangeNameView mvpView, Activity activity) {
        super(mvpView);
        this.activity=activity;
    }

    public void saveName(String newName,String oldName){
        if(TextUtils.isEmpty(newName)){
            ToastUtil.customToastAll(activity,"请输入昵称",200);
            return;
        }
        // TextUtils.equals compares the text exactly, so a name that differs only in case or
        // spacing counts as changed.
        if(TextUtils.equals(newName,oldName)){
            ToastUtil.customToastAll(activity,"昵称未修改",200);
            return;
        }
        // The new name leaves this screen only through this event, tagged 2; finish runs right
        // after the post.
        LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent<>(2,newName));
        activity.finish();
    }

    // 监听输入框
    public TextWatcher getTextChangeListener(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The length is read from the EditText passed in rather than from s; for example,
                // three characters give "3/8". The 8 is only displayed here and is not enforced.
                mvpView.textLengthState((TextUtils.isEmpty(editText.getText().toString())?0:editText.getText().length())+"/"+8);
            }
        };
    }
}
