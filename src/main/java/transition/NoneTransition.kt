/*
 * Passes a Coil image result straight to its target with no animation between drawables.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.target.Target

/**
 * A transition that just sets the drawable.
 */
object NoneTransition : TransitionTarget {

    override suspend fun transition(target: Target, result: ImageResult) {
        // Only success and error results are handled; any other ImageResult leaves the target
        // untouched.
        if (result is SuccessResult) {
            target.onSuccess(result.drawable)
        } else if (result is ErrorResult) {
            target.onError(result.drawable)
        }
    }

    override fun toString(): String = "coil.transition.NoneTransition"
}
