/*
 * Static helpers that load an image from a URL string, a Uri or a resource id into an ImageView
 * through Glide. Each builds a RequestOptions with a transform and placeholder and error
 * drawables, then calls into(). Every request uses the application context from Utils.getApp()
 * rather than the view's context, so Glide does not tie it to an Activity or Fragment lifecycle.
 * The rounded-corner helpers differ in radius (4 or 8 dp converted to pixels), whether CenterCrop
 * runs first, and the placeholder. The circle helpers use GlideCircleTransform and pick the error
 * drawable from the current user's gender.
 */
package com.renrotra.common.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renrotra.common.R;
import com.renrotra.net.http.response.login.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageLoaderUtil {

    //圆角为sdp4
    public static void intoCorners4(String url, ImageView img) {
        // A null view throws a RuntimeException here, so callers of the corner and load helpers
        // must pass a non-null view.
        if (img == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        // dp2px turns 4 dp into pixels by screen density, e.g. 8 px at density 2.0, because
        // RoundedCorners takes a pixel radius.
        RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(4));
        //通过RequestOptions扩展功能
        RequestOptions options = new RequestOptions().bitmapTransform(roundedCorners).error(R.drawable.icon_photo_error).placeholder(R.drawable.icon_photo_ing);
        // Only RoundedCorners is applied here, without the CenterCrop that the Crop variants run
        // first.
        Glide.with(Utils.getApp()).load(url).apply(options).into(img);
    }


    //圆角为sdp4，不使用内存和磁盘缓存
    public static void intoCorners4(String url, ImageView img, boolean toCache) {
        if (img == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(4));
        //通过RequestOptions扩展功能
        RequestOptions options = new RequestOptions().bitmapTransform(roundedCorners).error(R.drawable.icon_photo_error).placeholder(R.drawable.icon_photo_ing);
        // This overload skips both the memory cache and the disk cache, so each call fetches the
        // url again and stores nothing for later loads.
        RequestBuilder builder = Glide.with(Utils.getApp()).load(url).apply(options).skipMemoryCache(true);
        // Because builder is a raw RequestBuilder, the return type of diskCacheStrategy is erased
        // to the base options type and must be cast back before into().
        builder = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.into(img);
    }


    //圆角为sdp4
    public static void intoCornersCrop4(String url, ImageView img) {
        if (img == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(4));
        // CenterCrop runs before RoundedCorners, so the bitmap is first cropped to fill the view
        // and the corners are then rounded on the cropped result; in the other order the rounded
        // corners would be cut away.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners).error(R.drawable.icon_photo_error).placeholder(R.drawable.icon_photo_ing);
        Glide.with(Utils.getApp()).load(url).apply(options).into(img);
    }

    //圆角为sdp4
    public static void intoCornersCrop4(Uri uri, ImageView img) {
        if (img == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(4));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners).error(R.drawable.icon_photo_error).placeholder(R.drawable.icon_photo_ing);
        // Uses the same options as the String overload; only the model passed to load() differs.
        Glide.with(Utils.getApp()).load(uri).apply(options).into(img);
    }


    //圆角为sdp4 定位
    public static void intoCornersLocationCrop4(String url, ImageView img) {
        if (img == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(4));
        // Differs from intoCornersCrop4 only in the icon_location_ing placeholder.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners).error(R.drawable.icon_photo_error).placeholder(R.drawable.icon_location_ing);
        Glide.with(Utils.getApp()).load(url).apply(options).into(img);
    }

    //圆角为sdp8
    public static void intoCornersCrop8(String url, ImageView img) {
        if (img == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        // An 8 dp radius, e.g. 24 px at density 3.0.
        RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(8));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(),roundedCorners).error(R.drawable.icon_photo_error).placeholder(R.drawable.icon_photo_ing);
        Glide.with(Utils.getApp()).load(url).apply(options).into(img);
    }



    public static void load(String url, ImageView img){
        if (img == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        // A null context ends the call without loading, while a null view throws.
        if (img.getContext() == null) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.icon_photo_error)
                .placeholder(R.drawable.icon_photo_ing)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(Utils.getApp()).load(url)
                .apply(requestOptions)
                .into(img);
    }

    public static void load(int resId, ImageView img){
        if (img == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        if (img.getContext() == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.icon_photo_error)
                .placeholder(R.drawable.icon_photo_ing)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(Utils.getApp()).load(resId)
                .apply(requestOptions)
                .into(img);
    }

    public static void loadCircleImage(String url, ImageView img){
        if(img==null){
             return;
        }
        if (img.getContext() == null) {
            return;
        }
        // The error drawable is chosen when the options are built: gender 1 picks the boy default
        // and any other value picks the girl default. UserInfo.getUserBeanInfo() is read on every
        // call and must not be null.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideCircleTransform())
                .error(UserInfo.getUserBeanInfo().gender==1?R.drawable.icon_default_boy_heard:R.drawable.icon_default_girl_heard)
                .placeholder(R.drawable.icon_loading_heard);
        // dontAnimate removes the transition, so the avatar replaces the loading placeholder at
        // once.
        Glide.with(Utils.getApp())
                .load(url)
                .apply(requestOptions)
                .dontAnimate()
                .into(img);
    }

    /**
     * img must be non-null, since getContext() is called on it without a check.
     */
    public static void loadThisCircleImage(int resId, ImageView img){
        if (img.getContext() == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideCircleTransform())
                .error(UserInfo.getUserBeanInfo().gender==1?R.drawable.icon_default_boy_heard:R.drawable.icon_default_girl_heard)
                .placeholder(R.drawable.icon_loading_heard);
        Glide.with(Utils.getApp())
                .load(resId)
                .apply(requestOptions)
                .into(img);
    }

    /**
     * Same as loadCircleImage but without dontAnimate, so Glide's default transition still runs
     * when the image arrives.
     */
    public static void loadImageToCircleHeader(String url, CircleImageView img){
        if(img==null){
            return;
        }
        if (img.getContext() == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideCircleTransform())
                .error(UserInfo.getUserBeanInfo().gender==1?R.drawable.icon_default_boy_heard:R.drawable.icon_default_girl_heard)
                .placeholder(R.drawable.icon_loading_heard);
        Glide.with(Utils.getApp())
                .load(url)
                .apply(requestOptions)
                .into(img);
    }

    /**
     * img must be non-null, since getContext() is called on it without a check.
     */
    public static void loadResImageToCircleHeader(int  resId, CircleImageView img){
        if (img.getContext() == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideCircleTransform())
                .error(UserInfo.getUserBeanInfo().gender==1?R.drawable.icon_default_boy_heard:R.drawable.icon_default_girl_heard)
                .placeholder(R.drawable.icon_loading_heard);
        Glide.with(Utils.getApp())
                .load(resId)
                .apply(requestOptions)
                .into(img);
    }
}
