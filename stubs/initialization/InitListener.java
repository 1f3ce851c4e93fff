// Stand-in for the ad service's initialisation callback.
package initialization;

public interface InitListener {
    void onInitializationComplete(InitStatus initializationStatus);
}
