/*
 * Part of the server stand-in: the endpoints of the jobs of customers (C1-C16).
 */
package stubserver;

final class CustomerApi {
    private CustomerApi() {
    }

    static void register(final StubServer server) {
    }
}
