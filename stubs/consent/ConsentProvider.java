// Stand-in for the consent service's entry point: the app's consent state, and the consent form
// where one applies.
package consent;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

public class ConsentProvider {
    private ConsentProvider() {
    }

    public static ConsentState getState(Context context) {
        return new ConsentState(context);
    }

    public static void loadForm(Activity activity, Consumer<ConsentPrompt> onLoaded,
            Consumer<ConsentError> onError) {
        if (getState(activity).canShowForm()) {
            onLoaded.accept(new ConsentPrompt());
        } else {
            onError.accept(new ConsentError("No consent form applies"));
        }
    }
}
