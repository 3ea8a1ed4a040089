/*
 * Shows one photo in its own fragment, with a review-status overlay chosen by an integer state.
 * The two-argument constructor stores url and state in the fragment arguments, and onCreateView
 * reads them back, inflates the layout, configures the overlay and loads the image. When state is
 * 1, the overlay is hidden. When state is 0, a white "under review" message is shown. Any other
 * value shows a red "review failed" message, and for both of these cases the image is disabled.
 */
package com.renrotra.module_mine.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_mine.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class PhotoFragment extends RxFragment {

    private String url;
    private int state;

    /**
     * Used when the system recreates the fragment; url and state then come from the arguments.
     */
    public PhotoFragment() {
    }

    /**
     * The values are written to the arguments so they survive when the system recreates the
     * fragment through the no-argument constructor.
     */
    public PhotoFragment(String url, int state) {
        this.url = url;
        this.state = state;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putInt("state", state);
        setArguments(arguments);
    }

    private PhotoView imageView;

    private ShapeRelativeLayout shapeTextView;
    private TextView textView;
    private TextView textViewDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The values are read from the arguments instead of the fields, because a recreated
        // instance has only its arguments. The call needs arguments to have been set.
        url = getArguments().getString("url");
        state = getArguments().getInt("state");
        View rootView = inflater.inflate(R.layout.module_mine_fragment_photo, container, false);
        imageView = rootView.findViewById(R.id.img_photo);
        shapeTextView = rootView.findViewById(R.id.head_state);
        textView = rootView.findViewById(R.id.tv_state);
        textViewDesc = rootView.findViewById(R.id.tv_state1);
        // For example, state 1 sets GONE and skips the block below, while state 2 leaves the
        // overlay visible and takes the red failure text.
        shapeTextView.setVisibility(state == 1 ? View.GONE : View.VISIBLE);

        if (state != 1) {
            textView.setText(state == 0 ? "审核中" : "审核失败");
            textView.setTextColor(state == 0 ? Color.WHITE : Color.RED);
            textViewDesc.setText(state == 0 ? "资料审核中，我们将尽快为你审核" : "资料审核失败，请重新上传。");
            textViewDesc.setTextColor(state == 0 ? Color.WHITE : Color.RED);
            // Both clickable and enabled are turned off for unapproved photos, so the image does
            // not respond to taps.
            imageView.setClickable(false);
            imageView.setEnabled(false);
        }

        setImgS();
        return rootView;
    }


    public String getUrl() {
        return url;
    }

    /**
     * This must run after onCreateView has assigned imageView, otherwise the image loader receives
     * a null view.
     */
    public void setImgS() {
        ImageLoaderUtil.load(url, imageView);
    }
}
