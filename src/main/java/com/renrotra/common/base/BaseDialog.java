/*
 * Title-less dialog base that owns a CompositeDisposable for RxJava subscriptions tied to its
 * lifetime. show() ensures a live container exists, add() collects subscriptions into it, and
 * dismiss() disposes them all before the window closes. The setGravity variants position and size
 * the window.
 */
package com.renrotra.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseDialog extends Dialog{
    protected CompositeDisposable mCompositeDisposable;
    protected Context mContext;

    public BaseDialog(Context context) {
        this(context,0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.mContext=context;
        // init runs inside the constructor, before any subclass sets content, because
        // requestWindowFeature must precede setContentView.
        init();
    }

    private void init(){
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCompositeDisposable=new CompositeDisposable();
    }

    /**
     * 自定义布局对话框显示的位置
     * @param gravity
     */
    protected void setGravity(int gravity ){
        Window window = getWindow();
        // Every variant sets the fullscreen flag, hiding the status bar while shown; a width of -1
        // is MATCH_PARENT, so the dialog spans the screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度,高度
        lp.width = -1;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置重心
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    /**
     * 设置对话框全屏的方法
     */
    protected void setGravity(){
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度,高度
        lp.width = -1;
        // Both dimensions are -1, so the dialog fills the whole screen from the top.
        lp.height =-1;
        // 设置重心
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }

    /**
     * 自定义布局对话框显示的位置
     * @param gravity
     * @param height
     */
    protected void setGravityAndHeight(int gravity,int height){
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度,高度
        lp.width = -1;
        // height is in pixels, as layout params expect.
        lp.height = height;
        // 设置重心
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    protected RxAppCompatActivity getActivity() {
        // The cast throws ClassCastException unless the dialog was built with an
        // RxAppCompatActivity as its context.
        return (RxAppCompatActivity) mContext;
    }

    @Override
    public void show() {
        // Recreates the container that an earlier dismiss disposed and cleared, so a reopened
        // dialog can collect new subscriptions.
        if(mCompositeDisposable==null){
            mCompositeDisposable=new CompositeDisposable();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Disposed before the window closes. The container is then null until a later show()
        // recreates it, so add() calls made in between are dropped.
        dispose();
        super.dismiss();
    }

    /**
     * 添加RxJava订阅
     * @param disposable
     */
    public void add(Disposable disposable){
        if(mCompositeDisposable!=null){
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * 销毁Rxjava资源
     */
    public void dispose(){
        //取消订阅和清理资源
        if(mCompositeDisposable!=null){
            mCompositeDisposable.dispose();
        }
        // Set to null because a disposed CompositeDisposable disposes anything added later; show()
        // creates a fresh one.
        mCompositeDisposable=null;
    }

}
