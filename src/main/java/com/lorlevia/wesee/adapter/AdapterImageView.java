/*
 * Shows a list of image URLs in a ViewPager, one zoomable PhotoView per page. Taps on a page are
 * forwarded to the listener from setListener. A long press offers to save the image. Each page is
 * keyed by its own root view: instantiateItem adds and returns it, isViewFromObject compares by
 * identity, and destroyItem removes it.
 */
package com.lorlevia.wesee.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.utils.BitmapUtils;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.utils.ToastUtils;
import com.lorlevia.wesee.widget.window.WindowPhoto;

import java.util.List;

public class AdapterImageView extends PagerAdapter {

    private List<String> mList;
    private Activity mContext;
    private View.OnClickListener listener;

    public AdapterImageView(List<String> list, Activity mContext) {
        mList = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so no page is then instantiated.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, because the view is added to the container by hand further
        // down.
        final View view = View.inflate(mContext, R.layout.viewpager_image, null);
        PhotoView photoView = view.findViewById(R.id.img_photoview);
        // Turns on zoom, caps it at four times the base scale and sets the animation duration to
        // 0.
        photoView.enable();
        photoView.setMaxScale(4f);
        photoView.setAnimaDuring(0);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so taps before setListener are dropped.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // The long press opens a save menu. Only result 1 saves the image; any other
                // result does nothing.
                new WindowPhoto(mContext).setContentTitle("保存")
                        .setCallbackResult(new WindowPhoto.CallbackResult() {
                            @Override
                            public void returnResult(int position) {
                                switch (position) {
                                    case 1:
                                        // The saved bitmap comes from the view's drawing cache, so
                                        // it holds what the view draws rather than the source
                                        // file. It is named after the current time in
                                        // milliseconds. The cache is switched off again after
                                        // saving.
                                        photoView.buildDrawingCache(true);
                                        photoView.buildDrawingCache();
                                        BitmapUtils.saveBitmap(photoView.getDrawingCache(), String.valueOf(System.currentTimeMillis()));
                                        photoView.setDrawingCacheEnabled(false);
                                        ToastUtils.showCenter(mContext.getString(R.string.save_to_local_success));
                                        break;
                                }
                            }
                        }).show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // Starts loading the URL at this position into the zoom view before the page is attached.
        GlideUtils.setImageResourceNoScale(mList.get(position), photoView);
        container.addView(view);
        return view;

    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
