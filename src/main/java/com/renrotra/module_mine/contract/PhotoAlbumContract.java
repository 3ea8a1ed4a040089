/*
 * Declares one callback that reports whether an album removal succeeded, along with an isMain
 * flag.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName PhotoAlbumContract
 */
public class PhotoAlbumContract {
    public interface PhotoAlbumView extends BaseMvpContract.IVIew{
        //删除相册完成
        void removeSuccess(boolean isSuccess,boolean isMain);
    }
}
