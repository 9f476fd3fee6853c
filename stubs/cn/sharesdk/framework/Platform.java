// Stand-in for ShareSDK (cn.sharesdk), not served by any registry: a sharing target. No WeChat
// client is on these machines, so share() logs what it would send and reports an error.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike ShareSDK, where share() hands the parameters to the platform's client and reports
     * completion, error or cancel, this stub only logs them and always posts onError to the main
     * thread, so a share never succeeds.
     */
    public void share(ShareParams sp) {
        Log.i("ShareSDK", name + " type=" + sp.shareType + " title=" + sp.title + " text=" + sp.text
                + " url=" + sp.url + " imageUrl=" + sp.imageUrl
                + (sp.imageData == null ? "" : " image=" + sp.imageData.getWidth() + "x" + sp.imageData.getHeight()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_SHARE, new Throwable("WeChat is not installed"));
                }
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
