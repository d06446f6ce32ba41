// Stand-in for the ImageSlider view of the image slider library, which is not served here:
// it shows the given images side by side in a horizontal scroller, each loaded with Glide.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

public class ImageSlider extends HorizontalScrollView {

    private final LinearLayout row;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setImageList(List<SlideModel> images, ScaleTypes scaleType) {
        row.removeAllViews();
        for (SlideModel slide : images) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(scaleType.scaleType);
            row.addView(image, new LinearLayout.LayoutParams(getWidth() > 0 ? getWidth() : LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT));
            Glide.with(this).load(slide.getImageUrl()).into(image);
        }
    }
}
