/*
 * Offers three practice sets from the bundled reasoningtest.db, using the same menu pattern as the
 * reasoning topic list. onCreate loads a banner ad, binds the topic buttons and the slide-down
 * animation, then installs the database from assets if the file is absent. Handlers a, b and c
 * animate their button, set this class's own static tablename1 and open ReasoningTestDetail.
 */
package com.ixvevik.sbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReasoningTestActivity extends AppCompatActivity implements Animation.AnimationListener {

	/**
	 * Names both the asset and the installed file, so the two must match.
	 */
	private static final String DATABASE_NAME = "reasoningtest.db";

	AdView adView;

	Animation animslidedown;
	Button an,bld,liarr,let,cod,clk,cub,cal,dir,nums,prc1,prc2,prc3,m1,m2,m3;

	/**
	 * Separate from Reasoning.tablename1, so each class keeps its own last selection.
	 */
	static String tablename1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_resseries);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		an = (Button) findViewById(R.id.b1);
		bld = (Button) findViewById(R.id.b2);
		cal = (Button) findViewById(R.id.b3);
		clk = (Button) findViewById(R.id.b4);
		cod = (Button) findViewById(R.id.b5);
		cub = (Button) findViewById(R.id.b6);
		dir = (Button) findViewById(R.id.b7);
		let = (Button) findViewById(R.id.b8);
		liarr = (Button) findViewById(R.id.b9);
		nums = (Button) findViewById(R.id.b10);
        prc1 = (Button) findViewById(R.id.b11);
        prc2 = (Button) findViewById(R.id.b12);
        prc3 = (Button) findViewById(R.id.b13);
        m1 = (Button) findViewById(R.id.b14);
        m2 = (Button) findViewById(R.id.b15);
        m3 = (Button) findViewById(R.id.b16);

		animslidedown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);

		animslidedown.setAnimationListener(this);

		// Copies only when the database file is missing, so later launches reuse the installed
		// copy.
		checkDB();

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				retval = true;
				break;
			default:
				retval = super.onOptionsItemSelected(item);
		}
		return retval;
	}
	// Copies the bundled database from assets if it is not installed yet.
	public void checkDB() {

		try {
			String path1 = getDatabasePath(DATABASE_NAME).getParent();
			String path2 = getDatabasePath(DATABASE_NAME).getPath();
			File pth = new File(path1);
			File pth1 = new File(path2);
			if (!pth.exists()) {
				pth.mkdirs();
				pth.createNewFile();
			}
			if (!pth1.exists()) {
				CopyDB(path2);
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException precedes its superclass IOException; both clauses show a toast
			// and finish.
			e.printStackTrace();
			// Without its questions no topic can open, so the user is told and the menu closes.
			Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_LONG).show();
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_LONG).show();
			finish();
		}

	}

	/**
	 * Chunked copy from the asset; exceptions reach checkDB, which tells the user and closes the
	 * menu.
	 */
	public void CopyDB(String outFileName) throws IOException {
		OutputStream database = new FileOutputStream(outFileName);
		byte[] buf = new byte[1024];
		int len;
		InputStream stream = null;
		try {
			stream = this.getAssets().open(DATABASE_NAME);
			// Stops when read returns -1, and each chunk is flushed as soon as it is written.
			while ((len = stream.read(buf)) > 0) {
				database.write(buf, 0, len);
				database.flush();
			}
			stream.close();
			database.flush();
			database.close();
		} catch (IOException e) {
			// A failed copy closes both streams and removes the partial file, so that the
			// next visit copies the whole database again.
			if (stream != null)
				stream.close();
			database.close();
			new File(outFileName).delete();
			throw e;
		}
	}
	/**
	 * Sets PracticeA before starting ReasoningTestDetail. startAnimation does not block, so the
	 * animation runs while the new screen opens.
	 */
	public void a(View view) {
		an.startAnimation(animslidedown);
		tablename1 = "PracticeA";

		Intent i = new Intent(this, ReasoningTestDetail.class);
		startActivity(i);
	}

	/**
	 * Same order as a, with the PracticeB table.
	 */
	public void b(View view) {
		bld.startAnimation(animslidedown);
		tablename1 = "PracticeB";

		Intent i = new Intent(this, ReasoningTestDetail.class);
		startActivity(i);
	}

	/**
	 * Same order as a, with the PracticeC table.
	 */
	public void c(View view) {
		cal.startAnimation(animslidedown);
		tablename1 = "PracticeC";

		Intent i = new Intent(this, ReasoningTestDetail.class);
		startActivity(i);
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == animslidedown) {

		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
