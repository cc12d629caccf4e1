// Stand-in for the banner slider library, which no package registry serves: a banner whose image
// is loaded from a URL.
package ss.com.bannerslider.banners;

public class RemoteBanner extends Banner {
    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
