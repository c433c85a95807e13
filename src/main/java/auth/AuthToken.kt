package auth

/**
 * Answer of the card payment status call.
 */
class AuthToken
