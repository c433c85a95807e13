/*
 * Shows a searchable list of strings passed in through navigation arguments and forwards the
 * chosen one. initViews copies the list and field name from the arguments and installs the
 * adapter. setupListeners feeds each edit of the search box into the adapter's filter. A tap
 * reaches onItemSelected, which chooses the bank detail or car data destination from fieldName, so
 * initViews must run before any tap.
 */
package me.com.mitario.ui.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import me.com.mitario.R
import me.com.mitario.core.adapter.StringSpinnerAdapter as SearchFieldAdapter

class SearchDataFragment : HiltSearchBindingFragment<SearchDataBinding>(
    R.layout.fragment_search_data
), SearchFieldAdapter.OnItemSelectedListener {

    var searchItems: List<String> = ArrayList()
    private val navArgs by navArgs<SearchDataFragmentArgs>()
    /**
     * Set in initViews; if onItemSelected reads it before then, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fieldName:String

    val profileViewModel by viewModels<ProfileViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchDataBinding =
        SearchDataBinding.inflate(inflater, container, false)

    override fun initViews() {
        searchItems = navArgs.list.toList()
        fieldName = navArgs.fieldName
        binding?.listContent?.apply {
            layoutManager = LinearLayoutManager(this@SearchDataFragment.context)
            adapter = SearchFieldAdapter(
                items = searchItems,
                showItems = true,
                itemClickListener = this@SearchDataFragment
            )
        }
    }

    override fun setupListeners() {
        binding?.searchField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The filter always gets the box's whole current text rather than the changed
                // part, so the list tracks the full query.
                val query = p0.toString()
                (binding?.listContent?.adapter as SearchFieldAdapter).filter.filter(query)
            }

        })
    }

    override fun observeViewModel() {

    }

    override fun onItemSelected(item: String) {
        // Only the exact string "bank" leads to bank details; any other value, including "Bank",
        // goes to car data.
        if (fieldName == "bank") {
            view?.findNavController()?.navigate(
                SearchDataFragmentDirections.actionToBankDetailFragment(item, fieldName)
            )
        } else {
            view?.findNavController()?.navigate(
                SearchDataFragmentDirections.actionToCarDataFragment(item, fieldName)
            )
        }
    }
}
