package me.com.mitario.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Where the older screens open a current screen of the app's navigation graphs: the activity
 * shows a nav host whose graph starts at that destination, so the screen can navigate on from it.
 */
public final class GraphScreens {

    private GraphScreens() {}

    public static void show(FragmentActivity activity, int graphId, int destinationId, Bundle args) {
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow();
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(graphId);
        graph.setStartDestination(destinationId);
        navController.setGraph(graph, args);
    }
}
