/*
 * Bottom-anchored dialog where the user ticks one or more report reasons, attaches up to four
 * images, types optional text and submits them through a CommitReportInfo callback. Tapping a
 * reason flips isChoose on the ReportResponse objects the caller passed in, and submit collects
 * the ids of those still marked. Adding a photo first checks storage permission: when granted it
 * opens PictureSelector for the free slots with request code 188; otherwise it shows either an
 * in-app prompt leading to a runtime request or, once a stored flag is "YES", a prompt that opens
 * app settings. This class never reads the picker result itself; setRecyclerViewPhoto replaces the
 * shown photo list and count. Showing and dismissing start and end an analytics page timer.
 */
package com.renrotra.module_main.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.common.picselector.GlideEngine;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_main.R;
import com.renrotra.module_main.R2;
import com.renrotra.module_main.ui.adapter.ReportAdapter;
import com.renrotra.module_main.ui.adapter.ReportPhotoAdapter;
import com.renrotra.net.http.response.main.ReportResponse;
import com.renrotra.net.http.utils.MySpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报弹窗
 */
public class ReportDialog extends BaseDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * Bound in onCreate by ButterKnife.bind, so these view fields are null until onCreate has run.
     */
    @BindView(R2.id.recycler_report_list)
    RecyclerView recyclerView;
    @BindView(R2.id.recycler_photo_list)
    RecyclerView recyclerViewPhoto;
    @BindView(R2.id.ed_report_info)
    EditText edReportInfo;
    @BindView(R2.id.photo_number)
    TextView mTvPhotoNumber;
    /**
     * Context for the layout managers, toasts, permission checks, the prompts and the picker.
     */
    private FragmentActivity activity;
    /**
     * Same list instance the caller passed in; isChoose is changed in place, so ticks survive
     * re-showing this dialog and are visible to the caller.
     */
    private List<ReportResponse> reportResponseList;
    private boolean isChoose;
    private ReportAdapter reportAdapter;
    /**
     * Reused on every submit and cleared first; the same instance is handed to the callback.
     */
    private List<Integer> mReportList = new ArrayList<>();
    /**
     * Current photo paths; its size drives the four-image limit and the picker's maximum.
     */
    private List<String> mStrList;
    private ReportPhotoAdapter reportPhotoAdapter;

    public static final int PERMISSION_READ = 101;
    /**
     * Both prompts are built lazily on first use and reused after that.
     */
    private CommitBaseDialog commitBaseDialog;
    private CommitBaseDialog openGetPermissionDialog;
    /**
     * Set by the host before submission; onViewClicked invokes it directly when at least one
     * reason is ticked.
     */
    private CommitReportInfo commitReportInfo;

    public void setCommitReportInfo(CommitReportInfo commitReportInfo) {
        this.commitReportInfo = commitReportInfo;
    }

    /**
     * Receives the ticked reason ids, the current photo paths and the typed text in one call.
     */
    public interface CommitReportInfo {
        /***
         * 点击提交信息
         * @param mReportList 选中的{@link ReportResponse}的id
         */
        void CommitReportInfo(List<Integer> mReportList, List<String> photoPaths, String reportInfo);
    }

    /**
     * Only stores its arguments; views and adapters are created in onCreate.
     */
    public ReportDialog(FragmentActivity activity, List<ReportResponse> reportResponseList) {
        super(activity, R.style.style_default_dialog);
        this.activity = activity;
        this.reportResponseList = reportResponseList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_main_dialog_report);
        // Must follow setContentView, since binding looks views up in the dialog's window.
        ButterKnife.bind(this);
        setGravity(Gravity.BOTTOM);
        setOnShowListener(this);
        setOnDismissListener(this);
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewPhoto.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        reportAdapter = new ReportAdapter();
        reportAdapter.setNewData(reportResponseList);
        recyclerView.setAdapter(reportAdapter);
        reportPhotoAdapter = new ReportPhotoAdapter();
        recyclerViewPhoto.setAdapter(reportPhotoAdapter);
        // Starts empty so the photo count and picker limit begin at zero.
        mStrList = new ArrayList();
        reportPhotoAdapter.setNewData(mStrList);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: a row with isChoose false becomes true on tap and false again on a
                // second tap; setNewData with the same list then refreshes every row.
                isChoose = reportResponseList.get(position).isChoose;
                reportResponseList.get(position).isChoose = !isChoose;
                reportAdapter.setNewData(reportResponseList);
            }
        });
    }

    /**
     * Dispatches on view id; clicks arrive through the debounced listeners set up at bind time.
     */
    @OnClick({R2.id.img_dismiss, R2.id.img_add_photo, R2.id.tv_reset, R2.id.tv_ommit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_dismiss) {
            dismiss();
        } else if (id == R.id.img_add_photo) {
            checkStoragePermission();
        } else if (id == R.id.tv_reset) {
            dismiss();
        } else if (id == R.id.tv_ommit) {
            // Cleared so repeated submits do not pile up ids from earlier taps.
            mReportList.clear();
            for (ReportResponse reportResponse : reportResponseList) {
                if (reportResponse.isChoose) {
                    mReportList.add(reportResponse.id);
                }
            }
            // At least one reason is required; a toast is shown and the dialog stays open.
            if (mReportList == null || mReportList.size() < 1) {
                ToastUtil.customToastAll(activity, "请选择举报原因", 200);
                return;
            }
            // The dialog is not dismissed here; closing it after submit is left to the callback.
            commitReportInfo.CommitReportInfo(mReportList, mStrList, edReportInfo.getText().toString());
        }
    }

    /**
     * Replaces the photo list outright rather than appending, e.g. three paths show "（3/4）" and
     * set the picker's next maximum to 1.
     */
    public void setRecyclerViewPhoto(List<String> photoPath) {
        mStrList = photoPath;
        mTvPhotoNumber.setText("（" + mStrList.size() + "/4）");
        reportPhotoAdapter.setNewData(photoPath);
    }

    //打开选择相册
    public void checkStoragePermission() {
        // Entry point for both the add-photo button and the post-request re-check in
        // openAlbumPermission.
        boolean storagePermissions = PermissionUtils.checkReadPermissions(activity);
        if (!storagePermissions) {
            // Defaults to "NO"; it is set to "YES" only in onForwardToSettings, which moves later
            // denials to the settings prompt.
            String sp_read_is_can = MySpUtils.getString("sp_read_is_can", "NO");
            if (sp_read_is_can.equals("NO")) {
                openGetPermissionDialog();
            } else {
                showGetReadDialog();
            }
        } else {
            // Example: with one photo already, maxSelectNum is 4 − 1 = 3; with four, the picker is
            // not opened and a toast is shown.
            if (mStrList.size() < 4) {
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                        .previewImage(true)
                        .maxSelectNum(4 - mStrList.size())
                        .minimumCompressSize(200)
                        .minSelectNum(1)
                        //显示多少小图
                        .imageSpanCount(4)
                        .imageFormat(".png")
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(false)
                        .previewImage(true)
                        .enableCrop(false)
                        .compress(true)
                        .rotateEnabled(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(188);
            } else {
                ToastUtil.customToastAll(activity, "只能上传四张图", 200);
            }
        }
    }


    /**
     * Shown when runtime requests can no longer help; confirm opens the app's system settings
     * page.
     */
    private void showGetReadDialog() {
        if (commitBaseDialog == null) {
            commitBaseDialog = CommitBaseDialog.Builder(activity)
                    .setMessage("请前往系统设置，点击应用权限并打开存储权限")
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            commitBaseDialog.dismiss();
                        }
                    })
                    .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            commitBaseDialog.dismiss();
                            PermissionManger.getAppDetailSettingIntent(activity);
                        }
                    })
                    .build();
        }
        commitBaseDialog.show();
    }


    /**
     * 开启存储权限Dialog
     */
    private void openGetPermissionDialog() {
        // In-app explanation shown before the runtime request; confirm closes it and starts
        // openAlbumPermission.
        if (openGetPermissionDialog == null) {
            openGetPermissionDialog = CommitBaseDialog.Builder(activity)
                    .setMessage("使用手机图片，及保存文件至手机，请先同意存储权限。")
                    .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            openGetPermissionDialog.dismiss();
                            openAlbumPermission();
                        }
                    })
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            openGetPermissionDialog.dismiss();
                        }
                    })
                    .build();

        }
        openGetPermissionDialog.show();
    }

    /**
     * The result callback re-runs checkStoragePermission whatever the outcome, so a grant opens
     * the picker and a denial shows one of the two prompts again.
     */
    private void openAlbumPermission() {
        PermissionManger.checkoutReadPermission(activity, new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {

                    }
                },
                new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // Remembers that the user was forwarded to settings, so the next check
                        // goes to showGetReadDialog.
                        MySpUtils.putString("sp_read_is_can", "YES");
                    }
                }, new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        checkStoragePermission();
                    }
                });

    }

    /**
     * Ends the timer started in onShow under the same key, so the two calls stay paired.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        UmUtils.onPageEnd(UmAction.ACTION_STAY_REPORT_DIALOG_TIME);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        UmUtils.onPageStart(UmAction.ACTION_STAY_REPORT_DIALOG_TIME);
    }
}
