package me.com.mitario.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import me.com.mitario.R;
import me.com.mitario.events.document.ImagePickedEvent;
import me.com.mitario.models.Document;

/**
 * The driver's documents, one row each with its name and whether it was sent. Tapping a row asks
 * for a picture of that document (an {@link ImagePickedEvent} with its type).
 */
public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

    private final Context context;
    private final List<Document> documents;

    public DocumentAdapter(Context context, Map<String, Document> documents) {
        this.context = context;
        this.documents = new ArrayList<>(documents.values());
    }

    /** Sets the picked file on the document of that type and redraws its row. */
    public void updateDocumentFile(File file, String type) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).type.equals(type)) {
                documents.get(i).file = file;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Document document = documents.get(position);
        holder.name.setText(document.documentName);
        holder.status.setText(document.isSubmitted() || document.file != null ? R.string.document_sent : R.string.document_not_sent);
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new ImagePickedEvent(document.type)));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            status = view.findViewById(android.R.id.text2);
        }
    }
}
