// Stand-in for the consent service's error.
package consent;

public class ConsentError extends Exception {
    public ConsentError(String message) {
        super(message);
    }
}
