/*
 * Lists draft files in a RecyclerView and opens one when its card is tapped. onBindViewHolder
 * shows the draft's subject, rendered from HTML in a light sans-serif face, and its receipt
 * number. It then attaches a click listener that starts the OpenDraftPdf activity, passing the
 * draft's pdf path, file id, correspondence id and created-for reference as Intent extras under
 * fixed keys. The draft list is shared with the caller, not copied.
 */
package com.example.smartoffice.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.smartoffice.Activityes.OpenDraftPdf;
import com.example.smartoffice.ModelClass.DraftModelClass;
import com.example.smartoffice.R;

import java.util.ArrayList;
import java.util.List;

public class DraftFileAdapter extends RecyclerView.Adapter<DraftFileAdapter.ViewHolder> {

    Context context;
    ArrayList<DraftModelClass> listarrayList;
    /**
     * The caller must pass an ArrayList; any other List makes this cast throw ClassCastException.
     */
    public DraftFileAdapter(Context context, List<DraftModelClass> listarr) {
      this.context=context;
        this.listarrayList = (ArrayList<DraftModelClass>) listarr;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.draftlayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The subject is parsed as HTML, so tags in it become styling and entities are decoded,
        // e.g. "&amp;" shows as "&".
        Spanned richName = Html.fromHtml(listarrayList.get(position).getSubject());

        // The face is set on every bind, so each row's subject is drawn in light sans-serif
        // whatever the layout declares.
        holder.subject.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        holder.subject.setText(richName);
        holder.reciptno.setText(listarrayList.get(position).getRecptno());

        // The listener captures the position passed to this bind and reads the model at that index
        // only when tapped, so the extras carry that row's values as they are at tap time.
        holder.openpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,OpenDraftPdf.class);
                intent.putExtra("pdfurl",listarrayList.get(position).getActualpdfpath());
                intent.putExtra("fileid",listarrayList.get(position).getFileid());
                intent.putExtra("idCorrespondence",listarrayList.get(position).getIdCorrespondence());
                intent.putExtra("CreatedForUidref",listarrayList.get(position).getCreatedForUidref());

                context.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return listarrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so holders are never reused across
     * rows and each row keeps the listener set for its own position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView subject,reciptno,subtittle,commentname,remarkedby;

        ImageView banner_img;
        FrameLayout layout;
        ProgressBar progressBar;
        CardView openpdf;

        /**
         * Only subject, reciptno and openpdf are bound; the other fields stay null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            subject=itemView.findViewById(R.id.subject);
            reciptno=itemView.findViewById(R.id.reciptno);
            openpdf=itemView.findViewById(R.id.openpdf);
        }
    }
}
