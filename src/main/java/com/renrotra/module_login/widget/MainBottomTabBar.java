/*
 * Bottom bar with three tabs: taps on the three row containers map to indexes 0, 1 and 2 and go
 * through setSelect. setSelect asks the registered OnSelectChangedListener whether to switch, and
 * only then marks the matching icon and label as selected. The layout is inflated and the children
 * wired only in the constructor that takes an AttributeSet, used when the bar is declared in XML.
 * isHaveUnRead toggles a badge that starts hidden.
 */
package com.renrotra.module_login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_login.R;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;

public class MainBottomTabBar extends FrameLayout implements View.OnClickListener {

    private LinearLayout rl_main;
    private LinearLayout rl_char;
    private LinearLayout rl_mine;
    private ImageView lottie_square;
    private ImageView lottie_manger;
    private ImageView lottie_mine;
    private TextView tv_square;
    private TextView tv_manger;
    private TextView tv_mine;
    private Context context;
    private ShapeTextView tv_unRead;
    /**
     * With no listener set, setSelect never changes the selected states.
     */
    private MainBottomTabBar.OnSelectChangedListener listener;
    public void setSelectListener(MainBottomTabBar.OnSelectChangedListener listener) {
        this.listener = listener;
    }
    public MainBottomTabBar(Context context) {
        super(context);
    }
    public MainBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates into this frame, so findViewById in initView searches these inflated children.
        inflate(context, R.layout.module_app_main_bottom_tab_bar, this);
        initView();
    }

    private void initView() {
        rl_main = findViewById(R.id.rl_square);
        rl_char = findViewById(R.id.rl_manager);
        rl_mine = findViewById(R.id.rl_mine);
        lottie_square = findViewById(R.id.lottie_square);
        lottie_manger = findViewById(R.id.lottie_manager);
        lottie_mine = findViewById(R.id.lottie_mine);
        tv_square = findViewById(R.id.tv_square);
        tv_manger = findViewById(R.id.tv_manager);
        tv_mine = findViewById(R.id.tv_mine);
        tv_unRead = findViewById(R.id.tv_unread);
        tv_unRead.setVisibility(GONE);
        rl_main.setOnClickListener(this);
        rl_char.setOnClickListener(this);
        rl_mine.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked container id to a tab index (square 0, manager 1, mine 2); clicks
        // always pass isNotify as true.
        if (view.getId() == R.id.rl_square){
            setSelect(0,true);
        }else if (view.getId() == R.id.rl_mine){
            setSelect(2,true);
        }else if (view.getId() == R.id.rl_manager){
            setSelect(1,true);
        }
    }

    public interface OnSelectChangedListener {
        /**
         * Returning true lets the bar highlight the new tab; returning false keeps the previous
         * highlight.
         */
        boolean onSelectChanged(int index, boolean isNotify);
    }

    private int currentPosition;
    private boolean isSquareShowRefresh;
    private boolean isSquareShowRefreshTemp;


    /**
     * 设置选中的一个
     * @param position   0：square  1：manager    2：mine
     * @param isNotify   传给监听器
     */
    public void setSelect(int position, boolean isNotify) {
        //监听器接受后才更新选中状态
        if (listener != null && listener.onSelectChanged(position, isNotify)) {
            // Each icon and label pair is selected only when its index equals position, so exactly
            // one pair is selected for 0 to 2 and none for any other value.
            tv_square.setSelected(position == 0);
            lottie_square.setSelected(position == 0);
            tv_manger.setSelected(position == 1);
            lottie_manger.setSelected(position == 1);
            lottie_mine.setSelected(position == 2);
            tv_mine.setSelected(position == 2);
        }
        // Stored even when the listener rejects the change or is absent, so it can differ from the
        // highlighted tab.
        currentPosition = position;
    }
    public void isHaveUnRead(boolean isHaveUnRead){
        // GONE removes the badge from the layout rather than just hiding it.
        tv_unRead.setVisibility(isHaveUnRead?VISIBLE:GONE);

    }
}
