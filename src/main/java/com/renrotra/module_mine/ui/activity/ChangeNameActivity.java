/*
 * Nickname-editing screen: it reads the current nick and a fallback nick from the launching intent
 * and shows the nick, or the fallback as a hint when the nick is empty. The presenter watches the
 * text field and reports a length string back through textLengthState. Saving goes through the
 * title bar's confirm action, which passes the typed text and the original nick to saveName.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.custom.widget.TitleBarLayout;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.ChangeNameContract;
import com.renrotra.module_mine.present.ChangeNamePresent;
import com.renrotra.net.http.response.login.InitResponse;

@Route(path = "/module_mine/activity/changeName")
public class ChangeNameActivity extends BaseUIActivity<ChangeNamePresent> implements ChangeNameContract.ChangeNameView {
    @BindView(R2.id.ed_nick)
    EditText editText;

    @BindView(R2.id.tv_nick_number)
    TextView tvNickNumber;
    private String nick = "";
    private String defaultNick = "";
    private InitResponse.userBean userBean;

    @Override
    public ChangeNamePresent ProvidePresent() {
        return new ChangeNamePresent(this, this);
    }

    @Override
    public void initView() {
        titleBar.setActionTextColor(getResources().getColor(R.color.color_9A68ED));
        titleBar.addAction(new TitleBarLayout.TextAction("确认") {
            @Override
            public void performAction(View view) {
                // The save listener is attached to the action view inside performAction, so
                // saveName runs on clicks that arrive after performAction has been invoked.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresent.saveName(editText.getText().toString(), nick);
                    }
                });
            }
        });

        // getStringExtra gives null for an absent extra, which replaces the empty-string defaults;
        // EditorUserInfoActivity sends only "nick", so there defaultNick is null.
        nick = getIntent().getStringExtra("nick");
        defaultNick = getIntent().getStringExtra("defaultNick");

        // The watcher is added before setText below, so the initial nick also passes through it.
        editText.addTextChangedListener(mPresent.getTextChangeListener(editText));

        if (TextUtils.isEmpty(nick)) {
            editText.setHint(defaultNick);
        } else {
            editText.setText(nick);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_change_name;
    }

    @Override
    public void textLengthState(String string) {
        tvNickNumber.setText(string);
    }

    @Override
    public CharSequence getBarTitle() {
        return "昵称";
    }
}
