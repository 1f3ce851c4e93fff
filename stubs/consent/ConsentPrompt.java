// Stand-in for the consent service's form: a plain dialog whose either answer records the choice
// (status 3) and then calls back.
package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.function.Consumer;

public class ConsentPrompt {
    ConsentPrompt() {
    }

    public void show(Activity activity, Consumer<ConsentError> onDismissed) {
        DialogInterface.OnClickListener answer = (dialog, which) -> {
            ConsentProvider.getState(activity).setStatus(3);
            onDismissed.accept(null);
        };
        new AlertDialog.Builder(activity)
                .setTitle("Personalised ads")
                .setMessage("May ads be chosen for you from what the app learns of you?")
                .setPositiveButton("Consent", answer)
                .setNegativeButton("Do not consent", answer)
                .setCancelable(false)
                .show();
    }
}
