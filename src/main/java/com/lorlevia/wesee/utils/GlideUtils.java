package com.lorlevia.wesee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.ViewTarget;
import com.lorlevia.wesee.R;

/**
 * Image loads on Glide 3, which decodes no hardware bitmaps, so loaded images can be drawn into
 * software canvases (poster snapshots, drawing caches). A null or empty url clears the view to its
 * placeholder. Loads for a finishing or destroyed activity are skipped, as Glide would throw.
 */
public class GlideUtils {

    static {
        // Glide 3 keeps its request in a view's plain tag unless given a tag id, and the adapters
        // keep their own uuids in the plain tag of the same image views.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /** A round head, grey until it loads. */
    public static void setUserHead(String url, ImageView iv) {
        if (isDestroyed(iv.getContext())) {
            return;
        }
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(0xFFDDDDDD);
        Glide.with(iv.getContext()).load(nullIfEmpty(url)).placeholder(placeholder)
                .bitmapTransform(new CircleTransformation(iv.getContext())).into(iv);
    }

    /** Fills the box the caller has sized, cropping what overflows. */
    public static void setImageResource(String url, ImageView iv) {
        if (isDestroyed(iv.getContext())) {
            return;
        }
        Glide.with(iv.getContext()).load(nullIfEmpty(url)).centerCrop().into(iv);
    }

    /** The image as decoded, for views that scale it themselves (PhotoView, sized boxes). */
    public static void setImageResourceNoScale(String url, ImageView iv) {
        if (isDestroyed(iv.getContext())) {
            return;
        }
        Glide.with(iv.getContext()).load(nullIfEmpty(url)).dontTransform().into(iv);
    }

    private static String nullIfEmpty(String url) {
        return android.text.TextUtils.isEmpty(url) ? null : url;
    }

    private static boolean isDestroyed(Context context) {
        // Glide looks through context wrappers for the activity, so this does too.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /** Cuts the middle square of the image into a circle. */
    private static class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return circle;
        }

        @Override
        public String getId() {
            // Part of Glide's cache key for the transformed image.
            return "GlideUtils.CircleTransformation";
        }
    }
}
