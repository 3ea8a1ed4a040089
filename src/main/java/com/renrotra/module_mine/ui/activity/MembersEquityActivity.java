/*
 * Shows membership levels and their benefits, and lets the user page left and right between
 * levels. initView sets up the benefits list and asks the presenter for data. The presenter's
 * answer arrives in showMembersEuqityInfo, which stores the response, picks the entry at the
 * user's level (or the first entry) and renders it through setLookInfo. Arrow taps move mIndex and
 * render again, while setArrow hides the arrow at each end using maxLevel. The tv_go button opens
 * the VIP level page and closes this one.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.contract.MembersEquityContract;
import com.renrotra.module_mine.present.MembersEquityPresent;
import com.renrotra.module_mine.ui.adapter.MemberEquityAdapter;
import com.renrotra.net.http.response.mine.MembersEquityResponse;

import java.util.List;

/**
 * Registers this screen with ARouter under this path, so other modules open it by path instead of
 * by class.
 */
@Route(path = "/module_mine/activity/membersEquity")
public class MembersEquityActivity extends BaseUIActivity<MembersEquityPresent> implements MembersEquityContract.MembersEquityView {
    @Override
    public MembersEquityPresent ProvidePresent() {
        return new MembersEquityPresent(this, this);
    }

    @Override
    public CharSequence getBarTitle() {
        return "会员权益";
    }

    @BindView(R.id.img_member)
    ImageView mImgMember;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_member_info)
    TextView mTvMemberInfo;
    @BindView(R.id.tv_no_member)
    TextView mTvNoMember;
    @BindView(R.id.tv_go)
    ShapeTextView mTvGo;
    @BindView(R.id.member_level_list)
    RecyclerView mRecyclerLeveList;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    private MembersEquityResponse membersEquityResponse;
    /**
     * All four values start at 0 until a response arrives; mIndex is a position in the response's
     * level list, not a level number, and mUserTime holds hours because it is divided by 24 for
     * display.
     */
    private Integer mUserLevel = 0, mIndex = 0, maxLevel = 0, mUserTime = 0;//用户等级、权益展示索引、最大等级、时长
    private MemberEquityAdapter memberEquityAdapter;
    private List<MembersEquityResponse.ListDTOX.ListDTO> list;

    @Override
    public void initView() {
        mRecyclerLeveList.setLayoutManager(new LinearLayoutManager(this));
        memberEquityAdapter = new MemberEquityAdapter();
        mRecyclerLeveList.setAdapter(memberEquityAdapter);
        // Before any response, list is null, so the adapter starts empty until setLookInfo
        // supplies a level's benefits.
        memberEquityAdapter.setNewData(list);
        mPresent.getEquityInfo();
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_members_equity;
    }

    /**
     * The arrow branches assume a response has arrived; mIndex is not clamped here, so setArrow
     * hiding the arrow at each end is what keeps the index within the list.
     */
    @OnClick({R.id.img_left, R.id.img_right, R.id.tv_go})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_go) {
            //进入会员等级页
            ARouter.getInstance().build("/module_mine/activity/VipLevel").navigation();
            finish();
        } else if (view.getId() == R.id.img_left) {
            // Example: at mIndex 2, a left tap shows entry 1, and marks it as the user's own level
            // only when its level equals mUserLevel.
            mIndex--;
            setLookInfo(mUserLevel == membersEquityResponse.list.get(mIndex).level, membersEquityResponse.list.get(mIndex));
        } else if (view.getId() == R.id.img_right) {
            mIndex++;
            setLookInfo(mUserLevel == membersEquityResponse.list.get(mIndex).level, membersEquityResponse.list.get(mIndex));
        }
    }

    @Override
    public void showMembersEuqityInfo(MembersEquityResponse membersEquityResponse) {
        //接口返回数据
        this.membersEquityResponse = membersEquityResponse;
        if (null != this.membersEquityResponse) {
            mUserLevel = this.membersEquityResponse.level;
            maxLevel = this.membersEquityResponse.maxLevel;
            mUserTime = this.membersEquityResponse.vipExpire;
            boolean isLevel = false;
            // Linear search for the user's level; on a match, mIndex is set so that paging starts
            // from that entry.
            for (int i = 0; i < this.membersEquityResponse.list.size(); i++) {
                if (this.membersEquityResponse.level == this.membersEquityResponse.list.get(i).level) {
                    mIndex = i;
                    isLevel = true;
                    setLookInfo(true, this.membersEquityResponse.list.get(i));
                    break;
                }
            }
            // When no entry has the user's level, for example a non-member, the first entry is
            // shown and mIndex keeps its current value, which is 0 on the first load.
            if (!isLevel) {
                setLookInfo(false, this.membersEquityResponse.list.get(0));
            }
        }
    }

    //箭头显示
    private void setArrow() {
        // maxLevel is used as the number of entries. With one level, no arrows show; at index 0,
        // only the right arrow shows; at index maxLevel-1, only the left arrow shows. Example:
        // with maxLevel 3, mIndex 1 shows both arrows and mIndex 2 shows only the left one.
        if (maxLevel == 1) {
            mImgLeft.setVisibility(View.GONE);
            mImgRight.setVisibility(View.GONE);
        } else if (maxLevel == 2) {
            if (mIndex == 0) {
                mImgRight.setVisibility(View.VISIBLE);
                mImgLeft.setVisibility(View.GONE);
            } else {
                mImgRight.setVisibility(View.GONE);
                mImgLeft.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIndex == 0) {
                mImgRight.setVisibility(View.VISIBLE);
                mImgLeft.setVisibility(View.GONE);
            } else if (mIndex + 1 == maxLevel) {
                mImgRight.setVisibility(View.GONE);
                mImgLeft.setVisibility(View.VISIBLE);
            } else {
                mImgRight.setVisibility(View.VISIBLE);
                mImgLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    //进入会员等级的详细信息
    private void setLookInfo(boolean isLevelInfo, MembersEquityResponse.ListDTOX listDTOX) {
        // list is replaced before setArrow and the adapter refresh, so the benefits shown belong
        // to listDTOX.
        list = listDTOX.list;
        setArrow();
        mTvMemberName.setText("VIP" + listDTOX.level);
        mImgMember.setImageResource(isLevelInfo ? R.drawable.icon_member : R.drawable.icon_no_member);
        mTvGo.setText(isLevelInfo ? "续费会员" : "开通会员");
        // The non-member text appears only for an entry that is not the user's level and is above
        // it; levels below show the expiry line. Example: mUserTime 72 gives 3 days, and integer
        // division drops leftover hours, so 50 gives 2.
        mTvMemberInfo.setText(!isLevelInfo && mUserLevel < listDTOX.level ? "您当前未开通撩趣会员" : "会员权益生效中 " + mUserTime / 24 + "天后到期");
        memberEquityAdapter.setNewData(list);
        memberEquityAdapter.notifyDataSetChanged();
    }
}
