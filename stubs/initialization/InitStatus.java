// Stand-in for the ad service's initialisation status, handed to InitListener once it is ready.
package initialization;

public class InitStatus {
}
