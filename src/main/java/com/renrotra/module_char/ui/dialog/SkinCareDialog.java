/*
 * Bottom-anchored dialog that sets four skin beauty levels of the RongCloud beauty engine with one
 * shared SeekBar. onCreate binds the views, takes the engine's current option object and installs
 * a listener. The listener writes each dragged value into the local level and the option field
 * chosen by mode, then pushes the whole option back to the engine. Tapping a tab changes mode, and
 * setMode moves the bar to that tab's stored level and highlights the tab. Reset zeroes all four
 * levels and pushes them at once. mode, the four level ints and beautyOption are shared state
 * across these paths.
 */
package com.renrotra.module_char.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.beauty.RCRTCBeautyEngine;
import cn.rongcloud.beauty.RCRTCBeautyOption;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.module_char.R;
import com.renrotra.module_char.R2;

public class SkinCareDialog extends BaseDialog {
    @BindView(R2.id.sb)
    SeekBar seekBar;
    @BindView(R2.id.tv_mode)
    TextView tv_mode;

    @BindView(R2.id.tv_whitening)
    TextView tv_whitening;
    @BindView(R2.id.tv_exfoliating)
    TextView tv_exfoliating;
    @BindView(R2.id.tv_brightness)
    TextView tv_brightness;
    @BindView(R2.id.tv_ruddy)
    TextView tv_ruddy;

    @BindView(R2.id.img_whitening)
    ImageView img_whitening;
    @BindView(R2.id.img_exfoliating)
    ImageView img_exfoliating;
    @BindView(R2.id.img_brightness)
    ImageView img_brightness;
    @BindView(R2.id.img_ruddy)
    ImageView img_ruddy;
    private Context context;

    /**
     * Fetched in onCreate and then changed in place by the listener and by reset, so it is null
     * until onCreate has run.
     */
    RCRTCBeautyOption beautyOption;
    /**
     * Selects which level the bar edits: 1 is whitening, 2 is exfoliating (the smooth level) and 3
     * is brightness. The listener and setMode handle any other value as ruddy, while the ruddy
     * highlight checks only for 4.
     */
    private int mode=1;

    /**
     * Last values set from this dialog, one per mode. They start at 0 and are not read from
     * beautyOption, so each tab opens with the bar at 0.
     */
    private int whitening=0;
    private int exfoliating=0;
    private int brightness=0;
    private int ruddy=0;


    public SkinCareDialog(Context context) {
        super(context, R.style.style_default_dialog);
        // Kept for the resource lookups of the tab colours in setMode.
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_char_dialog_skin_care);
        setGravity(Gravity.BOTTOM);
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);


        beautyOption = RCRTCBeautyEngine.getInstance().getCurrentBeautyOption();


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }

                // Example: on tab 3, dragging to 40 stores brightness=40 and calls
                // setBrightLevel(40). The other three fields keep their values.
                if(mode==1)
                {
                    whitening=progress;
                    beautyOption.setWhitenessLevel(whitening);
                }
                else if (mode==2)
                {
                    exfoliating=progress;
                    beautyOption.setSmoothLevel(exfoliating);
                }
                else if (mode==3)
                {
                    brightness=progress;
                    beautyOption.setBrightLevel(brightness);
                }
                else
                {
                    ruddy=progress;
                    beautyOption.setRuddyLevel(ruddy);
                }
                // Every progress change from the user resends the whole option with beauty
                // enabled. Changes from setProgress in setMode do not reach this point.
                RCRTCBeautyEngine.getInstance().setBeautyOption(true, beautyOption);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The listener is set first; it ignores this initial setProgress because the change is
        // not from the user.
        setMode();
    }


    private  void setMode()
    {
        // SeekBar notifies the listener only when the value differs. The listener ignores this
        // change because it is not from the user.
        seekBar.setProgress(mode==1?whitening:mode==2?exfoliating:mode==3?brightness:ruddy);

        tv_mode.setText(mode==1?"美白":mode==2?"磨皮":mode==3?"亮度":"红润");

        // A tab turns the accent colour only when it matches mode, and the other tabs get the grey
        // colour.
        tv_whitening.setTextColor(mode==1?context.getResources().getColor(R.color.color_9A68ED):context.getResources().getColor(R.color.color_999999));
        tv_exfoliating.setTextColor(mode==2?context.getResources().getColor(R.color.color_9A68ED):context.getResources().getColor(R.color.color_999999));
        tv_brightness.setTextColor(mode==3?context.getResources().getColor(R.color.color_9A68ED):context.getResources().getColor(R.color.color_999999));
        tv_ruddy.setTextColor(mode==4?context.getResources().getColor(R.color.color_9A68ED):context.getResources().getColor(R.color.color_999999));

        // Icons switch between the chosen and the plain drawable, using the same mode test as the
        // text colours.
        img_whitening.setImageResource(mode==1?R.drawable.icon_whitening_choose:R.drawable.icon_whitening_nomber);
        img_exfoliating.setImageResource(mode==2?R.drawable.icon_exfoliating_choose:R.drawable.icon_exfoliating_nomber);
        img_brightness.setImageResource(mode==3?R.drawable.icon_brightness_choose:R.drawable.icon_brightness_nomber);
        img_ruddy.setImageResource(mode==4?R.drawable.icon_ruddy_choose:R.drawable.icon_ruddy_nomber);

    }

    /**
     * Handles the close button, reset and the four tab rows; the binding class routes all six
     * clicks here.
     */
    @OnClick({R2.id.img_dismiss, R2.id.img_reSet, R2.id.linear_whitening, R2.id.linear_exfoliating, R2.id.linear_brightness, R2.id.linear_ruddy})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.img_dismiss)
        {
            dismiss();
        }
        else if (view.getId()==R.id.img_reSet)
        {
            // Reset moves back to the whitening tab and sets all four levels in the option to 0.
            // The option is then sent to the engine directly.
            mode=1;
            whitening=0;
            exfoliating=0;
            brightness=0;
            ruddy=0;
            beautyOption.setWhitenessLevel(whitening);
            beautyOption.setSmoothLevel(exfoliating);
            beautyOption.setBrightLevel(brightness);
            beautyOption.setRuddyLevel(ruddy);
            // setMode runs before the engine call, and its setProgress(0) is ignored by the
            // listener, so the engine receives one update for the reset.
            setMode();
            RCRTCBeautyEngine.getInstance().setBeautyOption(true, beautyOption);
        }
        else if (view.getId()==R.id.linear_whitening)
        {
            // Switching tabs only changes the UI and the bar position. Nothing is sent to the
            // engine until the user drags.
            mode=1;
            setMode();
        }
        else if (view.getId()==R.id.linear_exfoliating)
        {
            mode=2;
            setMode();
        }
        else if (view.getId()==R.id.linear_brightness)
        {
            mode=3;
            setMode();
        }
        else if (view.getId()==R.id.linear_ruddy)
        {
            mode=4;
            setMode();
        }

    }
}
