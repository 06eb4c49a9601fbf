/*
 * Runs a multiple-choice quiz screen that reads one question at a time from the local comput.db
 * database, from the table named by the static Computer.tablename1. onCreate loads Ques_id 1. nxt
 * and pre read the id shown in textView1, add or subtract one and query again, so the on-screen
 * text is the only record of position. Each load also stores the answer letter on the ans button
 * and the solution on the sol button, which check and showanswer later read back. Tapping an
 * option paints it red, then check paints the keyed option green.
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

public class ComputerTest extends AppCompatActivity {

    AdView adView;
    /**
     * Created and loaded in onCreate; every show is guarded by isLoaded, so a request that has not
     * finished loading is simply skipped.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // In a process that Android started anew, the topic comes back from the saved state.
        if (savedInstanceState != null)
            Computer.tablename1 = savedInstanceState.getString("tablename1");

        setContentView(R.layout.computertest);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The home arrow enabled here reaches onOptionsItemSelected as android.R.id.home and is
        // handled there like Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        adView = (AdView) this.findViewById(R.id.adView);

        //interstitial ad
        interstitial = new InterstitialAd(this);
// Insert the Ad Unit ID
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // One AdRequest is built and used for both the interstitial and the banner.
        AdRequest adRequest = new AdRequest.Builder().build();


        interstitial.loadAd(adRequest);

        // When the interstitial is closed, displayInterstitial runs, which shows an ad again only
        // if isLoaded reports one ready.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                displayInterstitial();
            }
        });

        adView.loadAd(adRequest);


        // The question and options are shown on buttons; ans and sol also carry the answer letter
        // and the solution text as view state for check and showanswer.
        TextView tView1 = (TextView) findViewById(R.id.textView1);
        Button button0 = (Button) findViewById(R.id.quee);
        Button button1 = (Button) findViewById(R.id.o1);
        Button button2 = (Button) findViewById(R.id.o2);
        Button button3 = (Button) findViewById(R.id.o3);
        Button button4 = (Button) findViewById(R.id.o4);
        Button button5 = (Button) findViewById(R.id.ans);
        Button button8 = (Button) findViewById(R.id.sol);


        SQLiteDatabase sql = this.openOrCreateDatabase("comput.db", Context.MODE_PRIVATE, null);
        // This order fixes the getString indices: 0 rowid, 1 Ques_id, 2 Question, 3 to 6 the four
        // options, 7 Answer, 8 Solution. Changing the array means changing the indices in
        // onCreate, nxt and pre alike.
        String [] names = { "rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution" };

        // start with question number 1
        String[] values = { "1" };
        // Computer.tablename1 is passed as the table argument, so it must be set, or restored
        // above, before this line; the id is bound to the ? placeholder as a string.
        Cursor cursor = sql.query(Computer.tablename1, names, "Ques_id=?", values, null, null, null, null);

        // With no row for Ques_id 1 the loop body never runs and the views keep their layout text;
        // if several rows share the id, the last row's values stay on screen.
        while(cursor.moveToNext())
        {
            // the question number is shown in textView1
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1= cursor.getString(3);
            String option2= cursor.getString(4);
            String option3= cursor.getString(5);
            String option4= cursor.getString(6);
            String answer = cursor.getString(7);
            String solution = cursor.getString(8);

            tView1.setText(quesId);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button5.setText(answer);
            button8.setText(solution);
        }
        // Both are closed before returning; every later load reopens the database file.
        cursor.close();
        sql.close();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the topic under the same key that onCreate reads back into Computer.tablename1
        // before its first query.
        outState.putString("tablename1", Computer.tablename1);
    }


    /**
     * Shows the interstitial only when it is loaded; otherwise the call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // finish runs whether or not an ad was shown, so Back always closes the screen.
        finish();
    }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Home is routed to onBackPressed and reported as handled with true; any other item
            // goes to the superclass.
            boolean bReturn=true;
            switch (item.getItemId()) {
                case android.R.id.home:
                   onBackPressed();
                    break;
                default:
                    bReturn= super.onOptionsItemSelected(item);
                    break;
            }
            return bReturn;
        }
    /**
     * Shows the interstitial if one is loaded, then moves on either way; pre does not do this.
     */
    public void nxt(View view) {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

        TextView tView1 = (TextView) findViewById(R.id.textView1);
        Button button0 = (Button) findViewById(R.id.quee);
        Button button1 = (Button) findViewById(R.id.o1);
        Button button2 = (Button) findViewById(R.id.o2);
        Button button3 = (Button) findViewById(R.id.o3);
        Button button4 = (Button) findViewById(R.id.o4);
        Button button8 = (Button) findViewById(R.id.sol);
        Button button5 = (Button) findViewById(R.id.ans);

        // Position lives only in textView1: text "3" gives 4 here, and the query asks for Ques_id
        // "4". parseInt throws NumberFormatException if the text is not an integer.
        String ques=tView1.getText().toString();
        int quesno=Integer.parseInt(ques);
        int quesno1=quesno + 1;
        String questionno=String.valueOf(quesno1);



        SQLiteDatabase sql = this.openOrCreateDatabase("comput.db", Context.MODE_PRIVATE, null);
        String [] names = { "rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution" };

        String[] values = { questionno};
        Cursor cursor = sql.query(Computer.tablename1, names, "Ques_id=?", values, null, null, null, null);

        // When the next id has no row, the loop is skipped, so textView1 keeps the old id and the
        // option colours from the last tap stay.
        while(cursor.moveToNext())
        {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1= cursor.getString(3);
            String option2= cursor.getString(4);
            String option3= cursor.getString(5);
            String option4= cursor.getString(6);
            String answer = cursor.getString(7);
            String solution = cursor.getString(8);

            tView1.setText(quesId);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button8.setText(solution);
            button5.setText(answer);

            // Replaces the plain red or green colours that o1 to o4 and check set, so the new
            // question starts with the normal selector; this runs only when a row was found.
            button1.setBackgroundResource(R.drawable.button_selector);


            button2.setBackgroundResource(R.drawable.button_selector);

            button3.setBackgroundResource(R.drawable.button_selector);



            button4.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();
    }

    public void pre(View view) {
        TextView tView1 = (TextView) findViewById(R.id.textView1);
        Button button0 = (Button) findViewById(R.id.quee);
        Button button1 = (Button) findViewById(R.id.o1);
        Button button2 = (Button) findViewById(R.id.o2);
        Button button3 = (Button) findViewById(R.id.o3);
        Button button4 = (Button) findViewById(R.id.o4);
        Button button5 = (Button) findViewById(R.id.ans);
        Button button8 = (Button) findViewById(R.id.sol);

        String ques=tView1.getText().toString();
        int quesno=Integer.parseInt(ques);
        // From question 1 this asks for Ques_id "0"; unless such a row exists, the loop is skipped
        // and the screen stays on question 1.
        int quesno1= quesno - 1 ;
        String questionno=String.valueOf(quesno1);

        SQLiteDatabase sql = this.openOrCreateDatabase("comput.db", Context.MODE_PRIVATE, null);
        String [] names = { "rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution" };

        String[] values = { questionno};
        Cursor cursor = sql.query(Computer.tablename1, names, "Ques_id=?", values, null, null, null, null);

        while(cursor.moveToNext()) {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String answer = cursor.getString(7);
            String solution = cursor.getString(8);

            tView1.setText(quesId);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button5.setText(answer);
            button8.setText(solution);

            button1.setBackgroundResource(R.drawable.button_selector);


            button2.setBackgroundResource(R.drawable.button_selector);

            button3.setBackgroundResource(R.drawable.button_selector);



            button4.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();
    }

    /**
     * Reads the solution that the last load stored on the sol button and shows it in a cancelable
     * dialog with Rate Us and Remind Me buttons.
     */
    public void showanswer(View view) {

        Button button8 = (Button) findViewById(R.id.sol);
        String solution = button8.getText().toString();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);

        // set title
        alertDialogBuilder.setTitle("Aptitude AnswerKey");

        // set dialog message
        alertDialogBuilder
                .setMessage(solution)
                .setCancelable(true)
                .setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // Rate Us first tries the store app's market: link. If no activity can
                        // handle it, the same intent is retried with the store's web page, and the
                        // toast appears only when both attempts fail.
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.example.quizapp"));
                        boolean marketFound = MyStartActivity1(intent);
                        if (!marketFound) {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizapp"));
                            boolean marketFound1 = MyStartActivity1(intent);
                            if (!marketFound1) {
                                Toast.makeText(ComputerTest.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Starts the intent and turns ActivityNotFoundException into false, so the caller can try a
     * fallback instead of crashing.
     */
    private boolean MyStartActivity1(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Opens one dialog for each row of the Formulas table whose Topic equals
     * Computer.tablename1, the set on screen. With no match, no dialog appears.
     */
    public void formula(View view) {
        Button button6 = (Button) findViewById(R.id.rowidd);
        Button button7 = (Button) findViewById(R.id.topic);


        SQLiteDatabase sql = this.openOrCreateDatabase("comput.db", Context.MODE_PRIVATE, null);
        String [] names = { "rowid","Topic","Formula"};
        // The topic string that names the question table is also the Topic key in the shared
        // Formulas table.
        String[] values = {Computer.tablename1};
        Cursor cursor = sql.query("Formulas", names, "Topic=?", values, null, null, null, null);
        // Each dialog is built with the same Rate Us fallback as showanswer, and each row gets its
        // own dialog.
        while(cursor.moveToNext())
        {
            String rowid = cursor.getString(0);
            String topic = cursor.getString(1);
            String formula = cursor.getString(2);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);

            // set title
            alertDialogBuilder.setTitle("Aptitude Formulas");

            // set dialog message
            alertDialogBuilder
                    .setMessage(formula)
                    .setCancelable(true)
                    .setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int id) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.example.quizapp"));
                            boolean marketFound = MyStartActivity1(intent);
                            if (!marketFound) {
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizapp"));
                                boolean marketFound1 = MyStartActivity1(intent);
                                if (!marketFound1) {
                                    Toast.makeText(ComputerTest.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    })
                    .setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int id) {
                            // if this button is clicked, just close
                            // the dialog box and do nothing
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
        // show() does not block, so the loop finishes and the cursor closes while the dialogs stay
        // open; each one already holds its formula text.
        cursor.close();
        sql.close();
    }

    private boolean MyStartActivity2(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Maps the answer letter on the ans button to an option, A to o1 through D to o4, and paints
     * that option green. Any other text, such as lowercase or padded letters, leaves every option
     * as it is.
     */
    public void check(){
        Button button5 = (Button) findViewById(R.id.ans);
        Button button1 = (Button) findViewById(R.id.o1);
        Button button2 = (Button) findViewById(R.id.o2);
        Button button3 = (Button) findViewById(R.id.o3);
        Button button4 = (Button) findViewById(R.id.o4);

        String answer=button5.getText().toString();



        if(answer.equals("A")){
            button1.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("B")){
            button2.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("C")){
            button3.setBackgroundColor(Color.GREEN);
        }	else if(answer.equals("D")){
            button4.setBackgroundColor(Color.GREEN);
        }


    }

    /**
     * Each option handler paints its own button red and then calls check; because check runs
     * second, tapping the correct option ends green. With answer "B", tapping o1 leaves o1 red and
     * o2 green, while tapping o2 turns it red and then green.
     */
    public void o1(View v){
        Button wrong=(Button)findViewById(R.id.o1);
        wrong.setBackgroundColor(Color.RED);
        check();
    }
    public void o2(View v){
        Button wrong=(Button)findViewById(R.id.o2);
        wrong.setBackgroundColor(Color.RED);
        check();
    }
    public void o3(View v){
        Button wrong=(Button)findViewById(R.id.o3);
        wrong.setBackgroundColor(Color.RED);
        check();
    }
    public void o4(View v){
        Button wrong=(Button)findViewById(R.id.o4);
        wrong.setBackgroundColor(Color.RED);
        check();
    }


}
