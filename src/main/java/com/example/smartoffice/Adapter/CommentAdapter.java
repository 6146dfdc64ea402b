/*
 * Shows a list of comments in a RecyclerView: each row is inflated from the commentlayout layout
 * and filled with one CommentModelClass's reject comment and the name of whoever rejected it. The
 * adapter only reads the list it is given.
 */
package com.example.smartoffice.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.smartoffice.ModelClass.CommentModelClass;
import com.example.smartoffice.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    Context context;
    ArrayList<CommentModelClass> listarrayList;
    /**
     * The list is cast, not copied, so the caller must pass an ArrayList (any other List type
     * throws ClassCastException), and later changes the caller makes to it are what the rows show.
     */
    public CommentAdapter(Context context, List<CommentModelClass> listarr) {
      this.context=context;
        this.listarrayList = (ArrayList<CommentModelClass>) listarr;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.commentlayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.commentname.setText(listarrayList.get(position).getRejectComment());
        holder.remarkedby.setText(listarrayList.get(position).getRejectedBy());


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
     * Each position gets its own view type, so RecyclerView never hands one row's holder to
     * another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView commentname,remarkedby,subtittle;

        ImageView banner_img;
        FrameLayout layout;
        ProgressBar progressBar;


        /**
         * Only commentname and remarkedby are looked up; the holder's other fields stay null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            commentname=itemView.findViewById(R.id.commentname);
            remarkedby=itemView.findViewById(R.id.remarkedby);

        }
    }
}
