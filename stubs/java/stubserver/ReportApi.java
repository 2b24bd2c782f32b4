/*
 * Part of the server stand-in: the endpoints of the jobs of reporting pipeline and commission (R1-R7).
 */
package stubserver;

final class ReportApi {
    private ReportApi() {
    }

    static void register(final StubServer server) {
    }
}
