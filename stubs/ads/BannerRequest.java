// Stand-in for the ad service's banner request: it carries nothing, since no ad is fetched.
package ads;

public class BannerRequest {

    public static class Builder {
        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
