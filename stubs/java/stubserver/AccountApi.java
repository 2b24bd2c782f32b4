/*
 * Part of the server stand-in: the endpoints of the jobs of my account (P1-P17).
 */
package stubserver;

final class AccountApi {
    private AccountApi() {
    }

    static void register(final StubServer server) {
    }
}
