/*
 * Part of the server stand-in: the endpoints of the jobs of publishing listings, villages, surveys, rentals, recommendation, map search, franchise (L1-L18).
 */
package stubserver;

final class ListingApi {
    private ListingApi() {
    }

    static void register(final StubServer server) {
    }
}
