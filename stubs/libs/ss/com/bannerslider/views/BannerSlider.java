// Stand-in for the banner slider library, which no package registry serves: a pager that shows
// one banner image at a time (loaded with Glide), swiped between, optionally wrapping from the
// last banner to the first, and that reports the position of a tapped banner.
package ss.com.bannerslider.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

public class BannerSlider extends ViewPager {
    /** With looping on, the pager holds this many rounds of the banners and starts in the middle. */
    private static final int LOOP_ROUNDS = 1000;

    public interface OnBannerClickListener {
        void onClick(int position);
    }

    private final List<Banner> banners = new ArrayList<>();
    private boolean loopSlides;
    private OnBannerClickListener onBannerClickListener;

    public BannerSlider(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes reach only ViewPager, so the library's own XML settings such as slide
     * interval, indicators and looping have no effect here; this stub never slides on its own and
     * draws no indicators.
     */
    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerAdapter());
    }

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        refresh();
    }

    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
        refresh();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    /** Shows the banner at position, counted from 0 in the list given to setBanners. */
    public void setCurrentSlide(int position) {
        setCurrentItem(firstItem() + position, false);
    }

    private boolean looping() {
        return loopSlides && banners.size() > 1;
    }

    private int firstItem() {
        return looping() ? banners.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private void refresh() {
        getAdapter().notifyDataSetChanged();
        setCurrentItem(firstItem(), false);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? banners.size() * LOOP_ROUNDS : banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int item) {
            final int position = item % banners.size();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Banner banner = banners.get(position);
            if (banner instanceof RemoteBanner) {
                Glide.with(imageView).load(((RemoteBanner) banner).getUrl()).into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.onClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int item, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
