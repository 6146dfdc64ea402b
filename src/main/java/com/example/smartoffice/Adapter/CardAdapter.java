/*
 * Lists receipts held as SuperHero items in a RecyclerView. Every row is bound as a FirstNews card
 * with office, subject, date, receipt number, serial number and latest comment. Its buttons open
 * the PDF, remark, reject and comment screens, or send an accept request through Volley and return
 * to SmartOfficeHome when the service reports success. Search works on two lists: superHeroes is
 * what is shown, and searchArray is a snapshot that filter copies back from. Only SearchDataFile
 * fills that snapshot, so it must be called before filter, or filter empties the list and adds
 * nothing back.
 */
package com.example.smartoffice.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.smartoffice.Activityes.CommentActivity;
import com.example.smartoffice.Activityes.RejectComment;
import com.example.smartoffice.Activityes.RemarkActivity;
import com.example.smartoffice.Activityes.ShowPdf;
import com.example.smartoffice.Activityes.SmartOfficeHome;
import com.example.smartoffice.ModelClass.SuperHero;
import com.example.smartoffice.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list that is displayed. filter and clearData change it in place, and since it is the
     * reference passed in, the caller's list changes too.
     */
    List<SuperHero>superHeroes;
    /**
     * A separate copy of every item, made in SearchDataFile. It stays null until then.
     */
    public ArrayList<SuperHero> searchArray;
    /**
     * Set true by the constructors and SearchDataFile and false by isloadstop. It is read only in
     * the LOADING branch of onBindViewHolder.
     */
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    private static final String BASE_URL_IMG = "http://newsimages.example/Admin/uploads/news/";

    private ImageLoader imageLoader;
    /**
     * View type codes that onCreateViewHolder maps to a layout and holder class: 0 gives NewsData,
     * 1 gives LoadingNews and 2 gives FirstNews.
     */
    private static final int LOADING = 1;
    private static final int ITEM = 2;
    private static final int NewsData = 0;
    private Context context;
    /**
     * Null until the first accept tap creates it.
     */
    private RequestQueue requestQueue;

    /**
     * Keeps the list reference without copying it and leaves searchArray null.
     */
    public CardAdapter(Context context, List<SuperHero> superHeroes) {
        isLoadingAdded = true;
        this.superHeroes=superHeroes;
        this.context=context;
    }

    /**
     * Replaces the shown list and takes a fresh snapshot into a new ArrayList. Because the
     * snapshot is separate, filter can clear superHeroes and still refill it: with 10 items,
     * filter("x") clears to 0 and re-adds the matches from all 10.
     */
    public void SearchDataFile(Context context, List<SuperHero> superHeroes) {
        isLoadingAdded = true;
        this.superHeroes=superHeroes;
        searchArray = new ArrayList<SuperHero>();
        searchArray.addAll(superHeroes);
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
                view = inflater.inflate(R.layout.newsitem_listvolleyone, parent, false);
                viewHolder = new FirstNews(view);
                break;
        }

        return viewHolder;

    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The item is read before the switch, so every bound position must exist in superHeroes.
        final SuperHero superHero = superHeroes.get(position);
        // getItemViewType always returns ITEM here, so only the ITEM branch runs.
        switch (getItemViewType(position)) {
            case NewsData:
                final NewsData newsitem = (NewsData) holder;
                newsitem.textViewName.setText(superHero.getName());
                newsitem.textViewPublisher.setText(superHero.getPublisher());
                // The image URL is BASE_URL_IMG followed by the item's image name.
                Picasso.with(context).load(BASE_URL_IMG+superHero.getImageUrl()).into(newsitem.imageView);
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
                firstNews.issuingoffice.setText(superHero.getIssuingoffice());
                firstNews.subject.setText(superHero.getSubject());
                firstNews.datereceived.setText(superHero.getDatepdf());
                firstNews.reciptno.setText(superHero.getReceiptno());
                // The serial number gets a fixed prefix: an s_no of "5" shows as "S.NO .5".
                firstNews.s_no.setText("S.NO ."+superHero.getS_no());
                firstNews.onecomment.setText(superHero.getLatetstcmd());
                // Listeners are set again on each bind and capture this bind's superHero, so a
                // reused card acts on its new item.
                firstNews.openpdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent= new Intent(context, ShowPdf.class);
                        intent.putExtra("rid",superHero.getPdfrid());
                        intent.putExtra("pdfurl",superHero.getPdfurl());
                        intent.putExtra("ddocode",superHero.getDdocode());
                        intent.putExtra("section",superHero.getSection());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                // The accept button is hidden when typeoffile is "accepet" (any case) and shown
                // otherwise. Both branches set visibility because a reused card keeps its old
                // state. typeoffile must not be null, since equalsIgnoreCase is called on it.
                if (superHero.getTypeoffile().equalsIgnoreCase("accepet")){
                    firstNews.accepet.setVisibility(View.GONE);
                }else {
                    firstNews.accepet.setVisibility(View.VISIBLE);
                }
                // Any acceptedstr other than "false" shows the accepted panel and hides the accept
                // button, whatever the check above decided. acceptedstr must not be null.
                if (superHero.getAcceptedstr().equalsIgnoreCase("false")){
                    firstNews.accepted.setVisibility(View.GONE);
                }else {
                    firstNews.accepet.setVisibility(View.GONE);
                    firstNews.accepted.setVisibility(View.VISIBLE);
                }
                firstNews.accepet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The receipt's pdf rid is appended to the service path, so the request
                        // body carries no data.
                        String urlread = "http://records.example:99/PhoneDirectory.svc/AcceptRemarkByAppUser/"+superHero.getPdfrid();
                        Log.e("demoo",urlread);
                        final StringRequest request = new StringRequest(Request.Method.POST, urlread, new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("respomsenbvnbvn", response.toString());
                                String codestatus = null;
                                try {
                                    // A body that is not JSON also throws JSONException here and
                                    // ends in the same "Not Valide" toast.
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getString throws JSONException when the key is absent. That
                                    // case is logged and shown as "Not Valide".
                                    codestatus = jsonObject.getString("AcceptRemarkByAppUserResult");
                                    Log.e("codestatus", codestatus);
                                    // Only this exact message, ignoring case, counts as success.
                                    // Success sends the user to SmartOfficeHome in a new task.
                                    if (codestatus.equalsIgnoreCase("Receipt Accept Sucessfully")) {
                                        Toast.makeText(context, "Receipt Accept Sucessfully", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(context, SmartOfficeHome.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "Not Valide", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "Not Valide", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            // Network and HTTP errors arrive here and are shown to the user.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(context, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                // The POST has no form fields, because the id already travels in
                                // the URL.
                                HashMap<String, String> params = new HashMap<String, String>();

                                return params;
                            }
                        };

                        // One queue serves every accept tap of this adapter.
                        if (requestQueue == null) {
                            // The queue is built from the adapter's context and kept in the field,
                            // so later taps add to it.
                            requestQueue = Volley.newRequestQueue(context);
                        }
                        requestQueue.add(request);
                    }
                });
                // Remark and reject each send rid, section and ddocode to their own screen.
                firstNews.remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, RemarkActivity.class);
                        intent.putExtra("rid",superHero.getPdfrid());
                        intent.putExtra("section",superHero.getSection());
                        intent.putExtra("ddocode",superHero.getDdocode());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);
                    }
                });
                firstNews.reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(context, RejectComment.class);
                        intent.putExtra("rid",superHero.getPdfrid());
                        intent.putExtra("section",superHero.getSection());
                        intent.putExtra("ddocode",superHero.getDdocode());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                });
                // The comment screen gets the rid under "pdfid", not "rid", along with the PDF
                // URL.
                firstNews.readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommentActivity.class);
                        intent.putExtra("pdfid", superHero.getPdfrid());
                        intent.putExtra("pdfurl", superHero.getPdfurl());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
        // Both arms of the conditional give ITEM, so every row uses the FirstNews layout.
        return (position == superHeroes.size()-1 ? ITEM : ITEM);
    }
    /**
     * Clears isLoadingAdded, and only the LOADING branch reads that flag.
     */
    public void isloadstop(){
        isLoadingAdded = false;
    }

    /**
     * Holder for the superheroes_list layout, bound with name, publisher and an image.
     */
    protected class NewsData extends RecyclerView.ViewHolder {
        public Button accept,reject,remark;
        public ImageView imageView;
        public TextView textViewName,reciptno,subject, textViewPublisher,issuingoffice ;

        public NewsData(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageViewHero);
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewPublisher = itemView.findViewById(R.id.textViewPublisher);
            accept=(Button)itemView.findViewById(R.id.accepet);
            reject=(Button)itemView.findViewById(R.id.reject);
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
     * Holder for the receipt card. accepet and accepted are toggled against each other in
     * onBindViewHolder.
     */
    protected class FirstNews extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textViewName, textViewPublisher, readmore, s_no,reciptno,datereceived,onecomment,issuingoffice,subject;
        public CardView openpdf;
        private Button accepet,reject,remark;
        private LinearLayout accepted;


        public FirstNews(View itemView) {
            super(itemView);
            issuingoffice = (TextView) itemView.findViewById(R.id.issuingoffice);
            subject = (TextView) itemView.findViewById(R.id.subject);
            accepted= (LinearLayout) itemView.findViewById(R.id.accepted);
            onecomment = (TextView) itemView.findViewById(R.id.onecomment);
            openpdf = itemView.findViewById(R.id.openpdf);
            readmore = (TextView) itemView.findViewById(R.id.readmore);
            s_no = (TextView) itemView.findViewById(R.id.s_no);
            datereceived= (TextView) itemView.findViewById(R.id.datereceived);
            reciptno= (TextView) itemView.findViewById(R.id.reciptno);
            accepet=(Button)itemView.findViewById(R.id.accepet);
            reject=(Button)itemView.findViewById(R.id.reject);
            remark=(Button)itemView.findViewById(R.id.remark);

        }
    }

    /**
     * Lowercases the query with the default locale and keeps items whose receipt number, serial
     * number or section contains it. For example, "ab" matches receipt number "XAB1". The query
     * and those three fields must be non-null.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means that with a null searchArray the list stays empty for any query.
        superHeroes.clear();
        if (charText.length() == 0) {
            if (this.searchArray != null) {
                superHeroes.addAll(this.searchArray);
            }
        } else {
            if (this.searchArray != null) {
                for (SuperHero wp : this.searchArray) {
                    if (wp.getReceiptno().toLowerCase(Locale.getDefault()).contains(charText)||
                            wp.getS_no().toLowerCase(Locale.getDefault()).contains(charText)||
                            wp.getSection().toLowerCase(Locale.getDefault()).contains(charText)){

                        superHeroes.add(wp);
                    }
                }
            }
        }
        // The whole list may have changed, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void clearData() {
        // There is no notify call here, so the RecyclerView reflects the cleared list only once
        // the caller notifies it.
        superHeroes.clear();
    }
}
