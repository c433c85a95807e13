package checkout

/**
 * Body of the call that logs a failed card tokenization.
 */
class TokenizationFailureRequest
