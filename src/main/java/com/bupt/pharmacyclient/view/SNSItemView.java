/*
 * Base row view for list items: each of its three constructors stores the context in mContext and
 * builds the shared image display options. Subclasses pass these options with imageLoader when
 * loading pictures.
 */
package com.bupt.pharmacyclient.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bupt.pharmacyclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public abstract class SNSItemView extends LinearLayout {

    /**
     * ImageLoader.getInstance returns the library's single shared loader, which must be configured
     * with init before displayImage is used.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected Context mContext;

    protected DisplayImageOptions options;

    public SNSItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // While loading, on an empty URI and on failure, the row shows icon_doctor_head. Images
        // are cached in memory and on disk and drawn with 6-pixel rounded corners.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_doctor_head)
                .showImageForEmptyUri(R.drawable.icon_doctor_head)
                .showImageOnFail(R.drawable.icon_doctor_head).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(6)).build();
    }

    public SNSItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    @SuppressLint("NewApi")
    public SNSItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}
