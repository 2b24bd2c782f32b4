/*
 * Part of the server stand-in: the endpoints of the jobs of home tab and new-house premises (H1-H18).
 */
package stubserver;

final class HomeApi {
    private HomeApi() {
    }

    static void register(final StubServer server) {
    }
}
