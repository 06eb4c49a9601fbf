/*
 * Shows one multiple-choice question at a time from the table named by AptiTestActivity.tablename1
 * in the database aptitest.db, and marks the user's pick. onCreate loads Ques_id 1; nxt and pre
 * read the current id back from textView1, step it by one and load that row. The screen holds the
 * state: textView1 keeps the id, the ans button keeps the answer number and the sol button keeps
 * the solution text, which check and showanswer read back. The table name is saved with the
 * instance state and restored before the first query. An interstitial ad is loaded on creation and
 * shown on leaving.
 */
package com.ixvevik.sbi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AptiTestSeries extends AppCompatActivity {
    private InterstitialAd interstitial;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In a process that Android started anew, the topic comes back from the saved state.
        if (savedInstanceState != null)
            AptiTestActivity.tablename1 = savedInstanceState.getString("tablename1");
        // The restore has to come before the query below, since sql.query takes its table name
        // from AptiTestActivity.tablename1.
        setContentView(R.layout.activity_aptiseries);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView= (AdView)findViewById(R.id.adView);
        interstitial = new InterstitialAd(AptiTestSeries.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // When the interstitial is closed, displayInterstitial shows it again only if isLoaded
        // reports true at that moment.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                displayInterstitial();
            }
        });
        adView.loadAd(adRequest);
        TextView tView1=(TextView)findViewById(R.id.textView1);
        Button button0=(Button)findViewById(R.id.quee);
        Button button1=(Button)findViewById(R.id.o1);
        Button button2=(Button)findViewById(R.id.o2);
        Button button3=(Button)findViewById(R.id.o3);
        Button button4=(Button)findViewById(R.id.o4);
        Button button9=(Button)findViewById(R.id.o5);
        Button button5=(Button)findViewById(R.id.ans);
        Button button8=(Button)findViewById(R.id.sol);
        // openOrCreateDatabase opens aptitest.db in the app's private database directory, creating
        // an empty file if none is there; the database is opened and closed again on every load.
        SQLiteDatabase sql=openOrCreateDatabase("aptitest.db", Context.MODE_PRIVATE,null);
        // Cursor indexes follow this array, so rowid is 0 and getString(1) to getString(9) read
        // Ques_id through Solution; reordering the array needs the indexes changed to match, here
        // and in nxt and pre.
        String[] columns={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Option_5","Answer","Solution"};
        String[] whereArgs={"1"};
        Cursor cursor=sql.query(AptiTestActivity.tablename1, columns, "Ques_id=?", whereArgs, null, null, null, null);
        // Each matching row overwrites the same views, so with several rows for one id the last is
        // shown; with none, the views keep their layout text.
        while(cursor.moveToNext()){
            String quesId=cursor.getString(1);
            String question=cursor.getString(2);
            String option1=cursor.getString(3);
            String option2=cursor.getString(4);
            String option3=cursor.getString(5);
            String option4=cursor.getString(6);
            String option5=cursor.getString(7);
            String answer=cursor.getString(8);
            String solution=cursor.getString(9);
            tView1.setText(quesId);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button5.setText(answer);
            button8.setText(solution);
            button9.setText(option5);
        }
        cursor.close();
        sql.close();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the static table name with the saved state, since a static field does not survive
        // the process being killed.
        outState.putString("tablename1", AptiTestActivity.tablename1);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                // Up goes through onBackPressed below, so it also shows the interstitial if one is
                // loaded.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void displayInterstitial(){
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    @Override
    public void onBackPressed()
    {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // finish() runs whether or not the ad was shown, so Back always closes the screen.
        finish();
    }
    public void nxt(View v){
        TextView tView1=(TextView)findViewById(R.id.textView1);
        Button button0=(Button)findViewById(R.id.quee);
        Button button1=(Button)findViewById(R.id.o1);
        Button button2=(Button)findViewById(R.id.o2);
        Button button3=(Button)findViewById(R.id.o3);
        Button button4=(Button)findViewById(R.id.o4);
        Button button9=(Button)findViewById(R.id.o5);
        Button button8=(Button)findViewById(R.id.sol);
        Button button5=(Button)findViewById(R.id.ans);
        // The current id comes from the text in textView1, so that text must be numeric; with id 7
        // shown, the query asks for "8".
        String a=tView1.getText().toString();
        int b=Integer.parseInt(a)+1;
        String c=String.valueOf(b);
        SQLiteDatabase sql=openOrCreateDatabase("aptitest.db", Context.MODE_PRIVATE,null);
        String[] columns={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Option_5","Answer","Solution"};
        String[] whereArgs={c};
        Cursor cursor=sql.query(AptiTestActivity.tablename1, columns, "Ques_id=?", whereArgs, null, null, null, null);
        // If no row has the next id, the loop body does not run and the screen, textView1
        // included, stays as it was; at the last question each tap asks for the same missing id
        // again.
        while(cursor.moveToNext()){
            String quesId=cursor.getString(1);
            String question=cursor.getString(2);
            String option1=cursor.getString(3);
            String option2=cursor.getString(4);
            String option3=cursor.getString(5);
            String option4=cursor.getString(6);
            String option5=cursor.getString(7);
            String answer=cursor.getString(8);
            String solution=cursor.getString(9);
            tView1.setText(quesId);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button5.setText(answer);
            button8.setText(solution);
            button9.setText(option5);
            // Option backgrounds go back to the selector only when a row is found, clearing the
            // red and green marks left by the previous pick.
            button1.setBackgroundResource(R.drawable.button_selector);
            button2.setBackgroundResource(R.drawable.button_selector);
            button3.setBackgroundResource(R.drawable.button_selector);
            button4.setBackgroundResource(R.drawable.button_selector);
            button9.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();
    }

    public void pre(View v){
        TextView tView1=(TextView)findViewById(R.id.textView1);
        Button button0=(Button)findViewById(R.id.quee);
        Button button1=(Button)findViewById(R.id.o1);
        Button button2=(Button)findViewById(R.id.o2);
        Button button3=(Button)findViewById(R.id.o3);
        Button button4=(Button)findViewById(R.id.o4);
        Button button9=(Button)findViewById(R.id.o5);
        Button button5=(Button)findViewById(R.id.ans);
        Button button8=(Button)findViewById(R.id.sol);
        String a=tView1.getText().toString();
        // Same lookup as nxt but one step back; at Ques_id 1 this asks for "0" and, with no such
        // row, nothing changes.
        int b=Integer.parseInt(a)-1;
        String c=String.valueOf(b);
        SQLiteDatabase sql=openOrCreateDatabase("aptitest.db", Context.MODE_PRIVATE,null);
        String[] columns={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Option_5","Answer","Solution"};
        String[] whereArgs={c};
        Cursor cursor=sql.query(AptiTestActivity.tablename1, columns,"Ques_id=?", whereArgs, null, null, null, null);
        while (cursor.moveToNext()){
            String quesId=cursor.getString(1);
            String question=cursor.getString(2);
            String option1=cursor.getString(3);
            String option2=cursor.getString(4);
            String option3=cursor.getString(5);
            String option4=cursor.getString(6);
            String option5=cursor.getString(7);
            String answer=cursor.getString(8);
            String solution=cursor.getString(9);
            tView1.setText(quesId);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button5.setText(answer);
            button8.setText(solution);
            button9.setText(option5);
            button1.setBackgroundResource(R.drawable.button_selector);
            button2.setBackgroundResource(R.drawable.button_selector);
            button3.setBackgroundResource(R.drawable.button_selector);
            button4.setBackgroundResource(R.drawable.button_selector);
            button9.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();
    }
    public void showanswer(View view) {
        Button button8=(Button)findViewById(R.id.sol);
        // The solution is read from the sol button, where the last load stored it, so the dialog
        // shows the solution of the question on screen.
        String solution=button8.getText().toString();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Aptitude AnswerKey").setMessage(solution).setCancelable(true)
                .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Tries the store app through the market scheme first and falls back to
                        // the web page; a toast appears only when neither intent finds an
                        // activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.example.quizpro"));
                        boolean marketFound = MyStartActivity1(intent);
                        if (!marketFound) {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizpro"));
                            boolean linkFound = MyStartActivity1(intent);
                            if (!linkFound)
                                Toast.makeText(AptiTestSeries.this,"Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .setNegativeButton("Remind Me", new DialogInterface.OnClickListener() {
                    // Empty, so this button only closes the dialog, which AlertDialog does on its
                    // own after a button click.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }//end of showanswer

    /**
     * Turns ActivityNotFoundException into false so showanswer can try the next intent instead of
     * crashing.
     */
    private boolean MyStartActivity1(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e) {
            return false;
        }
    }


    public void check(){
        // Here button1 is the ans button and button2 to button9 are options o1 to o5, unlike the
        // local names in onCreate.
        Button button1=(Button)findViewById(R.id.ans);
        Button button2=(Button)findViewById(R.id.o1);
        Button button3=(Button)findViewById(R.id.o2);
        Button button4=(Button)findViewById(R.id.o3);
        Button button5=(Button)findViewById(R.id.o4);
        Button button9=(Button)findViewById(R.id.o5);
        String answer=button1.getText().toString();
        // The answer text picks the option to paint green: "1" to "5" map to o1 to o5, and any
        // other text paints nothing; for answer "3", o3 turns green.
        if(answer.equals("1")){
            button2.setBackgroundColor(Color.GREEN);
        }
        else{
            if(answer.equals("2")){
                button3.setBackgroundColor(Color.GREEN);}
            else{
                if(answer.equals("3")){
                    button4.setBackgroundColor(Color.GREEN);}
                else{
                    if(answer.equals("4")){
                        button5.setBackgroundColor(Color.GREEN);}
                    else{
                        if(answer.equals("5")){
                            button9.setBackgroundColor(Color.GREEN);
                        }
                    }
                }

            }
        }
    }
    public void o1(View v){
        // Each option handler paints its own button red and then calls check; a right pick is
        // repainted green by check, while a wrong one stays red beside the green right one. For
        // answer "2", tapping o4 leaves o4 red and o2 green.
        Button button2=(Button)findViewById(R.id.o1);
        button2.setBackgroundColor(Color.RED);
        check();

    }
    public void o2(View v){
        Button button3=(Button)findViewById(R.id.o2);
        button3.setBackgroundColor(Color.RED);
        check();

    }
    public void o3(View v){
        Button button4=(Button)findViewById(R.id.o3);
        button4.setBackgroundColor(Color.RED);
        check();

    }
    public void o4(View v){
        Button button5=(Button)findViewById(R.id.o4);
        button5.setBackgroundColor(Color.RED);
        check();

    }
    public void o5(View v){
        Button button9=(Button)findViewById(R.id.o5);
        button9.setBackgroundColor(Color.RED);
        check();
    }

}
