/*
 * Shows page references as a searchable checklist. The constructor copies the pages into
 * searchArray, which stays the full set, while listarrayList (the caller's own list) holds the
 * rows currently shown. filter rebuilds listarrayList from searchArray by a case-insensitive match
 * on page number or text. A tap flips the page's checked flag, records its number or "non" in
 * selectidPageRefrenc, and redraws every row from the model flags.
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

import com.example.smartoffice.ModelClass.PageRefrenceList;
import com.example.smartoffice.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searchable checklist of page references. selectidPageRefrenc records, at each page's place in
 * the unfiltered list, the page number when checked and "non" when not.
 */
public class PageRefrenceRecycle extends RecyclerView.Adapter<PageRefrenceRecycle.ViewHolder> {

    Context context;
    ArrayList<PageRefrenceList> listarrayList;
    ArrayList<String> selectidPageRefrenc;
    public ArrayList<PageRefrenceList> searchArray;

    public PageRefrenceRecycle(Context context, List<PageRefrenceList> listarr) {
        this.context=context;
        // The caller must pass an ArrayList, or the cast throws ClassCastException; because the
        // list is shared, filter clears and refills the caller's list too.
        this.listarrayList = (ArrayList<PageRefrenceList>) listarr;
        this.selectidPageRefrenc=new ArrayList<>();
        // searchArray is a separate list holding the same page objects, so flags flipped while a
        // filter is active are still set when the filter is cleared.
        searchArray = new ArrayList<>() ;

        searchArray.addAll(listarr);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewchecklist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.name.setText(listarrayList.get(position).getPagetext());
        holder.checkBox.setChecked(listarrayList.get(position).isPageRefrenceCheck());

        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A page keeps its slot whatever the filter shows, so slots follow the unfiltered
                // list; they start empty and are padded up to this page's slot.
                int slot = searchArray.indexOf(listarrayList.get(position));
                while (selectidPageRefrenc.size() <= slot){
                    selectidPageRefrenc.add("non");
                }

                // After notifyDataSetChanged the row is rebound and the box follows the flag
                // flipped here. Example: with nothing selected yet, tapping the page at slot 3
                // fills slots 0 to 3 with "non" and then stores that page's number at slot 3;
                // tapping it again writes "non" back.
                if (listarrayList.get(position).isPageRefrenceCheck()){
                    holder.checkBox.setChecked(true);
                    selectidPageRefrenc.set(slot,"non");
                    listarrayList.get(position).setPageRefrenceCheck(false);
                }else {

                    selectidPageRefrenc.set(slot,listarrayList.get(position).getPageno());
                    holder.checkBox.setChecked(false);
                    listarrayList.get(position).setPageRefrenceCheck(true);
                }
                notifyDataSetChanged();

            }
        });


        // Setting the box from the flag on each bind keeps rows that scroll in, or are rebound
        // after a filter, in step with the model.
        if (listarrayList.get(position).isPageRefrenceCheck()){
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

    /**
     * charText must not be null. Both sides are lowercased with the default locale, so "ab"
     * matches page text "About" and "1" matches page number "12"; an empty query restores all
     * pages in their original order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listarrayList.clear();
        if (charText.length() == 0) {
            listarrayList.addAll(searchArray);
        } else {
            for (PageRefrenceList wp : searchArray) {

                if (wp.getPageno().toLowerCase(Locale.getDefault()).contains(charText)||wp.getPagetext().toLowerCase(Locale.getDefault()).contains(charText) ) {

                    listarrayList.add(wp);

                }
            }
        }

        notifyDataSetChanged();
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
