// Stand-in for the ad service's banner size: the width asked for and a plain banner height, in dp.
package ads;

import android.content.Context;

public class BannerSize {
    static final int HEIGHT_DP = 50;

    final int widthDp;

    private BannerSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static BannerSize forWidth(Context context, int widthDp) {
        return new BannerSize(widthDp);
    }
}
