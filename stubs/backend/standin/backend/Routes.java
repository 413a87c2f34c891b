// Stand-in for the app's backend REST server: the list of areas whose paths it answers.
package standin.backend;

/** Registers each area's routes on the server. */
final class Routes {
    private Routes() {
    }

    static void registerAll(BackendServer server) {
        server.account = AccountRoutes.register(server);
        server.domains = DomainRoutes.register(server);
        VisitorRoutes.register(server);
        LegacyRoutes.register(server);
        MoreRoutes.register(server);
        CommentRoutes.register(server);
        NotificationRoutes.register(server);
        server.forms = FormRoutes.register(server);
        server.subscriptions = SubscriptionRoutes.register(server);
        server.payments = PaymentRoutes.register(server);
        LeaseRoutes.register(server);
        FeedRoutes.register(server);
        try {
            server.trips = TripIotRoutes.register(server);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed data missing", e);
        }
    }
}
