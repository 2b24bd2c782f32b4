/*
 * Part of the server stand-in: the endpoints of the jobs of decoration clients and store management (E1-E10, T1-T4).
 */
package stubserver;

final class DecorateApi {
    private DecorateApi() {
    }

    static void register(final StubServer server) {
    }
}
