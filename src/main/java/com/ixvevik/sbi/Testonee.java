/*
 * Shows one multiple-choice reasoning question at a time from a table in a local SQLite database,
 * whose name comes from the static Reasoning.tablename1, and lets the user step through questions,
 * pick an option and read a solution. onCreate loads the row whose Ques_id is 1, and nxt and pre
 * read the current id back from textView1, move it by one and reload. Each load also writes the
 * answer letter and solution text into the ans and sol buttons, which check and showanswer later
 * read back, so those views hold the question's state. Banner and interstitial ads load once in
 * onCreate, and the interstitial is shown on back navigation.
 */
package com.ixvevik.sbi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Testonee extends AppCompatActivity implements Animation.AnimationListener
{
    AdView adView;
    /**
     * Loaded once in onCreate and shown, when ready, on back navigation and again after the ad is
     * closed.
     */
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In a process that Android started anew, the topic comes back from the saved state.
        if (savedInstanceState != null)
            Reasoning.tablename1 = savedInstanceState.getString("tablename1");
        setContentView(R.layout.reasoning_testone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = (AdView)this.findViewById(R.id.adView);

        // The interstitial and the banner below are loaded with the same AdRequest.
        interstitial = new InterstitialAd(Testonee.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest= new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the interstitial calls displayInterstitial, which shows it again only if
                // isLoaded still returns true at that point.
                displayInterstitial();
            }
        });

        adView.loadAd(adRequest);

        TextView tView1 = (TextView) findViewById(R.id.textView1);
        Button button0 = (Button) findViewById(R.id.quee);
        Button button1 = (Button) findViewById(R.id.o1);
        Button button2 = (Button) findViewById(R.id.o2);
        Button button3 = (Button) findViewById(R.id.o3);
        Button button4 = (Button) findViewById(R.id.o4);
        Button button5 = (Button) findViewById(R.id.ans);
        Button button8 = (Button) findViewById(R.id.sol);
        // The database is opened and closed on every load, here and in nxt and pre, so no
        // connection is held between taps.
        SQLiteDatabase sql=openOrCreateDatabase("Logical_ReasoningSbi.db", MODE_PRIVATE, null);
        // Index 0 is rowid and goes unused; the loop reads indices 1 to 8 in this array's order,
        // so reordering the columns means changing every getString index in all three loaders.
        String[] columns = {"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution" };
        // The first screen always starts at Ques_id 1, passed as a bound string argument rather
        // than built into the selection.
        String[] whereArgs = {"1"};
        Cursor cursor=sql.query(Reasoning.tablename1, columns, "Ques_id=?", whereArgs,null,null,null,null);
        // If several rows share the id, the last one wins because each pass overwrites the views;
        // with no match the views keep their layout text.
        while (cursor.moveToNext())
        {
            String ques_id = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String answer = cursor.getString(7);
            String solution = cursor.getString(8);

            tView1.setText(ques_id);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            // The answer letter and the solution are stored as the text of the ans and sol
            // buttons, where check and showanswer read them back.
            button5.setText(answer);
            button8.setText(solution);

        }
        cursor.close();
        sql.close();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate, so a recreated activity queries the same
        // table again.
        outState.putString("tablename1", Reasoning.tablename1);
    }

    public void displayInterstitial() {
        // Does nothing while the ad is still loading or if it failed to load.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

    }
    @Override
    public void onBackPressed() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

        // finish is called in both cases, whether or not the ad was shown.
        finish();
    }
    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        switch (item.getItemId())
        {
            // The toolbar's up arrow, enabled in onCreate, behaves like the back key, interstitial
            // included.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;

        }

        // Items not matched above fall through to the superclass.
        if (!handled)
        {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Moves to the question after the one shown, using the number in textView1 as the only record
     * of the current position.
     */
    public void nxt(View view)
    {
        TextView tView1=(TextView) findViewById(R.id.textView1);
        final Button button0=(Button) findViewById(R.id.quee);
        final Button button1 = (Button) findViewById(R.id.o1);
        final Button button2 = (Button) findViewById(R.id.o2);
        final Button button3 = (Button) findViewById(R.id.o3);
        final Button button4 = (Button) findViewById(R.id.o4);
        final Button button8 = (Button) findViewById(R.id.sol);
        final Button button5 = (Button) findViewById(R.id.ans);
        String qno=tView1.getText().toString();
        // Throws NumberFormatException if textView1 does not hold a plain integer.
        int qno1=Integer.parseInt(qno);
        qno1++;
        String id=String.valueOf(qno1);
        SQLiteDatabase sql=openOrCreateDatabase("Logical_ReasoningSbi.db", MODE_PRIVATE, null);
        String[] columns = {"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution" };
        String[] whereArgs = {id};
        // Past the last question nothing matches, the loop does not run and the screen stays put;
        // for example, with 20 questions, pressing next on 20 queries 21 and leaves 20 shown, and
        // every later press repeats that.
        Cursor cursor=sql.query(Reasoning.tablename1, columns, "Ques_id=?", whereArgs,null,null,null,null);
        while (cursor.moveToNext())
        {
            String ques_id = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String answer = cursor.getString(7);
            String solution = cursor.getString(8);
            tView1.setText(ques_id);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button8.setText(solution);
            button5.setText(answer);
            // Resets the red and green marks left by o1 to o4 and check, so the new question
            // starts uncoloured; this runs only when a row was found.
            button1.setBackgroundResource(R.drawable.button_selector);
            button2.setBackgroundResource(R.drawable.button_selector);
            button3.setBackgroundResource(R.drawable.button_selector);
            button4.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();
    }

    /**
     * Mirror of nxt stepping back by one; on question 1 it queries 0, finds nothing and leaves
     * question 1 shown.
     */
    public void pre(View view)
    {
        TextView tView1=(TextView) findViewById(R.id.textView1);
        final Button button0=(Button) findViewById(R.id.quee);
        final Button button1 = (Button) findViewById(R.id.o1);
        final Button button2 = (Button) findViewById(R.id.o2);
        final Button button3 = (Button) findViewById(R.id.o3);
        final Button button4 = (Button) findViewById(R.id.o4);
        final Button button5 = (Button) findViewById(R.id.ans);
        final Button button8 = (Button) findViewById(R.id.sol);
        String qno=tView1.getText().toString();
        int qno1=Integer.parseInt(qno);
        qno1--;
        String id=String.valueOf(qno1);
        SQLiteDatabase sql=openOrCreateDatabase("Logical_ReasoningSbi.db", MODE_PRIVATE, null);
        String[] columns = {"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution" };
        String[] whereArgs = {id};
        Cursor cursor=sql.query(Reasoning.tablename1, columns, "Ques_id=?", whereArgs,null,null,null,null);
        while (cursor.moveToNext())
        {
            String ques_id = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String answer = cursor.getString(7);
            String solution = cursor.getString(8);
            tView1.setText(ques_id);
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
     * Opens a dialog whose message is the solution text stored in the sol button by the most
     * recent load.
     */
    public void showanswer(View view)
    {
        Button button8 = (Button) findViewById(R.id.sol);
        String s1=button8.getText().toString();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setTitle("Reasoning AnswerKey")
                .setMessage(s1)
                .setCancelable(true)
                .setPositiveButton("Rate Us",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent2 = new Intent(
                                        Intent.ACTION_VIEW);
                                intent2.setData(Uri
                                        .parse("market://details?id=com.example.reasoning"));
                                // Tries the store app URI first, then the web URI, and shows the
                                // toast only when neither intent has a handler.
                                if (!MyStartActivity1(intent2)) {
                                    intent2.setData(Uri
                                            .parse("https://play.google.com/store/apps/details?id=com.example.reasoning"));
                                    if (!MyStartActivity1(intent2)) {
                                        Toast.makeText(
                                                Testonee.this,
                                                "Could not open Android market, please install the market app.",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        })
                .setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
                    // Does nothing beyond the dialog's default dismissal.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Returns false only when no activity can handle the intent; any other exception still
     * propagates to the caller.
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
     * Maps the answer letter to an option button, A to o1 through D to o4, and paints that one
     * green; the match is exact and case-sensitive, so any other text, such as a lowercase a,
     * highlights nothing.
     */
    public void check()
    {
        // The numbering is shifted here: button1 is the answer holder and button2 to button5 are
        // options o1 to o4.
        Button button1 = (Button) findViewById(R.id.ans);
        Button button2 = (Button) findViewById(R.id.o1);
        Button button3 = (Button) findViewById(R.id.o2);
        Button button4 = (Button) findViewById(R.id.o3);
        Button button5 = (Button) findViewById(R.id.o4);

        String answer = button1.getText().toString();
        if(answer.equals("A"))
        {
            button2.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("B"))
        {
            button3.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("C"))
        {
            button4.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("D"))
        {
            button5.setBackgroundColor(Color.GREEN);
        }
    }

    /**
     * Paints the tapped option red, then check paints the correct one green; when the tap was
     * right, green overwrites red, so with answer A a tap on o1 ends green.
     */
    public void o1(View view)
    {
        Button b1 = (Button) findViewById(R.id.o1);
        b1.setBackgroundColor(Color.RED);
        check();
    }

    /**
     * Same as o1 for the second option, which check turns green when the answer is B.
     */
    public void o2(View view)
    {
        Button b2 = (Button) findViewById(R.id.o2);
        b2.setBackgroundColor(Color.RED);
        check();
    }
    /**
     * Same as o1 for the third option, matched by answer C in check.
     */
    public void o3(View view)
    {
        Button b3 = (Button) findViewById(R.id.o3);
        b3.setBackgroundColor(Color.RED);
        check();
    }
    /**
     * Same as o1 for the fourth option, matched by answer D in check.
     */
    public void o4(View view)
    {
        Button b4 = (Button) findViewById(R.id.o4);
        b4.setBackgroundColor(Color.RED);
        check();
    }

    /**
     * The AnimationListener callbacks here all have empty bodies.
     */
    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
