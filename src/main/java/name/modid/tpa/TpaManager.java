/*
 * Holds at most one pending teleport request per target in a static HashMap keyed by target UUID,
 * recording who asked and on which tick. getRequester does not look at a request's age, so
 * requests only expire when tickCleanup is called.
 */
package name.modid.tpa;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TpaManager {

    // stores requestTarget -> (requesterUUID, tickCreated)
    private record Request(UUID requester, int tick) {}

    private static final Map<UUID, Request> pendingRequests = new HashMap<>();
    private static final int TIMEOUT_TICKS = 20 * 60; // 60 seconds

    public static void sendRequest(UUID requester, UUID target, int currentTick) {
        pendingRequests.put(target, new Request(requester, currentTick));
    }

    public static UUID getRequester(UUID target) {
        Request req = pendingRequests.get(target);
        return req == null ? null : req.requester();
    }

    public static void clearRequest(UUID target) {
        pendingRequests.remove(target);
    }

    public static boolean hasPendingRequest(UUID target) {
        return pendingRequests.containsKey(target);
    }

    // call this every tick from a tick event to expire old requests
    public static void tickCleanup(int currentTick) {
        // The test is strictly greater than, so a request made at tick 100 survives through tick
        // 1300 and is removed from tick 1301 onward.
        pendingRequests.entrySet().removeIf(entry ->
                currentTick - entry.getValue().tick() > TIMEOUT_TICKS
        );
    }
}
