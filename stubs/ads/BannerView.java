// Stand-in for the ad service's banner view: loading shows a plain placeholder that reads "Ad",
// of the banner size's width and height. No ad is fetched.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerView extends TextView {
    private BannerSize adSize;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    /** Shows the placeholder; the view must already be in its container. */
    public void load(BannerRequest request) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = Math.round(adSize.widthDp * density);
        params.height = Math.round(BannerSize.HEIGHT_DP * density);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFE082);
        setTextColor(Color.BLACK);
        setText("Ad");
    }
}
