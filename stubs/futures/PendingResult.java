// Stand-in for the ad SDK's pending result: a result that completes.
package futures;

import java.util.concurrent.CompletableFuture;

public class PendingResult<V> extends CompletableFuture<V> {
}
