/*
 * Deletes one album photo after confirmation. remove records the chosen photo and shows a reused
 * dialog; confirming calls removePhoto, which sends a single-id delete request. On success, the
 * album list the server returns replaces the cached user's album, and the view learns whether the
 * album is now empty.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;
import android.view.View;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.contract.PhotoAlbumContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumPresent extends BaseMvpPresent<PhotoAlbumContract.PhotoAlbumView> {
    public PhotoAlbumPresent(PhotoAlbumContract.PhotoAlbumView view, Activity activity) {
        super(view);
        this.activity = activity;
    }
    private Activity activity;
    private CommitBaseDialog commitBaseDialog;
    private InitResponse.userBean.albumBean albumBean;

    public void remove(InitResponse.userBean.albumBean albumBeans) {
        // While the dialog is open, further calls are ignored, so the photo it refers to cannot be
        // swapped underneath it.
        if (commitBaseDialog != null && commitBaseDialog.isShowing()){
            return;
        }
        // Shared with removePhoto, which reads it only when the user confirms.
        albumBean = albumBeans;
        if (commitBaseDialog == null){
            commitBaseDialog = CommitBaseDialog.Builder(activity).setMessage("确定要删除这张照片吗？")
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            commitBaseDialog.dismiss();
                        }
                    })
                    .setOnConfirmClickListener("删除", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request is asynchronous, so the dialog closes right away, before
                            // any response.
                            removePhoto();
                            commitBaseDialog.dismiss();
                        }
                    }).build();
        }
        commitBaseDialog.shown();
    }

    private void removePhoto() {
        List<Long> list = new ArrayList<>();
        // The API takes a list of ids; here the list always holds exactly one.
        list.add(Long.valueOf(albumBean.id));
        ApiUtils.removeAlbumBean(activity,list,new DefaultObserver<BaseResponse<List<InitResponse.userBean.albumBean>>>(mvpView,false,true,activity) {
            @Override
            public void onSuccess(BaseResponse<List<InitResponse.userBean.albumBean>> listBaseResponse) {
                ToastUtil.customToastAll(activity,"删除成功",2000);
                //更新本地Userinfo
                InitResponse.userBean userBeanInfo = UserInfo.getUserBeanInfo();
                // The server's list replaces the cached album wholesale rather than removing the
                // photo locally.
                userBeanInfo.album = listBaseResponse.getData();
                UserInfo.putUserBeanInfo(userBeanInfo);
                // The first flag is true when the returned list is null or empty, for example
                // after deleting the last photo; the second is always true.
                mvpView.removeSuccess(listBaseResponse.getData() == null || listBaseResponse.getData().size() == 0,true);
            }
        });
    }

}
