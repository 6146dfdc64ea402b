/*
 * Shows note references as a tappable checklist and records the selection in a list supplied by
 * the caller. Each tap on a row's card flips the NoteRefrence's checked flag and writes that row's
 * comment id, or "non", into the shared selection list at the row's position. It then calls
 * notifyDataSetChanged, so every checkbox is redrawn from the model flags.
 */
package com.example.smartoffice.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.smartoffice.ModelClass.NoteRefrence;
import com.example.smartoffice.R;

import java.util.ArrayList;
import java.util.List;

public class NoteRefrenceRecycle extends RecyclerView.Adapter<NoteRefrenceRecycle.ViewHolder> {

    Context context;
    ArrayList<NoteRefrence> listarrayList;
    ArrayList<String> selectcatlist;
    /**
     * Both lists are kept by reference, so the caller sees the selection written here.
     * selectcatlist must hold at least as many entries as there are rows, since onClick uses
     * set(position, …), which throws IndexOutOfBoundsException past the end.
     */
    public NoteRefrenceRecycle(Context context, List<NoteRefrence> listarr, ArrayList<String> selectcatlist) {
        this.context=context;
        this.listarrayList = (ArrayList<NoteRefrence>) listarr;
        this.selectcatlist=new ArrayList<>();
        this.selectcatlist=selectcatlist;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewchecklist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.name.setText(listarrayList.get(position).getCommnetValue());
        holder.checkBox.setChecked(listarrayList.get(position).isNotechecked());

        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // The checkbox state set in this branch is short-lived: notifyDataSetChanged
                // rebinds the row, and the bind below sets the box from the flag just flipped.
                // Example: tapping an unchecked row at position 2 puts its comment id at
                // selectcatlist index 2 and leaves the row checked.
                if (listarrayList.get(position).isNotechecked()){
                    holder.checkBox.setChecked(true);
                    selectcatlist.set(position,"non");
                    listarrayList.get(position).setNotechecked(false);
                }else {
                    selectcatlist.set(position,listarrayList.get(position).getCommentId());
                    holder.checkBox.setChecked(false);
                    listarrayList.get(position).setNotechecked(true);
                }
                notifyDataSetChanged();

            }
        });


        // Setting the box from the model flag on every bind means a rebound or scrolled-in row
        // shows the model's state rather than a stale one.
        if (listarrayList.get(position).isNotechecked()){
            holder.checkBox.setChecked(true);

        }else {
            holder.checkBox.setChecked(false);
        }



    }

    @Override
    public int getItemCount() {
        return listarrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }




    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name,remarkedby,subtittle;

        CheckBox checkBox;
        CardView cardview;
        ProgressBar progressBar;


        public ViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            checkBox=itemView.findViewById(R.id.checkdata);
            cardview=itemView.findViewById(R.id.cardview);

        }
    }
}
