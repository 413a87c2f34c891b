package mobi.ixtevan.raylibrary.data.api.requests.subscription;

import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;

/**
 * Base of the requests to the subscription manager, whose address is
 * RayUrlServer.getSubscriptionUrl() (set with RayUrlServer.setSubscriptionUrl). They carry the
 * app's session like every other ApiAccess request.
 */
public abstract class SubscriptionApiAccess extends ApiAccess {
}
