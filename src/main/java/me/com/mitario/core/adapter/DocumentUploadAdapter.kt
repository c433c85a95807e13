/*
 * Shows one row per document from a map keyed by document type: its name, a mandatory marker, an
 * image preview loaded through Picasso and, for documents whose expiration date is editable, an
 * expiration date row that opens a date picker. Row order comes from a key array taken once from
 * the copied map, and both onBindViewHolder and the holder's click handlers turn an adapter
 * position into a document through that same array. Tapping the preview or camera icon hands the
 * document type to the upload listener, but an editable document without a date first goes through
 * the date picker, whose result may start the upload itself. Picking a date and
 * updateDocumentImage both change Document objects in place.
 */
package me.com.mitario.core.adapter

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat as ColorResolver
import io.embrace.android.embracesdk.ViewSwazzledHooks
import java.io.File
import java.util.Calendar
import java.util.Date
import me.com.mitario.R
import me.com.mitario.domain.model.driver.Document
import me.com.mitario.utils.view.MinDateDatePickerDialog

class DocumentUploadAdapter(
    private val context: Context,
    cardPreviews: HashMap<String, Document>?,
    private val uploadClickListener: OnDocumentUploadClickListener
) : RecyclerView.Adapter<DocumentUploadAdapter.DocumentViewHolder>() {

    /**
     * Receives the clicked document's type, which is null when no document is found at that
     * position or the document has no type.
     */
    interface OnDocumentUploadClickListener {
        fun onUploadClick(document: String?)
    }

    /**
     * Holds one row's views and serves as the click listener for the preview and camera images and
     * as the date listener for the expiration picker. Its calendar starts at the current time and
     * keeps the last picked date, so reopening the picker starts from that date.
     */
    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, DatePickerDialog.OnDateSetListener {
        val calendar: Calendar = Calendar.getInstance()
        /**
         * Reset to false each time the picker opens; the first onDateSet sets it, and any later
         * callback is ignored until the picker opens again.
         */
        var dateSelected: Boolean = false
        var documentNameView: TextView = itemView.findViewById<View>(R.id.document_name) as TextView
        var expirationDateView: TextView = itemView.findViewById<View>(R.id.expiration_date) as TextView
        var labelExpirationView: TextView = itemView.findViewById<View>(R.id.label_expiration_date) as TextView
        var mandatoryView: TextView = itemView.findViewById<View>(R.id.mandatory_text_view) as TextView
        var previewImage: ImageView = itemView.findViewById<View>(R.id.document_preview) as ImageView
        var separatorView: View = itemView.findViewById(R.id.separator)
        var takePhotoImage: ImageView = (itemView.findViewById<View>(R.id.iv_signup_takephoto) as ImageView)


    init {
      previewImage.setOnClickListener(this)
      takePhotoImage.setOnClickListener(this)
    }

        override fun onClick(v: View) {
            ViewSwazzledHooks.OnClickListener._preOnClick(this,v)
            // The position is mapped through documentKeys, the same order onBindViewHolder uses,
            // so the clicked row and the document match.
            val document = documents.get(documentKeys.get(bindingAdapterPosition))
            // An editable document without an expiration date asks for the date first
            if (document?.expirationDate == null && document != null && document.expirationDateEditable) {
                // This condition only passes for editable documents, the only rows whose date view
                // gets a click listener in bindUploadClick; the upload then continues from
                // onDateSet.
                expirationDateView.performClick()
                return
            }
            // Reached for non-editable documents or once a date is set.
            uploadClickListener.onUploadClick(document?.type)
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            if (!this.dateSelected) {
                this.dateSelected = true
                // Stores the picked year, month and day in the holder's calendar; the time of day
                // keeps its earlier value.
                this.calendar.set(1, year)
                this.calendar.set(2, month)
                this.calendar.set(5, day)
                val document = documents.get(documentKeys.get(bindingAdapterPosition))
                // The date is written into the Document itself; the text is updated here, but the
                // text colour changes only on the next bind.
                document?.expirationDate = calendar.time
                this.expirationDateView.text = document?.labelExpirationDate
                val imageUrl = document?.imageUrl
                // Only an empty, non-null image URL starts the upload right away: the repeated
                // onClick now finds a date and reaches the upload listener. A null URL leaves the
                // next step to the user.
                if (imageUrl != null && imageUrl.length == 0) {
                    this.onClick(this.takePhotoImage)
                }
            }
        }
    }

    /**
     * Keys in HashMap iteration order, fixed at construction; no keys are added later, so its size
     * always equals getItemCount.
     */
    private val documentKeys: Array<String>
    private val documents: MutableMap<String, Document>

    init {
        this.documents = HashMap()
        if (cardPreviews != null) {
            // putAll copies only the entries, so the Document objects are shared with the caller's
            // map and changes made here show there too.
            this.documents.putAll(cardPreviews)
        }
        this.documentKeys = this.documents.keys.toTypedArray()
    }

    private fun bindUploadClick(holder: DocumentViewHolder) {
        // Set only for editable rows; other rows hide this view, and a view set to GONE receives
        // no clicks.
        holder.expirationDateView.setOnClickListener { showExpirationDatePicker(holder, it) }
    }

    private fun showExpirationDatePicker(holder: DocumentViewHolder, view: View) {
        // Cleared before showing so onDateSet accepts one result from this dialog.
        holder.dateSelected = false

        val expDialog = MinDateDatePickerDialog(
            view.context,
            holder,
            holder.calendar.get(Calendar.YEAR),
            holder.calendar.get(Calendar.MONTH),
            holder.calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Passes the current time as the dialog's minimum date.
        expDialog.setMinDateMillis(Date().time)
        expDialog.show()
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = this.documents.get(this.documentKeys.get(position))
        // A missing or non-editable document hides the whole expiration row, separator included.
        if ((document == null) || !document.expirationDateEditable) {
            holder.expirationDateView.visibility = View.GONE
            holder.labelExpirationView.visibility = View.GONE
            holder.separatorView.visibility = View.GONE
        } else {
            if (document.expirationDate != null) {
                holder.expirationDateView.text = document.labelExpirationDate
                holder.expirationDateView.setTextColor(
                    ColorResolver.getColor(
                        this.context,
                        R.color.dark_gray
                    )
                )
            } else {
                holder.expirationDateView.text =
                    this.context.resources.getString(R.string.choose_expiration_date)
                holder.expirationDateView.setTextColor(
                    ColorResolver.getColor(
                        this.context,
                        R.color.txt_green
                    )
                )
            }
            holder.expirationDateView.visibility = View.VISIBLE
            holder.labelExpirationView.visibility = View.VISIBLE
            holder.separatorView.visibility = View.VISIBLE
            bindUploadClick(holder)
        }
        holder.documentNameView.text = document?.documentName
        holder.mandatoryView.visibility = if (document?.mandatory ?: false) View.VISIBLE else View.GONE
        val imageUrl = document?.imageUrl
        // Clearing Picasso's cache for this URL makes a new file written under the same URI show
        // instead of the old cached image.
        if (imageUrl != null && imageUrl.length > 0) {
            Picasso.get().invalidate(imageUrl)
        }
        // Empty strings become null, and a null path makes Picasso skip the request and show the
        // placeholder.
        Picasso.get().load(if (imageUrl.isNullOrEmpty()) null else imageUrl)
            .fit()
            .centerCrop()
            .placeholder(R.drawable.btn_photo_upload)
            .error(R.drawable.btn_photo_upload)
            .into(holder.previewImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_document_card, parent, false)
        )
    }

    /**
     * Stores the file's URI as the image of the document with this type and rebinds every row; an
     * unknown type changes nothing but still causes the rebind.
     */
    fun updateDocumentImage(file: File, documentType: String) {
        val document = documents.get(documentType)
        document?.imageUrl = file.toURI().toString()
        notifyDataSetChanged()
    }

    override fun getItemCount() = documents.size
}
