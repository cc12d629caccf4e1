// Stand-in for the full-screen image viewer library, which no package registry serves: a
// full-screen dialog on a chosen background colour that shows the images (through the banner
// slider stand-in, which loads them with Glide), starting at a chosen one.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.views.BannerSlider;

public class ImageViewer {

    public interface Formatter<T> {
        String format(T t);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private Formatter<T> formatter;
        private int startPosition;
        private int backgroundColorRes = android.R.color.black;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images != null ? images : new ArrayList<T>();
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder<T> setBackgroundColorRes(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        public void show() {
            List<Banner> banners = new ArrayList<>();
            for (T image : images) {
                banners.add(new RemoteBanner(formatter != null ? formatter.format(image) : String.valueOf(image)));
            }
            BannerSlider slider = new BannerSlider(context);
            slider.setBackgroundResource(backgroundColorRes);
            slider.setBanners(banners);
            slider.setCurrentSlide(startPosition);
            // Unlike the library's viewer, which offers pinch-to-zoom and swipe-to-dismiss, this
            // dialog holds only the slider, so images can be swiped between but neither zoomed nor
            // swiped away.
            Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(slider);
            dialog.show();
        }
    }
}
