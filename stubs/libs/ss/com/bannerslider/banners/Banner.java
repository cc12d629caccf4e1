// Stand-in for the banner slider library, which no package registry serves: one banner of a
// BannerSlider.
package ss.com.bannerslider.banners;

public abstract class Banner {
}
