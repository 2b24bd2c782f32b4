/*
 * Part of the server stand-in: the endpoints of the jobs of messages, chat and push (M1-M5).
 */
package stubserver;

final class MessageApi {
    private MessageApi() {
    }

    static void register(final StubServer server) {
    }
}
