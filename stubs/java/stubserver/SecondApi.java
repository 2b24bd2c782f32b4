/*
 * Part of the server stand-in: the endpoints of the jobs of second-hand listings (D1-D7).
 */
package stubserver;

final class SecondApi {
    private SecondApi() {
    }

    static void register(final StubServer server) {
    }
}
