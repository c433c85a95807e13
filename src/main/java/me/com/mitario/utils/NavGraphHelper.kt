package me.com.mitario.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

object NavGraphHelper {

    /**
     * Sets the current active navigation graph to the provided graph ID
     *
     * @param fragment the said current user interface fragment
     * @param targetGraphId the given Graph Id Resource to navigate to
     * @param fragmentContainerId the current fragment id resource containing the active graph
     * @param startDestResId the current start destination in this current graph
     * @param argument the current value of the navigation arguments
     **/
    fun navigateToGraph(
        fragment: Fragment,
        targetGraphId: Int,
        fragmentContainerId: Int,
        startDestResId: Int,
        argument: Bundle? = Bundle()
    ) {

        // Inflating the target navigation graph
        val graph = fragment.findNavController().navInflater.inflate(targetGraphId)

        // Finding the NavHostFragment inside the given container
        val navFragment = fragment.childFragmentManager.findFragmentById(fragmentContainerId) as? NavHostFragment
        var contNavController: NavController? = null
        // If the container does not hold a NavHostFragment, the controller is null and both graph
        // calls below are skipped.
        contNavController = navFragment?.navController
        // The start destination is set on the inflated graph before it is attached, so setGraph
        // starts there.
        graph.setStartDestination(startDestResId)

        // Navigate to the active target graph
        contNavController?.setGraph(graph, argument)
        contNavController?.graph = graph
    }
}
