/*
 * Shows a searchable list of nationality strings supplied by the caller and returns the tapped one
 * as its result. A caller launches it with startForResult and reads the answer with parseResult,
 * and both sides use the two extra keys in the companion.
 */
package me.com.mitario.newSignup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import me.com.mitario.AppResources.ViewIds
import me.com.mitario.R
import me.com.mitario.listeners.SimpleTextWatcher

class SearchNationalityActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_data)

        // Without this extra, the list gets no adapter at all.
        val nationalities= intent.getStringArrayListExtra(EXTRA_NATIONALITIES)
        val adapter = if (nationalities == null) null else NationalityAdapter(this, nationalities)

        findViewById<ListView>(ViewIds.searchResultsList).adapter = adapter
        // Each edit reruns the adapter's filter with the whole current text, so the visible list
        // follows the search box.
        findViewById<EditText>(ViewIds.searchInput).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                val filterField = editable.toString()
                (findViewById<ListView>(ViewIds.searchResultsList).adapter as NationalityAdapter).filter.filter(filterField)
            }
        })
        // The first tap ends the screen, and the result Intent carries only the chosen string.
        findViewById<ListView>(ViewIds.searchResultsList).setOnItemClickListener { parent, _, position, _ ->
            val selection = parent.getItemAtPosition(position) as String
            val dataJson = Intent()
            dataJson.putExtra(EXTRA_SELECTED_NATIONALITY, selection)
            setResult(RESULT_OK, dataJson)
            finish()
        }
    }

    companion object {
        const val EXTRA_NATIONALITIES = "EXTRA_NATIONALITIES"
        const val EXTRA_SELECTED_NATIONALITY = "EXTRA_SELECTED_NATIONALITY"

        /**
         * Expects the Intent built by the click handler above, and the non-null assertion throws
         * if the key is absent.
         */
        fun parseResult(data: Intent): String {
            return data.getStringExtra(EXTRA_SELECTED_NATIONALITY)!!
        }

        /**
         * The list goes into the Intent as an ArrayList, which matches how onCreate reads it back.
         */
        fun startForResult(activity: Activity, mNationalities: List<String>, requestCode: Int) {
            val intent = Intent(activity, SearchNationalityActivity::class.java)
            intent.putExtra(EXTRA_NATIONALITIES, mNationalities as ArrayList<String>)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
