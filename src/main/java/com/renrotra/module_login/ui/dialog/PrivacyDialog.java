/*
 * Shows a consent dialog that cannot be cancelled, with two tappable links in its message and two
 * buttons that report the user's choice. The owner registers an IsAgreePrivacy callback before the
 * dialog is shown. onCreate wires each button to dismiss and then call back with true or false. It
 * also turns the last 《用户协议》 and the last 《隐私政策》 in msg into ClickableSpans that navigate through
 * ARouter to one web route with different mode values.
 */
package com.renrotra.module_login.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;

public class PrivacyDialog extends BaseDialog {
    private Context context;
    private IsAgreePrivacy isAgreePrivacy;
    private ShapeTextView mTvAgree;
    private ShapeTextView mTvUnAgree;
    private TextView mTvMsg;
    /**
     * The link spans are found by searching this text, so rewording it changes which characters
     * become clickable.
     */
    private String msg="感谢您信任并使用撩趣APP。\n" +
            "\n" +
            "当您使用本APP前，请仔细阅读《用户协议》、《隐私政策》 ，了解我们对您个人信息的处理规则及申请权限的目的，请重点阅读。\n" +
            "\n" +
            "1.获取定位：允许应用通过网络或卫星对设备进行定位\n" +
            "2.拨打电话：允许应用直接拨打电话\n" +
            "3.拍摄照片和视频：允许应用拍摄照片或录制视频\n" +
            "4.获取手机信息：允许应用获取手机号、IMEI、IMSI\n" +
            "5.录音：允许应用程序访问录音路径\n" +
            "6.读取或写入手机存储：允许应用读写手机上的照片及文件\n" +
            "\n" +
            "为了保障平台安全与运营安全，我们会申请您的设备信息、位置信息、日志信息、手机号码、IMEI、IMSI等用于查看附近的用户。\n" +
            "在您使用上传、语音等服务时我们需要获取您设备的摄像头、麦克风、相册、地理位置、存储空间等以上敏感权限均不会默认或强制开启收集信息。\n" +
            "\n" +
            "我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只用于本《隐私政策》中规定的用途。为了您更好的使用本App,请您在使用前仔细阅读并确认您已充分理解本《隐私政策》的内容。如同意《用户政策》和《隐私政策》，请点击“我已阅读并同意”开始使用我们的产品和服务\n" +
            "\n" +
            "您可以阅读完整版《用户协议》和《隐私政策》了解详细条款内容。";

    /**
     * Receives the decision: true from the agree button, false from the decline button.
     */
    public interface IsAgreePrivacy{
        void isAgreePrivacy(boolean isAgree);
    }

    /**
     * Delegates to the two-argument constructor, which always applies R.style.style_default_dialog
     * whatever themeResId is.
     */
    public PrivacyDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    public PrivacyDialog(Context context, int themeResId) {
        super(context, R.style.style_default_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with setCancelable(false), this blocks closing by back press or outside touch,
        // so only the two buttons close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.module_login_privacy_dialog);
        mTvAgree=findViewById(R.id.privacy_agree);
        mTvUnAgree=findViewById(R.id.privacy_unagree);
        mTvMsg=findViewById(R.id.tv_msg);
        // setIsAgreePrivacy must be called before either button is tapped, since both handlers
        // call the callback directly.
        mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                isAgreePrivacy.isAgreePrivacy(true);
            }
        });
        mTvUnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                isAgreePrivacy.isAgreePrivacy(false);
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(msg);
        // lastIndexOf picks the occurrence in the final sentence; 《用户协议》 is six characters
        // including both brackets, hence fromIndex + 6 as the span end.
        int fromIndex = msg.lastIndexOf("《用");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/module_mine/activity/baseWeb")
                        .withInt("mode", 102)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super keeps the default span styling first; these two calls then override the
                // colour and remove the underline.
                ds.setColor(Color.parseColor("#1847DF"));
                ds.setUnderlineText(false);
            }
        }, fromIndex, fromIndex + 6, 0);
        // Same scheme for the last 《隐私政策》, also six characters, but routed with mode 101 instead
        // of 102.
        int toIndex = msg.lastIndexOf("《隐");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/module_mine/activity/baseWeb")
                        .withInt("mode", 101)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1847DF"));
                ds.setUnderlineText(false);
            }
        }, toIndex, toIndex + 6, 0);
        // Without LinkMovementMethod the ClickableSpans would be coloured but would not respond to
        // taps.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mTvMsg.setText(builder, TextView.BufferType.SPANNABLE);
    }
    public void setIsAgreePrivacy(IsAgreePrivacy isAgreePrivacy){
        this.isAgreePrivacy=isAgreePrivacy;
    }


}
