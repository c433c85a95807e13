/*
 * Feeds a Spinner from a nullable list of strings, using one layout for the closed view and
 * another for the dropdown rows. Both paths go through inflateOrReuse, which reuses convertView
 * when one is given and wraps it in a new holder. Each path then sets the text from getItem.
 */
package lornevel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatTextView
import me.com.mitario.R

class DriverKPIsSpinnerAdapter(val context: Context, private val items: List<String>?) : BaseAdapter() {

    private fun inflateOrReuse(
        convertView: View?,
        parent: ViewGroup?,
        layoutRes: Int
    ): Pair<View, SpinnerViewHolder> {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(layoutRes, parent, false)
        val spinnerViewHolder =
            SpinnerViewHolder(view)
        return Pair(view, spinnerViewHolder)
    }

    override fun getItem(position: Int): String = items?.get(position).toString()

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0L

    override fun getCount(): Int = items?.size ?: 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val (view, spinnerViewHolder) = inflateOrReuse(
            convertView,
            parent,
            R.layout.item_spinner_dropdown_driver_kpis
        )
        spinnerViewHolder.textView.text = getItem(position)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val (view, spinnerViewHolder) = inflateOrReuse(
            convertView,
            parent,
            R.layout.item_spinner_driver_kpis
        )
        spinnerViewHolder.textView.text = getItem(position)
        return view
    }

    class SpinnerViewHolder(view: View) {
        /**
         * The cast requires the root view of both layouts to be an AppCompatTextView; any other
         * root throws ClassCastException.
         */
        val textView: AppCompatTextView = view as AppCompatTextView
    }
}
