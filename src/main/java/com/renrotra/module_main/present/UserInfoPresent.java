/*
 * Presenter for the screen showing another user's profile. getOtherUserInfo loads the profile and
 * hands it to the view, and the set* helpers fill the tag, header, photo and follow widgets from
 * it. getReportInfoList starts the report flow: it fetches the reasons once, shows a dialog, and
 * commitReportInfo submits the report with photos before a success dialog appears.
 * checkoutChatPermissions gates text chat and video behind an unlock, paid with a daily free count
 * or 10 diamonds. Video then passes a permission check and a per-minute price confirmation before
 * startVideo launches the call. The shared fields link these steps: otherUserInfoResponse is set
 * by the load, report and unlock entry points; isVideo is read after an unlock; targetId is read
 * by startVideo.
 */
package com.renrotra.module_main.present;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.R;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.custom.widget.flowlayout.FlowLayout;
import com.renrotra.custom.widget.flowlayout.TagAdapter;
import com.renrotra.custom.widget.flowlayout.TagFlowLayout;
import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_main.contract.UserInfoContract;
import com.renrotra.module_main.ui.dialog.ReportDialog;
import com.renrotra.module_main.ui.dialog.ReportSuccessDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.response.main.ReportResponse;
import com.renrotra.net.http.response.main.UnLockChatResponse;
import com.renrotra.net.http.utils.MySpUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.ui.activity.service.DeductionService;
import io.rong.callkit.util.CallKitUtils;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserInfoPresent extends BaseMvpPresent<UserInfoContract.UserInfoView> {
    /**
     * Records whether the pending unlock began from the video button or the chat button, so
     * unlockChat's success callback knows whether to continue to the video check or open the
     * conversation.
     */
    private boolean isVideo = false;
    public static final int PERMISSION_READ = 101;
    private ReportDialog reportDialog;
    private ReportSuccessDialog reportSuccessDialog;
    /**
     * Report reasons cached after the first fetch; the same objects are reused by every later
     * report dialog.
     */
    private List<ReportResponse> reportResponseList;
    /**
     * The profile currently acted on. getOtherUserInfo's success, getReportInfoList and
     * checkoutChatPermissions set it; the report submit and checkoutAudioBalance read its id and
     * video price.
     */
    private OtherUserInfoResponse otherUserInfoResponse;
    private CommitBaseDialog commitBaseDialog;
    /**
     * Compressed paths of photos picked for the report. Each pick appends to this list and the
     * whole list is passed back to the dialog.
     */
    private List<String> mPhotoList;
    private CommitBaseDialog mOpenAudiosCommitBaseDialog, openGetPermissionDialog;
    /**
     * Callee id as text, written by checkoutVideo and read later by startVideo once the price
     * dialog is confirmed.
     */
    private String targetId;
    private TagAdapter<String> tagAdapter;

    private CommitBaseDialog mCheckoutBalanceDialog;
    /**
     * True when the diamond balance is below the per-minute video price; it chooses both the
     * confirm label and what confirming does.
     */
    private boolean isBalance;
    private FragmentActivity activity;

    public UserInfoPresent(UserInfoContract.UserInfoView mvpView, FragmentActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    /**
     * The id is sent as a decimal string. On error or failure the view still gets showOtherInfo,
     * but with whatever profile was held before, which is null if nothing loaded earlier, so the
     * view must cope with null.
     */
    public void getOtherUserInfo(long userId) {
        ApiUtils.getOtherUserInfo(activity, userId + "", new DefaultObserver<BaseResponse<OtherUserInfoResponse>>(mvpView, true, true, activity) {
            @Override
            public void onSuccess(BaseResponse<OtherUserInfoResponse> t) {
                otherUserInfoResponse = t.getData();
                // Passes the profile to the call kit's static setter so call-side code can read
                // the same profile.
                DeductionService.setOtherUserInfoResponse(otherUserInfoResponse);
                mvpView.showOtherInfo(otherUserInfoResponse);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.showOtherInfo(otherUserInfoResponse);
            }

            @Override
            public void onFail(BaseResponse<OtherUserInfoResponse> response) {
                super.onFail(response);
                mvpView.showOtherInfo(otherUserInfoResponse);
            }
        });
    }

    /**
     * Builds display tags in a fixed order: age, constellation, occupation, height, weight, city,
     * emotion, then expectations. Numeric fields equal to -1 and empty strings are skipped. For
     * example, age 25, height -1, weight 50 and an empty city give ["25岁", "50kg"]. When no tag
     * survives, no adapter is set and the layout keeps its previous content.
     */
    public void setTagInfo(OtherUserInfoResponse data, TagFlowLayout mTvInfo) {
        final LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<String> tags = new ArrayList<>();
        if (data.age != -1) {
            tags.add(data.age + "岁");
        }
        if (!TextUtils.isEmpty(data.constellation)) {
            tags.add(data.constellation + "");
        }
        if (!TextUtils.isEmpty(data.occupation)) {
            tags.add(data.occupation + "");
        }
        if (data.height != -1) {
            tags.add(data.height + "cm");
        }

        if (data.weight != -1) {
            tags.add(data.weight + "kg");
        }

        if (!TextUtils.isEmpty(data.cityName)) {
            tags.add(data.cityName);
        }

        if (!TextUtils.isEmpty(data.emotion)) {
            tags.add(data.emotion);
        }

        // Expectation entries are appended unchanged after the fixed fields; a null or empty list
        // adds nothing.
        if (data.expectation != null && data.expectation.size() > 0) {
            for (String s : data.expectation) {
                tags.add(s);
            }
        }
        if (tags.size() > 0) {
            tagAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Inflated with attachToRoot false because the flow layout adds each returned
                    // view itself.
                    final ShapeTextView tv = (ShapeTextView) mInflater.inflate(com.renrotra.module_main.R.layout.module_main_user_info_tag, mTvInfo, false);
                    tv.setText(o);
                    return tv;
                }
            };
            mTvInfo.setAdapter(tagAdapter);
        }
    }

    public void setHead(OtherUserInfoResponse data, CircleImageView headView, TextView nickView, TextView briefView) {
        ImageLoaderUtil.loadImageToCircleHeader(data.head, headView);
        nickView.setText(data.nick);
        briefView.setText(data.brief);
    }

    /**
     * Index 0 fills only the main photo. Indices 1 to 5 are made visible in the five small views,
     * and index 5 also reveals photoLayout. Reaching index 6 (seven or more photos) shows the
     * total and stops. Example: 8 photos put photo 0 in main and photos 1 to 5 in the small views,
     * and the count shows 8. Views are only ever made visible, so shorter lists rely on them
     * starting hidden.
     */
    public void setPhoto(List<OtherUserInfoResponse.AlbumDTO> list, ImageView mainPhoto, ImageView photo1View, ImageView photo2View, ImageView photo3View, ImageView photo4View, ImageView photo5View, RelativeLayout photoLayout, TextView countView) {
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                ImageLoaderUtil.intoCornersCrop8(list.get(0).url, mainPhoto);
            }
            if (i < 6) {
                switch (i) {
                    case 0:
                        break;
                    case 1:
                        photo1View.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.intoCornersCrop4(list.get(i).url, photo1View);
                        break;
                    case 2:
                        photo2View.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.intoCornersCrop4(list.get(i).url, photo2View);
                        break;
                    case 3:
                        photo3View.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.intoCornersCrop4(list.get(i).url, photo3View);
                        break;
                    case 4:
                        photo4View.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.intoCornersCrop4(list.get(i).url, photo4View);
                        break;
                    case 5:
                        photo5View.setVisibility(View.VISIBLE);
                        photoLayout.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.intoCornersCrop4(list.get(i).url, photo5View);
                        break;
                }
            } else if (i >= 6) {
                countView.setVisibility(View.VISIBLE);
                countView.setText("共" + list.size() + "张");
                break;
            }
        }
    }

    /**
     * Relation 0 gets the accent colour and follow icon. Relations 1 and 2 share the grey
     * background and following icon. Any other value leaves both widgets as they were.
     */
    public void setFocus(OtherUserInfoResponse data, ShapeRelativeLayout focusLayout, ImageView focusIcon) {
        if (data == null)
            return;
        if (data.relation == 0) {   //未关注
            focusLayout.setSolidColor(activity.getResources().getColor(com.renrotra.module_main.R.color.color_ff9A68ED));
            focusIcon.setImageResource(com.renrotra.module_main.R.drawable.icon_focus_9a);
        } else if (data.relation == 1) {
            focusLayout.setSolidColor(activity.getResources().getColor(com.renrotra.module_main.R.color.color_f6f6f6));
            focusIcon.setImageResource(com.renrotra.module_main.R.drawable.icon_focus_ing);
        } else if (data.relation == 2) {
            focusLayout.setSolidColor(activity.getResources().getColor(com.renrotra.module_main.R.color.color_f6f6f6));
            focusIcon.setImageResource(com.renrotra.module_main.R.drawable.icon_focus_ing);
        }
    }

    /**
     * Sends the follow request for data.id and passes the state returned by the server straight to
     * the view.
     */
    public void changeFocusState(OtherUserInfoResponse data) {
        ApiUtils.changeFocusState(activity, data.id, new DefaultObserver<BaseResponse<FocusStateResponse>>(mvpView, false, false, activity) {
            @Override
            public void onSuccess(BaseResponse<FocusStateResponse> t) {
                mvpView.showFocusState(t.getData());
            }
        });
    }

    /**
     * Stores the profile so commitReportInfo can read its id later. The reason list is requested
     * only while the cache is null; afterwards the dialog opens without a network call.
     */
    public void getReportInfoList(OtherUserInfoResponse response) {
        this.otherUserInfoResponse = response;
        if (reportResponseList == null) {
            ApiUtils.getReportList(activity, new DefaultObserver<BaseResponse<List<ReportResponse>>>(mvpView, false, false, activity) {
                @Override
                public void onSuccess(BaseResponse<List<ReportResponse>> t) {
                    reportResponseList = t.getData();
                    showReposrtDialog();
                }
            });
        } else {
            showReposrtDialog();
        }
    }

    /**
     * A single success dialog is created lazily and reused for every later report.
     */
    private void showReportDialogSuccess() {
        if (reportSuccessDialog == null) {
            reportSuccessDialog = new ReportSuccessDialog(activity);
        }
        reportSuccessDialog.show();
    }

    /**
     * Clears isChoose on the cached reasons so that selections from an earlier dialog do not
     * reappear. A new dialog is built each time while the reason list is shared.
     */
    private void showReposrtDialog() {
        for (ReportResponse data : reportResponseList) {
            data.isChoose = false;
        }
        reportDialog = new ReportDialog(activity, reportResponseList);
        reportDialog.setCommitReportInfo(commitReportInfo);
        reportDialog.show();
    }

    /**
     * Called by the report dialog on submit. It sends the target id, the chosen reason ids and the
     * description as a map, with the photo paths passed separately. On success it records an
     * analytics event, closes the report dialog and shows the success dialog.
     */
    public ReportDialog.CommitReportInfo commitReportInfo = new ReportDialog.CommitReportInfo() {
        @Override
        public void CommitReportInfo(List<Integer> reposrtId,
                                     List<String> photos, String desc) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userId", otherUserInfoResponse.id);
            map.put("reason", reposrtId);
            map.put("desc", desc);
            map.put("userId", otherUserInfoResponse.id);
            ApiUtils.CommitReportInfo(activity, map, photos, new DefaultObserver<BaseResponse>(mvpView, false, true, activity) {

                @Override
                public void onSuccess(BaseResponse t) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(activity.getString(R.string.un_action_report), reposrtId);
                    UmUtils.onEventObject(activity, UmAction.ACTION_USERINFO_TO_REPORT, null);
                    reportDialog.dismiss();
                    showReportDialogSuccess();
                }
            });

        }
    };

    /**
     * Forwards a request for storage access to the report dialog, but only while it is on screen;
     * otherwise the call does nothing.
     */
    public void showDialogPhotoList() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.checkStoragePermission();
        }
    }

    /**
     * Requires reportDialog to have been created by showReposrtDialog first. Null result entries
     * are not handled, and each compressed path is appended.
     */
    public void showDialogPhoto(List<LocalMedia> result) {
        if (mPhotoList == null) {
            mPhotoList = new ArrayList<>();
        }
        for (LocalMedia localMedia : result) {
            mPhotoList.add(localMedia.getCompressPath());
        }
        reportDialog.setRecyclerViewPhoto(mPhotoList);
    }

    /**
     * The flag is true for video and false for text chat. For a locked profile, a positive daily
     * chatCount offers to spend one free chance; otherwise it offers a 10-diamond unlock. An
     * already unlocked profile skips the dialogs and goes straight to the video check or the
     * conversation.
     */
    public void checkoutChatPermissions(OtherUserInfoResponse response, boolean is) {
        this.isVideo = is;
        this.otherUserInfoResponse = response;
        if (!response.unlock) {
            int chatCount = UserPrivilegeBean.get_UserPrivilegeBean().chatCount;
            if (chatCount > 0) {
                commitBaseDialog = CommitBaseDialog.Builder(activity).setImg(true, R.drawable.icon_chat_permissions_bg).setMessage(
                        is ? "你和TA还未解锁私聊视频功能需要解锁之后才能使用.是否使用一次机会解锁与TA的私聊" : "是否使用一次机会解锁与TA的私聊"
                ).setMessage1(true, "（你今天还有" + chatCount + "次机会）").setOnConfirmClickListener("确定使用", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        unlockChat(response);
                        commitBaseDialog.dismiss();
                    }
                }).setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View v) {
                        commitBaseDialog.dismiss();
                    }
                }).build();
            } else {
                // The balance is read once here, so the label and the click branch both use this
                // snapshot, not the balance at click time.
                int balance = UserPrivilegeBean.get_UserPrivilegeBean().balance;
                commitBaseDialog = CommitBaseDialog.Builder(activity).setImg(true, R.drawable.icon_chat_lock_permissions_bg).setMessage(
                        is ? "你和TA还未解锁私聊视频功能需要解锁之后才能使用.是否使用10钻石解锁与TA的私聊" : "是否使用10钻石解锁与TA的私聊"
                ).setMessage1(true, "（账号钻石余额：" + balance + "钻石）").setOnConfirmClickListener(balance >= 10 ? "立即付费" : "立即充值", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (balance >= 10) {
                            unlockChat(response);
                        } else {
                            UmUtils.onEventObject(activity, is ? UmAction.ACTION_USERINFO_UNLOCK_CHAR_VIDEO_RECHARGE : UmAction.ACTION_USERINFO_TO_VIDEO, null);
                            ARouter.getInstance().build("/module_mine/activity/wallet").navigation();
                        }
                        commitBaseDialog.dismiss();
                    }
                }).setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View v) {
                        commitBaseDialog.dismiss();
                    }
                }).build();
            }

            commitBaseDialog.show();
        } else {
            if (is) {
                checkoutVideo(response.id);
            } else {
                goToChar(response);
            }
        }
    }

    /**
     * On success it copies the server's new chatCount, balance and vipExpire into the shared
     * privilege cache. It then posts event 3 on the LOCAL_USER_INFO bus so observers refresh, and
     * marks the profile unlocked so the next checkoutChatPermissions skips the dialogs. Finally it
     * informs the view and continues with the isVideo choice.
     */
    private void unlockChat(OtherUserInfoResponse response) {
        ApiUtils.unlockchat(activity, response.id, new DefaultObserver<BaseResponse<UnLockChatResponse>>(mvpView, false, false, activity) {
            @Override
            public void onSuccess(BaseResponse<UnLockChatResponse> t) {
                UserPrivilegeBean.setOtherInfo(t.getData().chatCount, t.getData().balance, t.getData().vipExpire);
                //用户信息更新
                LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent<>(3));
                response.unlock = true;
                mvpView.unlockCharState(true, response);
                if (isVideo) {
                    checkoutVideo(response.id);
                } else {
                    goToChar(response);
                }
            }
        });
    }

    /**
     * Refreshes the chat SDK's user cache with the id, nickname and avatar, so the conversation
     * screen can show them. It then opens the conversation through an implicit action with a
     * private type and the target id.
     */
    private void goToChar(OtherUserInfoResponse response) {
        UserInfo userInfo = new UserInfo(response.id + "", response.nick, Uri.parse(response.head));
        RongYunUtils.refreshUserInfoCache(userInfo);
        Intent intent = new Intent("io.rong.intent.action.voip.MyConversationActivity");
        // The new-task flag lets the conversation start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ConversationType", "private");
        intent.putExtra("targetId", userInfo.getUserId());
        activity.startActivity(intent);
    }

    /**
     * 检测视频聊天权限
     */
    public void checkoutVideo(Long s) {
        // Kept as text for the call intent that startVideo builds later.
        targetId = s + "";
        // A stored "NO" for audio or camera means that permission was never sent to settings.
        // Only when both are "NO" is it requested in-app; once either is "YES", only the system
        // settings page can grant it.
        if (!PermissionUtils.checkoutCheckoutVideoPermission(activity)) {
            if (MySpUtils.getString("sp_AUDIO_is_can", "NO").equals("NO")
                    && MySpUtils.getString("sp_camera_is_can", "NO").equals("NO")) {
                openAudioPermissionDialog();
            } else {
                showAudioReadDialog();
            }
        } else {
            // Permissions are already granted, so the flow moves straight to the price
            // confirmation.
            checkoutAudioBalance();
        }
    }


    /**
     * Used after a permission has been forwarded to settings before. Confirming opens the app's
     * system settings page, and nothing here resumes the call flow when the user comes back.
     */
    private void showAudioReadDialog() {
        mOpenAudiosCommitBaseDialog = CommitBaseDialog.Builder(activity).setMessage("请前往系统设置，点击应用权限并打开相机，麦克风，读写权限")
                .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOpenAudiosCommitBaseDialog.dismiss();
                    }
                }).setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOpenAudiosCommitBaseDialog.dismiss();
                        PermissionManger.getAppDetailSettingIntent(activity);
                    }
                }).build();
        mOpenAudiosCommitBaseDialog.show();
    }


    /**
     * Explains the request before the in-app permission prompt; only the confirm button goes on to
     * openVideoPermission.
     */
    private void openAudioPermissionDialog() {
        openGetPermissionDialog = CommitBaseDialog.Builder(activity).setMessage("为了能够正常使用视频聊天功能，请先同意相机，及麦克，读写风权限")
                .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGetPermissionDialog.dismiss();
                        openVideoPermission();
                    }
                }).setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGetPermissionDialog.dismiss();
                    }
                }).build();
        openGetPermissionDialog.show();
    }

    /*****
     * 申请视频权限
     */
    private void openVideoPermission() {
        // When the user is sent to settings, each denied permission sets a flag. Audio and camera
        // each set their own flag, while storage and phone-state share sp_read_is_can, which
        // checkoutVideo does not read. Only a full grant continues to the price dialog; a partial
        // grant ends the flow.
        PermissionManger.checkoutCheckoutVideoPermission(activity,
                new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                    }
                },
                new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        for (String permission : deniedList) {
                            // Order matters: a permission name containing AUDIO matches before the
                            // storage and camera tests are tried.
                            if (permission.contains("AUDIO")) {
                                MySpUtils.putString("sp_AUDIO_is_can", "YES");
                            } else if (permission.contains("WRITE_EXTERNAL_STORAGE") || permission.contains("READ_PHONE_STATE")) {
                                MySpUtils.putString("sp_read_is_can", "YES");
                            } else if (permission.contains("CAMERA")) {
                                MySpUtils.putString("sp_camera_is_can", "YES");
                            }
                        }
                    }
                },
                new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            checkoutAudioBalance();
                        }
                    }
                });
    }


    /**
     * The price per minute comes from otherUserInfoResponse.video, so a profile must be set before
     * this runs. Example: a balance of 30 with a price of 50 makes isBalance true and confirming
     * opens the wallet; a balance of 60 starts the call.
     */
    private void checkoutAudioBalance() {
        int balance = UserPrivilegeBean.get_UserPrivilegeBean().balance;
        isBalance = balance < otherUserInfoResponse.video;
        mCheckoutBalanceDialog = CommitBaseDialog.Builder(activity).setOnCancelClickListener("取消"
                , new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCheckoutBalanceDialog.dismiss();
                    }
                }).setOnConfirmClickListener(isBalance ? "去充值" : "开始聊天", new CommitBaseDialog.onConfirmClickListener() {
            @Override
            public void onClick(View v) {
                if (isBalance) {
                    ARouter.getInstance().build("/module_mine/activity/wallet").navigation();
                } else {
                    startVideo();
                }
                mCheckoutBalanceDialog.dismiss();
            }
        }).setMessage("与TA视频聊天每分钟" + otherUserInfoResponse.video + "钻石").setMessage1(true
                , "（账号钻石余额：" + balance + "钻石）").build();
        mCheckoutBalanceDialog.show();
    }

    /**
     * 我是主叫 发起通话
     */
    public void startVideo() {
        // A session whose start time is above zero is already connected, so a new call is refused.
        // The toast wording follows that session's media type, audio or video.
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session != null && session.getStartTime() > 0) {
            ToastUtil.customToastAll(activity, session.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? activity.getString(com.renrotra.module_main.R.string.rc_voip_call_audio_start_fail) : activity.getString(com.renrotra.module_main.R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT);
            return;
        }
        // Without network the call is refused before any call screen opens.
        if (!CallKitUtils.isNetworkAvailable(activity)) {
            ToastUtil.customToastAll(activity, activity.getString(com.renrotra.module_main.R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT);
            return;
        }

        // The implicit action is restricted to this app by setPackage. Because it starts from the
        // application context, the new-task flag is required.
        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
        // Lower-casing with Locale.US keeps the type string the same on devices whose default
        // locale changes letter case, such as Turkish.
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
        intent.putExtra("targetId", targetId);
        // Marks this side as the caller so the call screen dials targetId instead of waiting for
        // an incoming call.
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(activity.getPackageName());
        activity.getApplicationContext().startActivity(intent);
    }


}
