/*
 * Shows one help-center item's sublist as an expandable list and routes taps to the next screen.
 * The item, ride id and order flag arrive as navigation arguments in onViewCreated. bindItems
 * turns the item's listItems into group rows plus a map from group titleEn to children. Expanding
 * a group or tapping a child goes to handleItemClick. That method opens a descriptive screen, this
 * same fragment one level deeper, or a web view. Binding is only valid between onCreateView and
 * onDestroyView.
 */
package me.com.mitario.ui.helpcenter

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.ReportIssueBinding
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items
import me.com.mitario.ui.helpcenter.adapter.HelpCenterExpandableAdapter
import me.com.mitario.ui.helpcenter.models.ActionNames

class ReportIssueFragment : Fragment(), ToolBarView.OnToolBarViewClickListener {

    private var _binding: ReportIssueBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: ReportIssueBinding get() = _binding!!

    private var topLevelItems: MutableList<Items> = ArrayList()
    private var childItems: MutableList<Items> = ArrayList()
    /**
     * Filled only for expandable groups, keyed by titleEn, with a missing title stored as an empty
     * key. A later group with the same title replaces the earlier entry.
     */
    val childrenByGroup: HashMap<String, List<Items>> = HashMap()
    var selectedItem: Items? = null
    lateinit var expandableAdapter: HelpCenterExpandableAdapter
    val navArgs: ReportIssueFragmentArgs by navArgs<ReportIssueFragmentArgs>()
    var sourceScreen: String?=null
    var nested: Boolean =false

    private val navController: NavController by lazy {
        findNavController() // Initialized once
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReportIssueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment can outlive its view, so both lists are reset here. Otherwise a recreated
        // view would add the same groups again.
        topLevelItems = ArrayList()
        childItems = ArrayList()
        selectedItem = navArgs.listItems
        // Both values are passed on unchanged with every navigation in handleItemClick.
        sourceScreen=navArgs.rideID
        nested = navArgs.isOrder
        bindItems(selectedItem)
        bindToolbar()
    }

    /** fill the data in sections. Top sections are group title. Lower sections are base on available sublists and child. **/
    private fun bindItems(item: Items?) {
        item?.listItems?.let { listItems ->
            for (topLevelItem in listItems.filterNotNull()) {
                topLevelItems.add(topLevelItem)
                // A group with no sublist is still shown as a row but gets no children entry.
                val childListItems = topLevelItem?.listItems ?: continue
                for (childItem in childListItems.filterNotNull()) {
                    childItems.add(childItem)
                }
                // Only an expandable group lists its children under it; a non-expandable group's
                // children are shown by its own sublist. Example: A (non-expandable, 2 children)
                // then B (expandable, 1 child) maps B's titleEn to its 1 child.
                if (topLevelItem.expandable != null && topLevelItem.expandable!!) {
                    childrenByGroup[topLevelItem.titleEn.orEmpty()] = childItems
                }
                // Each group needs its own list. Reusing one list would make every mapped group
                // share it and pile up all children.
                childItems = ArrayList()
            }
        }
        binding.heading.text = item?.localeAwareTitle()
        expandableAdapter = HelpCenterExpandableAdapter(
            context = requireContext(),
            titleList = topLevelItems,
            map = childrenByGroup
        )
        binding.issuesList.setAdapter(expandableAdapter)
        // This method is called when the group is expanded
        binding.issuesList.setOnGroupExpandListener { groupPosition ->
            val selectedGroup = topLevelItems[groupPosition]
            // Expanding runs the same routing as a click. An expandable open_sublist group just
            // opens in place and does not navigate.
            handleItemClick(selectedGroup)
        }
        //listener to handle child item clicks
        binding.issuesList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val selectedChild = childrenByGroup[topLevelItems[groupPosition]?.titleEn]?.get(childPosition)
            handleItemClick(selectedChild)
            // Returning false leaves the click unconsumed, so the list's default child-click
            // handling still runs.
            false
        }
    }

    /** handle item click. Navigates according to the item's action name: screen details, sublist or url. **/
    private fun handleItemClick(item: Items?) {
        // Tracking is skipped when no tracker instance exists. It fires for every item, even one
        // whose action matches no branch below.
        AnalyticsTracker.getInstance()
            ?.trackItemTitle(item?.localeAwareTitle())
        // actionName is compared with the enum constant names as strings.
        if (item?.actionName == ActionNames.open_screen.name) {
            val action = ReportIssueFragmentDirections.actionToDescriptiveFragment(
                screenDetails = item.screenDetails, rideId = sourceScreen, isOrderIssue = nested
            )
            navController.navigate(action)
        } else if (item?.actionName == ActionNames.open_sublist.name) {
            if (item.expandable == null || !item.expandable!!) {/*'null' and 'false' value are same for navigation*/
                // Reopens this fragment with the tapped item, so that item's listItems become the
                // next level's groups.
                val action = ReportIssueFragmentDirections.actionSelf(item, sourceScreen ,nested)
                navController.navigate(action)
            }
        } else if (item?.actionName == ActionNames.open_url.name) {
            // Both a title and an actionValue URL are required; if either is missing, nothing
            // navigates.
            val title: String = item.localeAwareTitle() ?: return
            val url: String = item.actionValue ?: return
            val action =
                ReportIssueFragmentDirections.actionToWebViewFragment(weburl = url, txtHeader = title)
            navController.navigate(action)
        }
    }

    private fun bindToolbar() {
        // Registers this fragment so the toolbar's back tap reaches onBackClicked.
        binding.toolBar.setOnToolBarViewClickListener(this@ReportIssueFragment)
    }
}
