/*
 * Shows the signed-in user's profile as stored in the session. The values under the name, mobile,
 * email, adhar and user-id keys are put into text views. The photo is loaded with Picasso from a
 * fixed image server URL joined with the value stored under KEY_USER_COIN. The toolbar's back
 * arrow closes the screen with a slide animation.
 */
package com.example.smartoffice.Activityes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.smartoffice.R;
import com.example.smartoffice.SessionUser.Session;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class ProfileImage extends AppCompatActivity {
    CircleImageView profileimage;
    Session session;
    String strcontact, stremail, strname, stradharno, struserid;
    TextView contact, name, email, adharno, userid;
    /**
     * Static, so these belong to the class rather than to one screen; each onCreate overwrites
     * them with the current session values.
     */
    static String strprofileimage, ddocode, seatno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_image);

        profileimage = findViewById(R.id.profileimage);
        session = new Session(this);

        contact = findViewById(R.id.contact);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        adharno = findViewById(R.id.adhharno);
        userid = findViewById(R.id.userid);

        HashMap<String, String> data = session.getData();
        strprofileimage = data.get(session.KEY_USER_COIN);
        ddocode = data.get(session.KEY_ddocode);
        seatno = data.get(session.KEY_seatno);

        struserid = data.get(session.KEY_USER_ID);
        strcontact = data.get(session.KEY_USER_MOBILE);
        stremail = data.get(session.KEY_GMAIL);
        strname = data.get(session.KEY_USER_NAME);
        stradharno = data.get(session.KEY_ADHAR_ID);

        name.setText(strname);
        contact.setText(strcontact);
        email.setText(stremail);
        adharno.setText(stradharno);
        userid.setText(struserid);
        Log.e("userimgae","http://media-server.example:99/"+strprofileimage);

        // Picasso fetches the image in the background and sets it on the circular view once it has
        // loaded, so onCreate does not wait for it.
        Picasso.with(this).load("http://media-server.example:99/" + strprofileimage).into(profileimage);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Profile View");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });
    }
}
