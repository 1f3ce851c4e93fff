// Stand-in for the consent service's state, kept in the app's preferences: 0 unknown, 1 not
// required, 2 required, 3 obtained. A request answers later and turns unknown into 2.
package consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class ConsentState {
    private final SharedPreferences preferences;

    ConsentState(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public int getStatus() {
        return preferences.getInt("status", 0);
    }

    /** The consent form sets 3; only a test sets another. */
    public void setStatus(int status) {
        preferences.edit().putInt("status", status).commit();
    }

    public boolean canShowForm() {
        return getStatus() == 2 || getStatus() == 3;
    }

    public void request(Activity activity, ConsentRequest request, Runnable onSuccess,
            Consumer<ConsentError> onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getStatus() == 0) {
                setStatus(2);
            }
            onSuccess.run();
        });
    }
}
