/*
 * Shows a bottom sheet of search filters in two modes chosen by checkoutNumber: mode 0 edits an
 * age range, a city and a checkbox flag, while mode 1 edits only a separate age range. The filter
 * values live in static fields of HomeScreeningConstant. onShow copies them into the views each
 * time the dialog appears, and the reset and commit buttons write them back and post a BaseEvent
 * on the "MAIN_EVENT_SCREEING" LiveDataBus channel (2 for mode 0, 1 otherwise). The city grid is
 * backed by the caller's list, which initViews extends in place with an id -1 entry at the front
 * and an id -100 entry at the end that hands off to the startChooseCity callback.
 */
package com.renrotra.module_main.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_main.R;
import com.renrotra.module_main.R2;
import com.renrotra.module_main.ui.adapter.ChooseLocalCityAdapter;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.LocalCityResponse;
import com.lanterel.customrangeseekbar.CustomRangeSeekBar;

import java.util.List;

public class BottomChooseScreeingDialog extends BaseDialog implements DialogInterface.OnShowListener {

    @BindView(R2.id.recycler_city_list)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_local_city)
    ShapeTextView mTvLocalCity;
    @BindView(R2.id.rangeSeekBar)
    CustomRangeSeekBar rangeSeekBar;
    @BindView(R2.id.linear_city)
    LinearLayout layout_2;
    @BindView(R2.id.char_filer)
    CheckBox checkBox;
    @BindView(R2.id.relat_checkout_filer)
    RelativeLayout relativeLayout;

    /**
     * The same list object the caller passed in, so the entries initViews adds and the isChoose
     * flags set here are visible to the caller too.
     */
    private List<LocalCityResponse.TopDTO> list;
    /**
     * Called when the id -100 entry is tapped, so it has to be set before that can happen.
     */
    private startChooseCity startChooseCity;
    private CommitBaseDialog commitBaseDialog;
    private Activity context;
    private ChooseLocalCityAdapter chooseLocalCityAdapter;

    public void setStartChooseCity(BottomChooseScreeingDialog.startChooseCity startChooseCity) {
        this.startChooseCity = startChooseCity;
    }

    public BottomChooseScreeingDialog(@NonNull Activity context, List<LocalCityResponse.TopDTO> list) {
        super(context, R.style.style_default_dialog);
        this.list = list;
        this.context=context;
    }

    /**
     * City chosen in the grid; it is set by onShow, by item taps or by setChangeTop, and read when
     * mode 0 commits.
     */
    private LocalCityResponse.TopDTO topDTO;

    /**
     * Marks the entry whose id matches the given city, leaves the id -100 entry alone, and shows
     * the city's name. It uses the bound views and the adapter, so it only works after onCreate
     * has run with a non-empty list.
     */
    public void setChangeTop(LocalCityResponse.TopDTO topDTO) {
        this.topDTO = topDTO;
        mTvLocalCity.setText(topDTO.name);
        for (LocalCityResponse.TopDTO dto : this.list) {
            if (dto.id != -100) {
                if (dto.id.equals(this.topDTO.id)) {
                    dto.isChoose = true;
                } else {
                    dto.isChoose = false;
                }
            }
        }
        chooseLocalCityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_main_dialog_choose_screeing);
        // Binding has to follow setContentView so the views exist, and initViews relies on the
        // bound fields.
        ButterKnife.bind(this);
        setGravity(Gravity.BOTTOM);

        // Registering itself makes onShow reload the views from the stored filters each time the
        // dialog is shown.
        setOnShowListener(this);
        initViews();
    }


    private void initViews() {
        // With no cities the method stops here, so the adapter stays null and the checkbox
        // listener is never attached; onShow copes with this by checking the adapter for null.
        if (list == null || list.size() == 0) return;
        // A first entry with id -1 means the extra entries are already there, so running this
        // again on the same list does not add them twice. Example: [A, B] becomes [id -1, A, B, id
        // -100].
        if (list.get(0).id != -1) {
            LocalCityResponse.TopDTO topDTO1 = new LocalCityResponse.TopDTO();
            topDTO1.name = "不限";
            topDTO1.id = -1;
            topDTO1.isChoose = false;
            list.add(0, topDTO1);

            LocalCityResponse.TopDTO topDTO2 = new LocalCityResponse.TopDTO();
            topDTO2.name = "查看更多";
            topDTO2.id = -100;
            topDTO1.isChoose = false;
            list.add(topDTO2);
        }
        chooseLocalCityAdapter = new ChooseLocalCityAdapter(getContext());
        // Four columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chooseLocalCityAdapter);
        chooseLocalCityAdapter.setNewData(list);

        chooseLocalCityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // Only taps on the city_name child act. The position indexes list directly, which
                // lines up because the adapter was given this list.
                if (view.getId() == R.id.city_name) {
                    // The id -100 entry is never selected; it calls startChooseCity instead.
                    if (list.get(position).id == -100) {
                        startChooseCity.startChooseCity();
                    } else {
                        // Single selection: every flag, including the -100 entry's, is cleared
                        // before the tapped entry is marked.
                        for (LocalCityResponse.TopDTO item:list) {
                            item.isChoose=false;
                        }
                        list.get(position).isChoose = true;
                        mTvLocalCity.setText(list.get(position).name);
                        topDTO = list.get(position);
                        chooseLocalCityAdapter.notifyDataSetChanged();
                    }


                }
            }
        });




        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // In mode 0 a toggle writes the stored flag at once rather than waiting for
                // commit. In other modes toggles change nothing.
                if(checkoutNumber==0){
                    HomeScreeningConstant.recommendedIgnoreChat=isChecked;
                }


            }
        });
    }



/**
 * The binding class routes all four views here; char_filer reaches this method too but does
 * nothing.
 */
@OnClick({R2.id.img_dismiss, R2.id.tv_reset, R2.id.tv_ommit, R2.id.char_filer})
    public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.img_dismiss) {
        dismiss();
    } else if (id == R.id.tv_reset) {
        // Reset sets the current mode's ages to -1, which onShow shows as the full range, then
        // notifies and closes. Mode 0 also sets the city back to the id -1 entry and clears the
        // checkbox flag.
        if (checkoutNumber==0){
            HomeScreeningConstant.startAge=-1;
            HomeScreeningConstant.endAge=-1;
            HomeScreeningConstant.cityName="不限";
            HomeScreeningConstant.city=-1;
            HomeScreeningConstant.recommendedIgnoreChat=false;
            LiveDataBus.get()
                    .with("MAIN_EVENT_SCREEING")
                    .postValue(new BaseEvent<>(2));
        }else{
            HomeScreeningConstant.startLocationAge=-1;
            HomeScreeningConstant.endLocationAge=-1;
            LiveDataBus.get()
                    .with("MAIN_EVENT_SCREEING")
                    .postValue(new BaseEvent<>(1));
        }
        dismiss();
    } else if (id == R.id.tv_ommit) {
        // Committing needs cityFilter in both modes; without it nothing is saved and the dialog
        // stays open behind the prompt.
        if(UserPrivilegeBean.get_UserPrivilegeBean().cityFilter){
            if (checkoutNumber==0){
                // topDTO is never null here in mode 0 because onShow creates it, even if no city
                // was tapped.
                HomeScreeningConstant.cityName=topDTO.name;
                HomeScreeningConstant.city=topDTO.id;
                // The seek bar's absolute selected values become the stored ages, and onShow turns
                // them back into percentages.
                HomeScreeningConstant.startAge=rangeSeekBar.getSelectedAbsoluteMinValue();
                HomeScreeningConstant.endAge=rangeSeekBar.getSelectedAbsoluteMaxValue();
                HomeScreeningConstant.city=topDTO.id;
                LiveDataBus.get()
                        .with("MAIN_EVENT_SCREEING")
                        .postValue(new BaseEvent<>(2));
            }else{
                HomeScreeningConstant.startLocationAge=rangeSeekBar.getSelectedAbsoluteMinValue();
                HomeScreeningConstant.endLocationAge=rangeSeekBar.getSelectedAbsoluteMaxValue();
                LiveDataBus.get()
                        .with("MAIN_EVENT_SCREEING")
                        .postValue(new BaseEvent<>(1));
            }
            dismiss();
        }else{
            showUnVipDialog();
        }

    } else if (id == R.id.char_filer) {
        // the checked state is handled by the checkbox's change listener
    }
}
    /**
     * The prompt is built once and reused, and gender is read only at that first build, so its
     * message and confirm label stay as chosen then: gender 1 gets one text pair and any other
     * value the other.
     */
    private void showUnVipDialog(){
        if (commitBaseDialog == null) {

            commitBaseDialog = CommitBaseDialog.Builder(context)
                    .setMessage(UserInfo.getUserBeanInfo().gender==1 ? "使用筛选功能需要真人认证后才能使用" : "使用筛选功能需成为欢聊会员")
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View v) {
                            commitBaseDialog.dismiss();
                        }
                    })
                    .setOnConfirmClickListener( UserInfo.getUserBeanInfo().gender == 1 ?  "真人认证":"成为会员", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The target screen depends on whether gender is 2, while the texts
                            // above test for gender 1.
                            if (UserInfo.getUserBeanInfo().gender == 2) {
                                ARouter.getInstance().build("/module_mine/activity/VipLevel").navigation();
                            } else {
                                ARouter.getInstance().build("/module_mine/activity/identityValidation").navigation();

                            }

                            commitBaseDialog.dismiss();
                        }
                    })
                    .build();
        }
        commitBaseDialog.show();

    }



    @Override
    public void onShow(DialogInterface dialog) {
        // Every show reloads the views from the stored filters, so changes left uncommitted when
        // the dialog last closed are dropped.
        if (checkoutNumber == 0) {
            layout_2.setVisibility(View.VISIBLE);
            // Rebuilt from the stored city so a mode 0 commit has a city even when none is tapped.
            topDTO = new LocalCityResponse.TopDTO();
            topDTO.id = HomeScreeningConstant.city;
            topDTO.name = HomeScreeningConstant.cityName;
            mTvLocalCity.setText(HomeScreeningConstant.cityName);
            // -1 means no stored bound, shown as the seek bar's end.
            if (HomeScreeningConstant.startAge == -1) {
                rangeSeekBar.setPercentSelectedMinValue(0);
            } else {
                // Maps ages 18 to 45 onto 0 to 1; for example startAge 30 gives (30 - 18) / 27 ≈
                // 0.444. The 18f keeps the division in floating point.
                rangeSeekBar.setPercentSelectedMinValue((HomeScreeningConstant.startAge - 18) / (45 - 18f));
            }

            if (HomeScreeningConstant.endAge == -1) {
                rangeSeekBar.setPercentSelectedMaxValue(1);
            } else {
                rangeSeekBar.setPercentSelectedMaxValue((HomeScreeningConstant.endAge - 18) / (45 - 18f));
            }

            // Re-marks the stored city and skips the id -100 entry. With an empty list the adapter
            // is null, so this is skipped.
            if (chooseLocalCityAdapter != null) for (LocalCityResponse.TopDTO dto : this.list) {
                if (dto.id != -100) {
                    if (dto.id == HomeScreeningConstant.city) {
                        dto.isChoose = true;
                    } else {
                        dto.isChoose = false;
                    }
                }
            }
            relativeLayout.setVisibility(View.VISIBLE);
            // If the state changes, this fires the checkbox listener, which writes the same value
            // straight back.
            checkBox.setChecked(HomeScreeningConstant.recommendedIgnoreChat);
            if (chooseLocalCityAdapter != null) chooseLocalCityAdapter.notifyDataSetChanged();
        } else if (checkoutNumber == 1) {
            // Mode 1 hides the city section and the checkbox row; any value other than 0 or 1
            // leaves the views as they were.
            layout_2.setVisibility(View.GONE);
            if (HomeScreeningConstant.startLocationAge == -1) {
                rangeSeekBar.setPercentSelectedMinValue(0);
            } else {
                rangeSeekBar.setPercentSelectedMinValue((HomeScreeningConstant.startLocationAge - 18) / (45 - 18f));
            }

            if (HomeScreeningConstant.endLocationAge == -1) {
                rangeSeekBar.setPercentSelectedMaxValue(1);
            } else {
                rangeSeekBar.setPercentSelectedMaxValue((HomeScreeningConstant.endLocationAge - 18) / (45 - 18f));
            }

            relativeLayout.setVisibility(View.GONE);
        }


    }


    /**
     * Defaults to 0 and is read on every show and click, so set it before show.
     */
    private int checkoutNumber;

    public void setCheckoutNumber(int checkoutNumber) {
        this.checkoutNumber = checkoutNumber;
    }


    /**
     * Implemented by the host to handle taps on the id -100 entry.
     */
    public interface startChooseCity {
        void startChooseCity();
    }
}
