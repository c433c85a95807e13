package me.com.mitario.ui.helpcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items

/**
 * Report-issue topics: each group is a top-level item, its children are the items that map holds
 * under the group's English title (groups without an entry have none).
 */
class HelpCenterExpandableAdapter(
    private val context: Context,
    private val titleList: List<Items>,
    private val map: HashMap<String, List<Items>>
) : BaseExpandableListAdapter() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun getGroupCount(): Int = titleList.size

    override fun getChildrenCount(groupPosition: Int): Int = map[titleList[groupPosition].titleEn]?.size ?: 0

    override fun getGroup(groupPosition: Int): Items = titleList[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Items? =
        map[titleList[groupPosition].titleEn]?.get(childPosition)

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: layoutInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        (view as TextView).text = getGroup(groupPosition).localeAwareTitle()
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = getChild(groupPosition, childPosition)?.localeAwareTitle()
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
