package transition

import coil.request.ImageResult
import coil.target.Target

/**
 * Applies the result of an image request to a [Target].
 */
interface TransitionTarget {

    /**
     * Handle the transition from [target]'s current drawable to the result's drawable.
     */
    suspend fun transition(target: Target, result: ImageResult)

    companion object {
        // Default transition: sets the result's drawable on the target with no animation.
        @JvmField val NONE: TransitionTarget = NoneTransition
    }
}
