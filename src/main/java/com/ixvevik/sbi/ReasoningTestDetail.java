/*
 * Shows one reasoning-test question at a time from the local reasoningtest.db, in the table named
 * by the static ReasoningTestActivity.tablename1, which onSaveInstanceState and onCreate carry
 * across activity recreation. onCreate loads the row with Ques_id 1. nxt and pre read the current
 * id back from textView1 and load the row one above or below it, so that text view is the only
 * record of position. Tapping an option paints it red, then check paints green the option named by
 * the answer text on the ans button. An interstitial ad loaded at start is shown on leaving if
 * ready, and showanswer shows the stored solution in a dialog.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ReasoningTestDetail extends AppCompatActivity {
 AdView adView;
	/**
	 * Loaded once in onCreate; onBackPressed and displayInterstitial show it only when isLoaded
	 * reports true.
	 */
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// In a process that Android started anew, the topic comes back from the saved state.
		if (savedInstanceState != null)
			ReasoningTestActivity.tablename1 = savedInstanceState.getString("tablename1");
		setContentView(R.layout.reasoningtest);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		adView = (AdView)this.findViewById(R.id.adView);
		 
		
		 
		interstitial = new InterstitialAd(ReasoningTestDetail.this);
		 
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		 
		// The same request object is reused for the banner further down.
		AdRequest adRequest = new AdRequest.Builder().build();
		 
		interstitial.loadAd(adRequest);

		// When the interstitial is closed, displayInterstitial shows it again only if isLoaded
		// still reports a loaded ad.
		interstitial.setAdListener(new AdListener() 
		{
			public void  onAdClosed()
			{
				displayInterstitial();
				
			}

		});
		adView.loadAd(adRequest);
		
		TextView txtque=(TextView)findViewById(R.id.textView1);
		Button b2=(Button)findViewById(R.id.quee);
		Button b3=(Button)findViewById(R.id.o1);
		Button b4=(Button)findViewById(R.id.o2);
		Button b5=(Button)findViewById(R.id.o3);
		Button b6=(Button)findViewById(R.id.o4);
		Button b9=(Button)findViewById(R.id.o5);
		Button b7=(Button)findViewById(R.id.ans);
		Button b8=(Button)findViewById(R.id.sol);
		
		
		SQLiteDatabase objdb = openOrCreateDatabase("reasoningtest.db",MODE_PRIVATE, null);
		
		// This column order fixes the cursor indexes read below: 1 Ques_id, 2 Question, 3 to 7 the
		// five options, 8 Answer, 9 Solution; index 0, rowid, is never read.
		String[] columns = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Option_5","Answer","Solution"};
		String[] args = {"1"}; 
		// Uses the table name restored at the top of onCreate, so that restore has to stay ahead
		// of this query.
		Cursor cur = objdb.query(ReasoningTestActivity.tablename1, columns, "Ques_id=?", args, null, null, null, null);
		
		// If several rows share the id, each overwrites the views and the last one wins; if none
		// match, the views keep whatever they held.
		while (cur.moveToNext()) 
		{
			
			String q = cur.getString(1);
			String qque = cur.getString(2);
			String w = cur.getString(3);
			String w1 = cur.getString(4);
			String w2 = cur.getString(5);
			String w3 = cur.getString(6);
			String w9 = cur.getString(7);
			
			
			String w5 = cur.getString(8);
			String w6 = cur.getString(9);
			
			// The Ques_id goes into textView1, which nxt and pre parse to find the neighbouring
			// question, and the Answer goes onto the ans button, which check reads.
			txtque.setText(q);
			b2.setText(qque);
			b3.setText(w);
			b4.setText(w1);
			b5.setText(w2);
			b6.setText(w3);
			b7.setText(w5);
			b8.setText(w6);
			b9.setText(w9);
			
			
		}
		// Cursor and database are closed here and reopened by each navigation handler, so no
		// connection outlives a single call.
		cur.close();
		objdb.close();
		
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the static table name so onCreate can put it back, under the same key, when the
		// activity is rebuilt.
		outState.putString("tablename1", ReasoningTestActivity.tablename1);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
			// The toolbar's up arrow goes through onBackPressed, so it takes the same
			// show-ad-then-finish path.
			case android.R.id.home:
					onBackPressed();
					return true;
			default:
				return super.onOptionsItemSelected(item);
	    }
		
	 }
	public void displayInterstitial() {
		 // If Ads are loaded, show Interstitial else show nothing.
		 if (interstitial.isLoaded()) {
		 interstitial.show();
		 }
		}
	 @Override
	 public void onBackPressed() {
	 // The ad is shown only if it finished loading; finish runs either way, so the activity closes
	 // whether or not an ad appears.
	 if (interstitial.isLoaded()) {
	 interstitial.show();
	 }
	 finish();
	 }
	
	
	/**
	 * Moves to the next question: parses the current Ques_id from textView1 and queries id plus
	 * one, so 5 asks for "6". If no row has that id, the loop body never runs and the screen,
	 * counter included, stays on 5. Integer.parseInt throws NumberFormatException if textView1
	 * does not hold a whole number.
	 */
	public void nxt(View v)
	{
		
		
		TextView txtque=(TextView)findViewById(R.id.textView1);
		Button b2=(Button)findViewById(R.id.quee);
		Button b3=(Button)findViewById(R.id.o1);
		Button b4=(Button)findViewById(R.id.o2);
		Button b5=(Button)findViewById(R.id.o3);
		Button b6=(Button)findViewById(R.id.o4);
		// Here b7 is o5, b8 is sol and b9 is ans, unlike onCreate; the setText calls below still
		// pair each column with the matching view.
		Button b7=(Button)findViewById(R.id.o5);
		Button b8=(Button)findViewById(R.id.sol);
		Button b9=(Button)findViewById(R.id.ans);
		String e=txtque.getText().toString();
		int a=Integer.parseInt(e);
		int b=(a+1);
		String c=String.valueOf(b);
		
		
		SQLiteDatabase objdb = openOrCreateDatabase("reasoningtest.db",MODE_PRIVATE, null);
		String[] columns = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Option_5","Answer","Solution"};
		String[] args = {c}; 
		Cursor cur = objdb.query(ReasoningTestActivity.tablename1, columns, "Ques_id=?", args, null,null, null, null);
		while (cur.moveToNext()) 
		{
			
			String q = cur.getString(1);
			String qque = cur.getString(2);
			String w = cur.getString(3);
			String w1 = cur.getString(4);
			String w2 = cur.getString(5);
			String w3 = cur.getString(6);
			String w9 = cur.getString(7);
			
			
			String w4 = cur.getString(8);
			String w6 = cur.getString(9);
			
			txtque.setText(q);
			b2.setText(qque);
			b3.setText(w);
			b4.setText(w1);
			b5.setText(w2);
			b6.setText(w3);
			b7.setText(w9);
			b8.setText(w6);
			b9.setText(w4);
			// Resets the five options to the selector drawable, wiping the red and green set by o1
			// to o5 and check; this happens only when a row was found.
			b3.setBackgroundResource(R.drawable.button_selector);
			b4.setBackgroundResource(R.drawable.button_selector);
			b5.setBackgroundResource(R.drawable.button_selector);
			b6.setBackgroundResource(R.drawable.button_selector);
			b7.setBackgroundResource(R.drawable.button_selector);
			
		}
		cur.close();
		objdb.close();
		
	}
	
	/**
	 * Moves to the previous question the same way, with id minus one; from 1 it asks for "0", and
	 * without such a row nothing changes.
	 */
	public void pre(View v)
	{
		
		
		TextView txtque=(TextView)findViewById(R.id.textView1);
		Button b2=(Button)findViewById(R.id.quee);
		Button b3=(Button)findViewById(R.id.o1);
		Button b4=(Button)findViewById(R.id.o2);
		Button b5=(Button)findViewById(R.id.o3);
		Button b6=(Button)findViewById(R.id.o4);
		// In this method b8 is ans and b9 is sol, the reverse of nxt.
		Button b7=(Button)findViewById(R.id.o5);
		Button b8=(Button)findViewById(R.id.ans);
		Button b9=(Button)findViewById(R.id.sol);
		String e=txtque.getText().toString();
		int a=Integer.parseInt(e);
		int b=(a-1);
		String c=String.valueOf(b);
		
		
		SQLiteDatabase objdb = openOrCreateDatabase("reasoningtest.db",MODE_PRIVATE, null);
		String[] columns = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Option_5","Answer","Solution"};
		String[] args = {c}; 
		Cursor cur = objdb.query(ReasoningTestActivity.tablename1, columns, "Ques_id=?", args, null,null, null, null);
		while (cur.moveToNext()) 
		{
			
			String q = cur.getString(1);
			String qque = cur.getString(2);
			String w = cur.getString(3);
			String w1 = cur.getString(4);
			String w2 = cur.getString(5);
			String w3 = cur.getString(6);
			String w9 = cur.getString(7);
			
			
			String w5 = cur.getString(8);
			String w6 = cur.getString(9);
			
			txtque.setText(q);
			b2.setText(qque);
			b3.setText(w);
			b4.setText(w1);
			b5.setText(w2);
			b6.setText(w3);
			b7.setText(w9);
			b8.setText(w5);
			b9.setText(w6);
			b3.setBackgroundResource(R.drawable.button_selector);
			b4.setBackgroundResource(R.drawable.button_selector);
			b5.setBackgroundResource(R.drawable.button_selector);
			b6.setBackgroundResource(R.drawable.button_selector);
			b7.setBackgroundResource(R.drawable.button_selector);
			
		}
		cur.close();
		objdb.close();
		
	}
	
	
	/**
	 * Shows the text on the sol button, the Solution column, in a cancelable dialog; the positive
	 * button tries the store app and then the store web page, and the negative button has an empty
	 * handler, so it only closes the dialog.
	 */
	public void showanswer(View v)
	{
		
		
		Button b8=(Button)findViewById(R.id.sol);
		String ansn1=b8.getText().toString();
		
		
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReasoningTestDetail.this);
		alertDialogBuilder
				.setTitle("Aptitude AnswerKey")
				.setMessage(ansn1)
				.setCancelable(true)
			
				.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
					
					
				
					public void onClick(DialogInterface dialog,int id) {
					
						
						Intent myIntent1;						
						myIntent1 = new Intent(Intent.ACTION_VIEW);
						myIntent1.setData(Uri.parse("market://details?id=com.example.aptitudetest"));
						// If no app handles the market URI, it falls back to the https page; the
						// toast appears only when neither can be opened.
						if(MyStartActivity1(myIntent1)==false)
						{
							myIntent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.aptitudetest"));
							if(MyStartActivity1(myIntent1)==false)
							{
								Toast.makeText(ReasoningTestDetail.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
							}
						}

	
					}
				})
		
				
				
				.setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						
						
					}
				});

			
			AlertDialog alertDialog = alertDialogBuilder.create();
			
	
			alertDialog.show();
	       
		
		
		
	}
	/**
	 * Returns true if startActivity went through and false when no activity can handle the intent,
	 * letting the caller try a fallback.
	 */
	private boolean MyStartActivity1(Intent aIntent) {
		try {
			startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e) {
		return false;
		}

	}

	
	/**
	 * Paints green the option whose number, 1 to 5, is the text on the ans button; any other text
	 * leaves every option as it is. Example: answer "3" turns o3 green.
	 */
	public void check()
	      {
	      Button b7=(Button)findViewById(R.id.ans);
	      Button b3=(Button)findViewById(R.id.o1);
	      Button b4=(Button)findViewById(R.id.o2);
	      Button b5=(Button)findViewById(R.id.o3);
	      Button b6=(Button)findViewById(R.id.o4);
	      Button b9=(Button)findViewById(R.id.o5);
	      
	      String ansn=b7.getText().toString();
	      if(ansn.equals("1"))
	      
	      b3.setBackgroundColor(Color.GREEN);  
	      
	      else if (ansn.equals("2"))
	    	  b4.setBackgroundColor(Color.GREEN);  
	      
	      else if (ansn.equals("3"))
	    	  b5.setBackgroundColor(Color.GREEN);  
	      
	      else if (ansn.equals("4"))
	    	  b6.setBackgroundColor(Color.GREEN);  
	      
	      else if (ansn.equals("5"))
	    	  b9.setBackgroundColor(Color.GREEN);  
	      
	      	      
	      }
	/**
	 * Marks the tapped option red, then check paints the right one green, so a correct tap ends up
	 * green and a wrong one stays red beside the green answer. The colours remain until nxt or pre
	 * reset them.
	 */
	public void o1(View v)
	{
		Button b3=(Button)findViewById(R.id.o1);
     b3.setBackgroundColor(Color.RED);
     check();
		
	}
	public void o2(View v)
	{
		Button b4=(Button)findViewById(R.id.o2);
     b4.setBackgroundColor(Color.RED);
     check();
		
	}
	public void o3(View v)
	{
		Button b5=(Button)findViewById(R.id.o3);
     b5.setBackgroundColor(Color.RED);
     check();
		
	}
	public void o4(View v)
	{
		Button b6=(Button)findViewById(R.id.o4);
     b6.setBackgroundColor(Color.RED);
     check();
		
	}
	/**
	 * Handles the fifth option, which check pairs with answer "5".
	 */
	public void o5(View v)
	{
		Button b9=(Button)findViewById(R.id.o5);
     b9.setBackgroundColor(Color.RED);
     check();
		
	}
	
}
