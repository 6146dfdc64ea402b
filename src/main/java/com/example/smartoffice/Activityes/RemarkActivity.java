/*
 * Records a remark on a receipt: the user picks a section, a seat, a date and a comment, then
 * sends them to a web service. onCreate reads the receipt id and DDO code from the launching
 * intent and the user's ids from the session, wires a picker dialog to each field, and starts two
 * Volley requests that fill the section list and the English and Hindi quick-comment lists.
 * Choosing a section starts a third request that fills the seat lists for that section. The send
 * button checks that every field is filled and then calls Reject_Comment, which puts all values
 * into the URL path, waits behind a progress dialog, and on the expected reply opens the home
 * screen and closes this one. All requests share one queue, which is stopped in onDestroy.
 */
package com.example.smartoffice.Activityes;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.smartoffice.ModelClass.LanguageModel;
import com.example.smartoffice.R;
import com.example.smartoffice.SessionUser.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemarkActivity extends AppCompatActivity {
    /**
     * Labels that act as pickers: tapping one opens a dialog, and its text is both what the user
     * sees and what the send button checks for emptiness.
     */
    TextView calender, txtdate, chosesection, seatsection, quickcomment, openmic, languge;
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.US);
    Button reamark;
    private DatePicker datePicker;
    private Calendar calendar;
    private int year, month, day;
    private DatePickerDialog dobdialog;
    Dialog builder;
    /**
     * pdfsection and pdfddocode come from the launching intent; uid and userid come from the
     * session; rid names the receipt being remarked.
     */
    String pdfurl, pdfsection, pdfddocode, usersetion, userddocode, uid, userid, rid;
    Intent incomingIntent;
    Session session;
    /**
     * Request code that links askSpeechInput to the result handled in onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    EditText setcomment;
    /**
     * Static fields, so these values are shared by every instance of this screen;
     * sendSectionNumber and sendSeatNumber hold the codes behind the visible section and seat
     * names.
     */
    static String ddocode, dakfiletype, sendSectionNumber, sendSeatNumber;
    /**
     * These lists are filled in pairs in the same order, Seatusername with Seatuserno and
     * SectionwiseName with sectioncode, so one list index finds the matching code. finalquickcmt
     * only ever points at englishcmt or hindiquickcmt.
     */
    ArrayList<String> Seatusername, Seatuserno, SectionwiseName, finalquickcmt, englishcmt, hindiquickcmt;
    ArrayList<LanguageModel> languagemodel;
    ArrayList<String> sectioncode;
    AlertDialog alertDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        session = new Session(RemarkActivity.this);
        incomingIntent = getIntent();
        // These extras may be null if the caller leaves them out. They are only used when
        // Reject_Comment builds the URL, where null becomes the text "null".
        rid = incomingIntent.getStringExtra("rid");
        pdfsection = incomingIntent.getStringExtra("section");
        pdfddocode = incomingIntent.getStringExtra("ddocode");
        calendar = Calendar.getInstance();
        // Today's date seeds the date picker and the first text in txtdate. Calendar.MONTH counts
        // from zero.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        HashMap<String, String> data = session.getData();
        uid = data.get(Session.KEY_UID);
        userid = data.get(Session.KEY_USER_ID);
        ddocode = data.get(Session.KEY_ddocode);
        dakfiletype = data.get(Session.KEY_DACKTYPE);
        Seatusername = new ArrayList<String>();
        Seatuserno = new ArrayList<String>();
        SectionwiseName = new ArrayList<String>();
        finalquickcmt = new ArrayList<String>();
        englishcmt = new ArrayList<String>();
        hindiquickcmt = new ArrayList<String>();
        languagemodel = new ArrayList<LanguageModel>();
        sectioncode = new ArrayList<String>();
        calender = (TextView) findViewById(R.id.calender);
        seatsection = (TextView) findViewById(R.id.seatsection);
        reamark = (Button) findViewById(R.id.reamark);
        txtdate = (TextView) findViewById(R.id.txtdate);
        chosesection = (TextView) findViewById(R.id.chosesection);
        languge = (TextView) findViewById(R.id.languge);
        setcomment = (EditText) findViewById(R.id.setcomment);
        quickcomment = (TextView) findViewById(R.id.quickcomment);
        openmic = (TextView) findViewById(R.id.openmic);
        // Shows the keyboard when the screen opens and shrinks the window so the comment box stays
        // in view.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Remark");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's back arrow closes the screen with a slide animation and does not go to a
        // parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });
        setDateTimeField();
        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id 999 must match the case in onCreateDialog, which builds the date picker.
                showDialog(999);
            }
        });
        chosesection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item list is built when the label is tapped, so it shows whatever getsection
                // has loaded by then. Before the response arrives the dialog has no items.
                final CharSequence[] charSequence = SectionwiseName.toArray(new CharSequence[SectionwiseName.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(RemarkActivity.this);
                View titleView = getLayoutInflater().inflate(R.layout.spinnerlayout, null);
                final TextView getTittle = (TextView) titleView.findViewById(R.id.getTittle);
                getTittle.setText(" Select Section ");
                builder.setCustomTitle(titleView);
                builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        chosesection.setText(charSequence[id]);
                        // Clears the previous seat so the send check fails until a seat of the new
                        // section is picked. sendSeatNumber still holds the old code until then.
                        seatsection.setText("");
                        // The item index is also valid in sectioncode because getsection adds to
                        // both lists together.
                        sendSectionNumber = sectioncode.get(id);
                        getseatNo(sendSectionNumber);
                        Log.e("catnameidstateid", sendSectionNumber);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
        languge.setText("English");
        // Only the reference is copied, not the list. getquickcmt refills the same list objects,
        // so comments that arrive after this line still appear.
        finalquickcmt = englishcmt;
        languge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CharSequence[] charSequence = {"English", "Hindi"};
                AlertDialog.Builder builder = new AlertDialog.Builder(RemarkActivity.this);
                View titleView = getLayoutInflater().inflate(R.layout.spinnerlayout, null);
                final TextView getTittle = (TextView) titleView.findViewById(R.id.getTittle);
                getTittle.setText(" Select Language  ");
                builder.setCustomTitle(titleView);
                builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        languge.setText(charSequence[id]);
                        // Any choice other than English selects the Hindi list.
                        if (charSequence[id].toString().equalsIgnoreCase("English")) {
                            finalquickcmt = englishcmt;
                        } else {
                            finalquickcmt = hindiquickcmt;
                        }
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
        quickcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads whichever list the language choice points to at tap time.
                final CharSequence[] charSequence = finalquickcmt.toArray(new CharSequence[finalquickcmt.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(RemarkActivity.this);
                View titleView = getLayoutInflater().inflate(R.layout.spinnerlayout, null);
                final TextView getTittle = (TextView) titleView.findViewById(R.id.getTittle);
                getTittle.setText(" Select Comment ");
                builder.setCustomTitle(titleView);
                builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        quickcomment.setText(charSequence[id]);
                        // The chosen quick comment also goes into the editable box, where the user
                        // can change it before sending. The box text is what gets sent.
                        setcomment.setText(charSequence[id]);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

        seatsection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CharSequence[] charSequence = Seatusername.toArray(new CharSequence[Seatusername.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(RemarkActivity.this);
                View titleView = getLayoutInflater().inflate(R.layout.spinnerlayout, null);
                final TextView getTittle = (TextView) titleView.findViewById(R.id.getTittle);
                getTittle.setText(" Select Seat Number ");
                builder.setCustomTitle(titleView);
                builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Seatuserno is in the same order as Seatusername, so this is the code of
                        // the seat whose name was tapped.
                        sendSeatNumber = Seatuserno.get(id);
                        seatsection.setText(charSequence[id]);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
        setcomment.setPrivateImeOptions("nm");
        // Asks a keyboard that reads this private option to hide its own microphone key, since
        // speech input goes through openmic.
        setcomment.setPrivateImeOptions("com.google.android.inputmethod.latin.noMicrophoneKey");
        reamark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in a fixed order and only the first empty one is
                // reported. The request is sent only when all four have text.
                if (quickcomment.getText().toString().length() == 0) {
                    Toast.makeText(RemarkActivity.this, "Please Select Quick Comment", Toast.LENGTH_SHORT).show();
                } else if (chosesection.getText().toString().length() == 0) {
                    Toast.makeText(RemarkActivity.this, "Please chose section", Toast.LENGTH_SHORT).show();
                } else if (seatsection.getText().toString().length() == 0) {
                    Toast.makeText(RemarkActivity.this, "Please chose seat section", Toast.LENGTH_SHORT).show();
                } else if (setcomment.getText().toString().length() == 0) {
                    Toast.makeText(RemarkActivity.this, "Please chose comment", Toast.LENGTH_SHORT).show();
                } else {
                    Reject_Comment();
                }

            }
        });
        // Datepicker
        showDate(year, month + 1, day);
        openmic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speech results come back through onActivityResult and replace the comment text.
                askSpeechInput();
            }
        });
        // The queue is created after the listeners are set and before the first requests are
        // added. Each fetch method below uses it, so none may be called earlier.
        requestQueue = Volley.newRequestQueue(this);
        getquickcmt();
        getsection();
    }

    /**
     * Starts the system speech recognizer with free-form language in the device's default locale.
     */
    private void askSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi speak something");
        try {
            // If no app can handle speech recognition, the exception is swallowed and tapping the
            // mic does nothing.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
        }
    }

    /**
     * Builds a date picker, starting at today, that writes the picked date into txtdate as
     * yyyy-MM-dd, unlike showDate's MM-dd-yyyy.
     */
    private void setDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();

        dobdialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear counts from zero, the same as Calendar.set expects, so it is passed
                // unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                txtdate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 999:
                return new DatePickerDialog(this, myDateListener, year, month,
                        day);
        }
        return null;
    }

    /**
     * Adds one to the month because the picker counts from zero while showDate expects one to
     * twelve.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            showDate(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * Writes MM-dd-yyyy into txtdate, padding day and month to two digits. For example, month 3
     * and day 7 become 03-07, and month 12 and day 15 stay 12-15. This text goes unchanged into
     * the remark URL.
     */
    private void showDate(int year, int month, int day) {
        String dd, mm;
        if (day <= 9) {
            dd = "0" + day;
        } else {
            dd = String.valueOf(day);
        }
        if (month <= 9) {
            mm = "0" + month;
        } else {
            mm = String.valueOf(month);
        }
        txtdate.setText(new StringBuilder().append(mm).append("-").append(dd)
                .append("-").append(year));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this screen's speech request, a successful result and a non-null intent.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the first entry of the recognizer's result list and replaces the whole comment
            // with it.
            setcomment.setText(result.get(0));
        }
    }

    public void getsection() {
        // Clearing first means a repeat call does not add the sections twice. It also leaves the
        // picker empty until the new reply is parsed.
        sectioncode.clear();
        SectionwiseName.clear();
        // The DDO code in the URL comes from the session, not from the intent's ddocode extra.
        String url = getString(R.string.baseurl) + "SectionUserDDoWise/" + ddocode;
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dataresponse", response.toString());
                try {
                    JSONObject jobj = new JSONObject(response);
                    JSONArray jsonArray = jobj.getJSONArray("SectionUserDDoWiseResult");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each name and its code are added in the same loop step, which keeps the
                        // two lists aligned.
                        String sectionname = jsonObject.getString("sectionNameEn");
                        SectionwiseName.add(sectionname);
                        String sectioncodes = jsonObject.getString("sectionCode");
                        sectioncode.add(sectioncodes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only show a toast and the section list stays empty. The fetch
                // is not retried.
                Toast.makeText(RemarkActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            // POST with an empty parameter map; everything the server needs is in the URL.
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // One request queue, made in onCreate, serves every call of this screen.
        requestQueue.add(jsObjRequest);
    }

    public void getquickcmt() {
        // Clears the same list objects that finalquickcmt may point to, so a refill is seen
        // through that reference as well.
        englishcmt.clear();
        hindiquickcmt.clear();
        String url = getString(R.string.baseurl) + "GetReciptQuicComments";
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dataresponse", response.toString());
                try {
                    JSONObject jobj = new JSONObject(response);
                    JSONArray jsonArray = jobj.getJSONArray("GetReciptQuicCommentsResult");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The English and Unicode texts of one row are added in the same step, so
                        // index i holds the same comment in both languages.
                        String englishData = jsonObject.getString("QuickCommentEnglish");
                        englishcmt.add(englishData);
                        String hindidata = jsonObject.getString("QuickCommentUnicode");
                        hindiquickcmt.add(hindidata);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RemarkActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        requestQueue.add(jsObjRequest);
    }

    public void getseatNo(String number) {
        // Clears the seat lists right away, so the seat picker is empty until this section's reply
        // arrives.
        Seatusername.clear();
        Seatuserno.clear();
        // The section code is put into the URL path without encoding.
        String url = "http://smartoffice.example:99/PhoneDirectory.svc/FillSeatBySection/" + number;
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dataresponse", response.toString());
                // The seats of a section picked before the current one are not listed.
                if (!number.equals(sendSectionNumber)) {
                    return;
                }
                try {
                    JSONObject jobj = new JSONObject(response);
                    JSONArray jsonArray = jobj.getJSONArray("FillSeatBySectionResult");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Seat names and seat numbers are added in the same step so the seat
                        // picker's index finds the right number.
                        String seatuser = jsonObject.getString("SeatUser");
                        Seatusername.add(seatuser);
                        String seatno = jsonObject.getString("SeatNo");
                        Seatuserno.add(seatno);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RemarkActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        requestQueue.add(jsObjRequest);
    }

    /**
     * Sends the remark. The path holds, in order: section code, seat code, the date as shown in
     * txtdate, user id, receipt id, the intent's DDO code, the seat label, the comment text and
     * uid.
     */
    public void Reject_Comment() {
        // Free text goes into URL path segments, so it is percent-encoded
        String current = "http://smartoffice.example:99/PhoneDirectory.svc/ReceiptRemarkByAppUser/" + sendSectionNumber + "/" + sendSeatNumber
                + "/" + txtdate.getText().toString() + "/" + userid + "/" + rid + "/" + pdfddocode + "/" + Uri.encode(seatsection.getText().toString()) + "/" +
                Uri.encode(setcomment.getText().toString()) + "/" + uid;
        Log.e("url11->>", current);
        // The dialog is made non-cancelable, so the user cannot dismiss it and send again while
        // the request is running. It is closed in both the reply and the error callback.
        final ProgressDialog pDialog = new ProgressDialog(RemarkActivity.this);
        pDialog.setTitle("Message");
        pDialog.setMessage("Please wait.....");
        pDialog.show();
        pDialog.setCancelable(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                current, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("respomsenbvnbvn", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("ReceiptRemarkByAppUserResult");
                    Log.e("codestatus", msg);
                    // Success is detected only by this exact reply text, ignoring case. Any other
                    // text counts as a failure.
                    if (msg.equalsIgnoreCase("Re-Mark SucessFully")) {
                        Toast.makeText(RemarkActivity.this, "Receipt Accept Sucessfully", Toast.LENGTH_SHORT).show();
                        // On success, opens the home screen and finishes this one, so back does
                        // not return to the sent form.
                        Intent intent = new Intent(RemarkActivity.this, SmartOfficeHome.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(RemarkActivity.this, "Not Valide", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON or has no result field shows the same message as a
                    // rejected remark.
                    Toast.makeText(RemarkActivity.this, "Not Valide", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success and the failure branch, so the dialog is closed
                // whatever the reply was.
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the wait dialog before showing the network error, so the user can change
                // the form and try again.
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
                Toast.makeText(RemarkActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue when the screen is destroyed, so requests still waiting in it are
        // not dispatched after the activity is gone.
        requestQueue.stop();
    }
}
