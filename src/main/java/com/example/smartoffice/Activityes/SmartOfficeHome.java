/*
 * Builds the office dashboard screen. It reads the logged-in user's details from the session and
 * uses the stored type code and the section-head and DDO-head flags to choose which pending-dak
 * cards and labels are shown. It then asks the server for the pending dak and file counts and
 * writes them into the card text views. defineData binds the views and must run before any
 * visibility or label change, and the Volley queue must exist before getcoutno posts the count
 * request. Card taps, bottom bar tabs and the navigation drawer open other activities or log out
 * through the session, and a swipe-to-refresh repeats the count request.
 */
package com.example.smartoffice.Activityes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.smartoffice.Adapter.BannerCat;
import com.example.smartoffice.ModelClass.CatModelClass;
import com.example.smartoffice.R;
import com.example.smartoffice.SessionUser.Session;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartOfficeHome extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    ArrayList<CatModelClass> catData;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView1, recyclerView2;
    BottomBar bottomBar;
    ProgressBar progressBar;
    BannerCat bannercat;
    Session session;
    CircleImageView profileimage;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The views ending in "count" receive numbers from the server in getcoutno; the others are
     * labels whose text onCreate may replace depending on the user's role.
     */
    TextView LBlnPendingDakOCid,apptypename,LBlnPendingDakOCidcount,LBlnPendingDakRSid,LBlnPendingDakRSidcount,LBAcceptFilescount,LBlnkpendingfilesidcount;

    TextView LBlnPendingDakRSidcrs,LBlnPendingDakRSidcountcrs,LBlnPendingDakOCidother,LBlnPendingDakOCidcountother;
    /**
     * Static fields are shared by every instance of this activity and are refilled from the
     * session on each onCreate; getcoutno reads uid from here to build its request URL.
     */
    static String strprofileimage;
    static String strname;
    static String ddocode;
    static String seatno;
    static String cheackIsDDO_Head;
    static String cheackIsSection_Head;
    static String typestr;
    static String usertype;
    static String uid;
    /**
     * cheackIsDDO_Headfalse and cheackIsDDO_Headtrue are alternative card groups: onCreate hides
     * the first and shows the second only when the DDO-head flag is "true".
     */
    LinearLayout acceptfile,cardLBlnPendingDakRS,cardLBlnPendingDakOC,cardblockothertrue,
            cardLBlnPendingDakRStrue,
            cheackIsDDO_Headfalse,cheackIsDDO_Headtrue,cardLBlnkpendingfiles,cardLBDakConfidential;
    CardView penddingfile;
    TextView Pending_Dak,Pending_Files;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.app_bar_main);
         session = new Session(this);

         apptypename = (TextView)findViewById(R.id.apptypename);

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.main_swiperefresh);

        // The heading is chosen by comparing the apptype string resource, ignoring case, so the
        // same code can be built as a demo or a normal app.
        if (getString(R.string.apptype).equalsIgnoreCase("smartoffice")){

          //demo code here
            apptypename.setText("DEMO DASHBOARD");

        }
        else {
            //un demo code here

            apptypename.setText("DASHBOARD");
        }

        // Must come before the session-based checks below, which call setVisibility and setText on
        // views that defineData assigns.
        defineData();

        bottomBar = (BottomBar) findViewById(R.id.bottombar);

        // The select and reselect listeners perform the same actions, so tapping the tab that is
        // already selected still opens the profile screen or logs out.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {

                if (tabId == R.id.userprofile) {

                    Intent intent = new Intent(SmartOfficeHome.this, ProfileImage.class);
                    startActivity(intent);
                }
                if (tabId == R.id.Logout) {

                    session.isLogout();
                }
            }

        });

        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {


                if (tabId == R.id.userprofile) {

                    Intent intent = new Intent(SmartOfficeHome.this, ProfileImage.class);
                    startActivity(intent);
                }
                if (tabId == R.id.Logout) {

                    session.isLogout();
                }
            }
        });



        penddingfile = (CardView)findViewById(R.id.penddingfile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        swipeRefreshLayout.setOnRefreshListener(()->
             doRefresh()
        );

        // All user details for this screen come from this one session map; the role checks below
        // compare its string values.
        HashMap<String, String> user1 = session.getData();

        strprofileimage = user1.get(Session.KEY_USER_COIN);
         strname = user1.get(Session.KEY_USER_NAME);
         ddocode = user1.get(Session.KEY_ddocode);
         seatno = user1.get(Session.KEY_seatno);
        cheackIsDDO_Head = user1.get(Session.KEY_IsDDO_Head);
         cheackIsSection_Head = user1.get(Session.KEY_IsSection_Head);
         typestr= user1.get(Session.KEY_TYPE);
         usertype = user1.get(Session.KEY_USERTYPE);
        uid = user1.get(Session.KEY_UID);

        Log.e("cheackIsSection_Head",cheackIsSection_Head);
        Log.e("cheackIsDDO_Head",cheackIsDDO_Head);

        Log.e("typestr",typestr);
        Log.e("usertype",usertype);




        // The role checks run in sequence, and later blocks overwrite what earlier ones set. For
        // example, with typestr "9" and section head "true", the OC card is hidden and the RS
        // label becomes "E-Dak" and then "Pending Dak ". If the DDO-head flag is also "true", the
        // OC card is made visible again.
        if (typestr.equalsIgnoreCase("0"))
        {
            cardLBlnPendingDakOC.setVisibility(View.GONE);
            LBlnPendingDakRSid.setText("Pending Dak");


        }

        if(typestr.equalsIgnoreCase("9")){
            cardLBlnPendingDakOC.setVisibility(View.GONE);
            LBlnPendingDakRSid.setText("E-Dak");

        }
        if(cheackIsSection_Head.equalsIgnoreCase("true")){
            LBlnPendingDakRSid.setText("Pending Dak ");
            Log.e("demooo","Pending Dak (Others)");

            cardLBlnPendingDakOC.setVisibility(View.GONE);
            // Both branches set the same label, so for section heads the type code does not change
            // this text.
            if (typestr.equalsIgnoreCase("9")){
                LBlnPendingDakOCid.setText("Pending Dak (Others) ");

            }
            else {
                Log.e("demooo","Pending Dak (Others)");
                LBlnPendingDakOCid.setText("Pending Dak (Others) ");

            }

        }

      // This check comes last, so for DDO heads its VISIBLE settings win over any GONE set by the
      // type or section-head checks above.
      if(cheackIsDDO_Head.equalsIgnoreCase("true")){
          cardLBlnPendingDakOC.setVisibility(View.VISIBLE);
          cardLBlnPendingDakRS.setVisibility(View.VISIBLE);
          cheackIsDDO_Headfalse.setVisibility(View.GONE);

          cheackIsDDO_Headtrue.setVisibility(View.VISIBLE);

          LBlnPendingDakRSidcrs.setText(" Pending Dak (CRS)");

          LBlnPendingDakOCidother.setText("Pending Dak (Others) ");
    }


        penddingfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SmartOfficeHome.this,PendIngFiles.class);
                startActivity(intent);

            }
        });

        Log.e("userimgae", "http://files.example:99/" + strprofileimage);

        // The profile picture URL is the imageurl string resource followed by the image name
        // stored in the session; Picasso loads it into the circular view.
        Picasso.with(this)
                .load(getString( R.string.imageurl) + strprofileimage)
                .into(profileimage);

        toolbar.setTitle(" SMART OFFICE ( " + strname + " )");



        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // The order matters: the queue is created before getcoutno adds its request to it.
        define();
        requestQueue = Volley.newRequestQueue(this);
        getcoutno();

        cardLBlnPendingDakRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("pendiing","pendiing");
                Intent intent = new Intent(SmartOfficeHome.this,ShowpdfListData.class);
                startActivity(intent);


            }
        });


        cardblockothertrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SmartOfficeHome.this,PDotherActivity.class);
                startActivity(intent);

            }
        });

        cardLBlnPendingDakRStrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("crs","crs");
                Intent intent = new Intent(SmartOfficeHome.this,ShowpdfListCRS.class);
                // Stores "CRS" as the file type in the session before starting the CRS list
                // activity.
                session.filetype("CRS");
                startActivity(intent);


            }
        });


        acceptfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SmartOfficeHome.this,AcceptFileActivity.class);
                startActivity(intent);

            }
        });

    }



    /**
     * Only looks views up and assigns them to fields, so doRefresh can call it again without side
     * effects beyond reassigning the same references.
     */
    public void defineData() {


        cheackIsDDO_Headfalse= (LinearLayout)findViewById(R.id.cheackIsDDO_Headfalse);
        cheackIsDDO_Headtrue= (LinearLayout)findViewById(R.id.cheackIsDDO_Headtrue);
        cardblockothertrue= (LinearLayout)findViewById(R.id.cardblockothertrue);
        cardLBlnPendingDakRStrue = (LinearLayout)findViewById(R.id.cardLBlnPendingDakRStrue);
        cardLBlnPendingDakRS = (LinearLayout)findViewById(R.id.cardLBlnPendingDakRS);
        cardLBlnPendingDakOC = (LinearLayout)findViewById(R.id.cardLBlnPendingDakOC);
        LBlnPendingDakRSidcrs= (TextView)findViewById(R.id.LBlnPendingDakRSidcrs);
        LBlnPendingDakRSidcountcrs = (TextView)findViewById(R.id.LBlnPendingDakRSidcountcrs);

        LBlnPendingDakOCidother = (TextView)findViewById(R.id.LBlnPendingDakOCidother);
        LBlnPendingDakOCidcountother = (TextView)findViewById(R.id.LBlnPendingDakOCidcountother);
        acceptfile = (LinearLayout)findViewById(R.id.acceptfile);
        profileimage = (CircleImageView)findViewById(R.id.profileimage);
        LBlnPendingDakOCid = (TextView)findViewById(R.id.LBlnPendingDakOCid);
        LBlnPendingDakRSid = (TextView)findViewById(R.id.LBlnPendingDakRSid);
        LBlnkpendingfilesidcount = (TextView)findViewById(R.id.LBlnkpendingfilesidcount);
        LBAcceptFilescount = (TextView)findViewById(R.id.LBAcceptFilescount);

        LBlnPendingDakOCidcount = (TextView)findViewById(R.id.LBlnPendingDakOCidcount);

        LBlnPendingDakRSidcount = (TextView)findViewById(R.id.LBlnPendingDakRSidcount);




    }
    /**
     * The swipe spinner is stopped at once; the progress dialog shown by getcoutno signals the
     * wait instead.
     */
    private void doRefresh() {

        defineData();
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.main_swiperefresh);
        swipeRefreshLayout.setRefreshing(false);
        getcoutno();

    }

    /**
     * Posts one request for all pending counts and fills the count views from the reply. The
     * dialog opened here is closed by whichever listener Volley calls, success or error.
     */
    public void getcoutno() {


        // The user id travels in the URL path. For example, with uid "42" the URL ends in
        // "AllDakandFilePendency/42".
        String url_data = getString(R.string.baseurl)+"AllDakandFilePendency/"
                + uid;
        Log.e("url_data",url_data);
        final ProgressDialog progressDialog;

        progressDialog = new ProgressDialog(this);

        progressDialog.setTitle("Message");

        progressDialog.setMessage("Please wait.....");

        progressDialog.show();

        // Because the dialog cannot be cancelled, the user waits until one of the listeners below
        // closes it.
        progressDialog.setCancelable(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_data,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("respomsenbvnbvn", response.toString());

                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            JSONArray jsonArray = jsonRootObject.getJSONArray("AllDakandFilePendencyResult");
                            // Each element writes to the same views, so with several elements the
                            // last one's values remain. An empty array leaves the previous counts
                            // unchanged.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // optString returns an empty string for a missing key. The
                                // LBlnPendingDakRS value fills both the normal and the CRS count
                                // views, and LBlnPendingDakOC fills both OC count views, so
                                // whichever card group is visible shows the numbers.
                                LBlnPendingDakRSidcount.setText(jsonObject.optString("LBlnPendingDakRS"));
                                LBlnPendingDakOCidcountother.setText(jsonObject.optString("LBlnPendingDakOC"));
                                LBlnPendingDakOCidcount.setText(jsonObject.optString("LBlnPendingDakOC"));
                                LBlnPendingDakRSidcountcrs.setText(jsonObject.optString("LBlnPendingDakRS"));

                                LBAcceptFilescount.setText(jsonObject.optString("LBAcceptFiles"));
                                LBlnkpendingfilesidcount.setText(jsonObject.optString("LBlnkpendingfiles"));




                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SmartOfficeHome.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }


                        // This sits after the try/catch, so the dialog also closes when parsing
                        // fails and the error toast is shown.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        // Any Volley failure, including a timeout or server error, closes the
                        // dialog and shows the same connection message.
                        if (progressDialog.isShowing()) {

                            progressDialog.cancel();

                        }
                        Toast.makeText(SmartOfficeHome.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };

        // Each attempt waits 5000 ms before timing out, with Volley's default retry count and
        // backoff multiplier applied between attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);

    }

    /**
     * Starts catData as a fresh empty list each time it is called.
     */
    public void define() {


        catData = new ArrayList<>();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its dispatching, so queued requests are not sent after the
        // screen is destroyed.
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning false here tells Android not to display the menu that was just inflated.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Only the settings item reports the event as handled; every other item returns false
            // so the system can process it.
            return true;
        }

        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the logout item performs an action. For every item the drawer is closed and true is
        // returned, which marks the item as selected.
        if (id == R.id.nav_camera) {

        } else if (id == R.id.nav_gallery) {

        } else if (id == R.id.nav_slideshow) {

        } else if (id == R.id.logout) {

            session.isLogout();

        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }
}
