package routing

/**
 * Body of the checkout call that saves a card.
 */
class RouteRequest
