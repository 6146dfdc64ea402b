/*
 * Lists pending files held as ModelClassPendingFile items in a RecyclerView. Every row uses the
 * penddingfilelayout card, showing file name, subject, forwarded date and forwarder, receipt and
 * file numbers, and the comments rendered from HTML. Two tap targets on the card, the openpdf card
 * and the view button, open FragmentViewPd with the file's id, path and file number. The
 * constructor and SearchDataFile both copy the items into searchArray, so filter can narrow the
 * shown list and later restore it straight after construction.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.example.smartoffice.FragmentView.FragmentViewPd;
import com.example.smartoffice.ModelClass.ModelClassPendingFile;
import com.example.smartoffice.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardAdapterFile extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list that is displayed. It is the reference passed in, so filter and clearData change
     * the caller's list as well.
     */
    List<ModelClassPendingFile> superHeroes;
    /**
     * A separate copy of all items that filter rebuilds the shown list from.
     */
    public ArrayList<ModelClassPendingFile> searchArray;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    private static final String BASE_URL_IMG = "http://newsimages.example/Admin/uploads/news/";

    private ImageLoader imageLoader;
    private static final int LOADING = 1;
    private static final int ITEM = 2;
    private static final int NewsData = 0;
    private Context context;

    /**
     * The list passed in must not be null, since it is copied with addAll. Built with 20 files, a
     * later filter("") restores all 20.
     */
    public CardAdapterFile(Context context, List<ModelClassPendingFile> superHeroes) {
        isLoadingAdded = true;
        this.superHeroes=superHeroes;
        this.searchArray = new ArrayList<ModelClassPendingFile>();
        this.searchArray.addAll(superHeroes);
        this.context=context;
    }
    /**
     * Swaps in a new list and snapshot for this same adapter, exactly as the constructor does.
     */
    public void SearchDataFile(Context context, List<ModelClassPendingFile> superHeroes) {
        isLoadingAdded = true;
        this.superHeroes=superHeroes;
        this.searchArray = new ArrayList<ModelClassPendingFile>();
        this.searchArray.addAll(superHeroes);
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than the three constants.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case NewsData:
                view = inflater.inflate(R.layout.superheroes_list, parent, false);
                viewHolder = new NewsData(view);
                break;
            case LOADING:
                view = inflater.inflate(R.layout.newsitem_progress, parent, false);
                viewHolder = new LoadingNews(view);
                break;
            case ITEM:
                view = inflater.inflate(R.layout.penddingfilelayout, parent, false);
                viewHolder = new FirstNews(view);
                break;
        }

        return viewHolder;

    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ModelClassPendingFile superHero = superHeroes.get(position);
        // getItemViewType always returns ITEM, so only the ITEM branch runs.
        switch (getItemViewType(position)) {
            case NewsData:
                final NewsData newsitem = (NewsData) holder;
                newsitem.textViewName.setText(superHero.getFileName());
                newsitem.textViewPublisher.setText(superHero.getForwardedon());
                break;

            case LOADING:
                LoadingNews loadingNews = (LoadingNews) holder;
                if (isLoadingAdded) {
                    loadingNews.mProgressBar.setVisibility(View.GONE);

                } else {
                    loadingNews.mProgressBar.setVisibility(View.GONE);

                }
                break;
            case ITEM:
                FirstNews firstNews = (FirstNews) holder;
                // The issuingoffice field also shows the file name, the same text as filename.
                firstNews.issuingoffice.setText(superHero.getFileName());
                firstNews.subject.setText(superHero.getSubject());
                firstNews.datereceived.setText(superHero.getForwardedon());
                firstNews.reciptno.setText(superHero.getReceiptno());
                firstNews.filenumber.setText(superHero.getFileno());
                firstNews.forwarddate.setText(superHero.getForwardedon());
                // Html.fromHtml turns the comment markup into styled text, so tags are rendered,
                // not shown.
                Spanned comment = Html.fromHtml(superHero.getComments());
                // The light sans-serif typeface is set on every bind before the text.
                firstNews.onecomment.setTypeface(Typeface.create("sans-serif-light",Typeface.NORMAL));
                firstNews.onecomment.setText(comment);
                firstNews.filename.setText(superHero.getFileName());
                firstNews.forwardname.setText(superHero.getForwardedbyName());
                // The card and the view button start the same screen with the same three extras.
                firstNews.openpdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent= new Intent(context, FragmentViewPd.class);
                        intent.putExtra("fileid",superHero.getIdFile());
                        intent.putExtra("FilePath",superHero.getFilePath());
                        intent.putExtra("CompleteFileNo",superHero.getFileno());
                        // The intent is new and has no flags, so addFlags here has the same effect
                        // as setFlags.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                firstNews.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent= new Intent(context, FragmentViewPd.class);
                        intent.putExtra("fileid",superHero.getIdFile());
                        intent.putExtra("CompleteFileNo",superHero.getFileno());
                        intent.putExtra("FilePath",superHero.getFilePath());

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return superHeroes == null ? 0 : superHeroes.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Both arms give ITEM, so every row uses the FirstNews holder.
        return (position == superHeroes.size()-1 ? ITEM : ITEM);
    }
    /**
     * Clears isLoadingAdded, and only the LOADING branch reads that flag.
     */
    public void isloadstop(){
        isLoadingAdded = false;
    }

    /**
     * Holder for the superheroes_list layout, bound with file name and forwarded date.
     */
    protected class NewsData extends RecyclerView.ViewHolder {
        public Button accept,view,remark;
        public ImageView imageView;
        public TextView textViewName,reciptno,subject, textViewPublisher,issuingoffice ;

        public NewsData(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageViewHero);
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewPublisher = itemView.findViewById(R.id.textViewPublisher);
            accept=(Button)itemView.findViewById(R.id.accepet);
            view=(Button)itemView.findViewById(R.id.view);
            remark=(Button)itemView.findViewById(R.id.remark);
        }
    }

    /**
     * Holds the row's progress container, a LinearLayout with id mprogress.
     */
    protected class LoadingNews extends RecyclerView.ViewHolder {
        private LinearLayout mProgressBar;
        public LoadingNews(View itemView) {
            super(itemView);
            mProgressBar = (LinearLayout) itemView.findViewById(R.id.mprogress);

        }
    }

    /**
     * Holder for the pending-file card. Its text fields are filled on each bind, and openpdf and
     * view get click listeners.
     */
    protected class FirstNews extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textViewName, textViewPublisher, readmore, s_no,reciptno,datereceived,
                onecomment,issuingoffice,subject,filename,forwarddate,forwardname,filenumber;
        public CardView openpdf;
        private Button accepet,view,remark;
        private LinearLayout accepted;


        public FirstNews(View itemView) {
            super(itemView);
            issuingoffice = (TextView) itemView.findViewById(R.id.issuingoffice);
            subject = (TextView) itemView.findViewById(R.id.subject);
            accepted= (LinearLayout) itemView.findViewById(R.id.accepted);
            filename = (TextView) itemView.findViewById(R.id.filename);
            onecomment = (TextView) itemView.findViewById(R.id.onecomment);
            forwarddate = (TextView) itemView.findViewById(R.id.forwarddate);
            forwardname = (TextView) itemView.findViewById(R.id.forwardname);
            openpdf = itemView.findViewById(R.id.openpdf);
            filenumber = (TextView) itemView.findViewById(R.id.filenumber);

            readmore = (TextView) itemView.findViewById(R.id.readmore);
            s_no = (TextView) itemView.findViewById(R.id.s_no);
            datereceived= (TextView) itemView.findViewById(R.id.datereceived);
            reciptno= (TextView) itemView.findViewById(R.id.reciptno);
            accepet=(Button)itemView.findViewById(R.id.accepet);
            view=(Button)itemView.findViewById(R.id.view);
            remark=(Button)itemView.findViewById(R.id.remark);

        }
    }

    /**
     * Lowercases the query with the default locale and keeps files whose number or name contains
     * it. For example, "12" matches file number "F-123". The query and both fields must be
     * non-null.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        superHeroes.clear();
        if (charText.length() == 0) {
            if (this.searchArray != null) {
                superHeroes.addAll(this.searchArray);
            }
        } else {
            if (this.searchArray != null) {
                for (ModelClassPendingFile wp : this.searchArray) {
                    if (wp.getFileno().toLowerCase(Locale.getDefault()).contains(charText)||
                            wp.getFileName().toLowerCase(Locale.getDefault()).contains(charText)){

                        superHeroes.add(wp);
                    }
                }
            }
        }
        // The list was rebuilt, so all rows are redrawn.
        notifyDataSetChanged();
    }

    public void clearData() {
        // There is no notify call, so the caller must notify the adapter for the view to reflect
        // the empty list.
        superHeroes.clear();
    }
}
