/*
 * Shows banner categories from a list of CatModelClass as tappable cards, one per list entry. Each
 * card shows the banner name, a subtitle made by prefixing that name with "To Check ", and an icon
 * fetched by Picasso from a remote path that ends in the item's image name. Tapping a card opens
 * ShowpdfListData and passes that banner's id under the key "bannercatid".
 */
package com.example.smartoffice.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.smartoffice.Activityes.ShowpdfListData;
import com.example.smartoffice.ModelClass.CatModelClass;
import com.example.smartoffice.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BannerCat extends RecyclerView.Adapter<BannerCat.ViewHolder> {
    /**
     * Looks up the card's views once per inflated row, so each bind only sets text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView subtittle,bannername;
        FrameLayout layout;
        ImageView banner_img;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            banner_img=(ImageView)itemView.findViewById(R.id.iconimage);
            subtittle=(TextView)itemView.findViewById(R.id.subtittle);
            bannername=(TextView)itemView.findViewById(R.id.ttitle);
            layout=(FrameLayout)itemView.findViewById(R.id.newcat);
        }
    }

    Context context;
    /**
     * Holds the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    ArrayList<CatModelClass>listarrayList;

    public BannerCat(Context context, ArrayList<CatModelClass> listarrayList) {
        this.context = context;
        this.listarrayList = listarrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.bannertype,parent,false);
        return new ViewHolder(view);
    }
    private DrawableRequestBuilder<String> loadImage(@NonNull String image) {
        return Glide
                .with(context)
                .load("http://banners.example/data/api/bannerapi/imageicon/"+image)

                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade();
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bannername.setText(listarrayList.get(position).getBannername());
        holder.subtittle.setText("To Check "+listarrayList.get(position).getBannername());
        // The listener reads the list at click time with the position captured by this bind.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ShowpdfListData.class);
                intent.putExtra("bannercatid",listarrayList.get(position).getBannerid());
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        Log.e("g","http://banners.example/data/api/bannerapi/imageicon/"+listarrayList.get(position).getBannerimage());
        // Picasso loads in the background, and a new request for the same ImageView replaces an
        // earlier one, so a reused card does not show a stale icon.
        Picasso.with(context)
                .load("http://banners.example/data/api/bannerapi/imageicon/"+listarrayList.get(position).getBannerimage())
                .into(holder.banner_img);

    }

    @Override
    public int getItemCount() {
        return listarrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it names a slot in the list, not a banner.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }
}
