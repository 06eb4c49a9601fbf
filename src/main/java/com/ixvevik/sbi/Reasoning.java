/*
 * Presents a menu of reasoning topics backed by a database bundled in the app's assets. onCreate
 * loads a banner ad, binds sixteen topic buttons and the slide-down animation, then makes sure the
 * database file exists in the app's database directory, copying it from assets when it is absent.
 * Each topic handler plays the animation on its button, stores a table name in the static
 * tablename1 and starts Testonee. share sends a plain-text recommendation through the system
 * chooser.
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

public class Reasoning extends AppCompatActivity implements Animation.AnimationListener {

	/**
	 * Used both as the asset name and as the installed file name, so the two must match.
	 */
	private static final String DATABASE_NAME = "Logical_ReasoningSbi.db";

	AdView adView;

	Animation animslidedown;
	Button an,bld,liarr,let,cod,clk,cub,cal,dir,nums,prc1,prc2,prc3,m1,m2,m3;

	/**
	 * Static, so the last topic chosen outlives this instance and can be read by other classes in
	 * the package without an intent extra.
	 */
	static String tablename1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reasoning);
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

		// Runs on every creation but copies only when the database file is missing.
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
			// Both paths come from the context's database path for DATABASE_NAME.
			String path1 = getDatabasePath(DATABASE_NAME).getParent();
			String path2 = getDatabasePath(DATABASE_NAME).getPath();
			File pth = new File(path1);
			File pth1 = new File(path2);
			if (!pth.exists()) {
				pth.mkdirs();
				pth.createNewFile();
			}
			// An existing file is kept as it is, so a changed asset is never installed over a
			// database already on the device.
			if (!pth1.exists()) {
				CopyDB(path2);
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException is listed ahead of IOException, its superclass, because the
			// reverse order would not compile; both clauses act the same.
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
	 * Streams the asset into outFileName in 1024-byte chunks, so a 2500-byte asset is written as
	 * 1024, 1024 and 452 bytes. The output file is created before the asset is opened, so when the
	 * asset is missing the catch block deletes the empty file.
	 */
	public void CopyDB(String outFileName) throws IOException {
		OutputStream database = new FileOutputStream(outFileName);
		byte[] buf = new byte[1024];
		int len;
		InputStream stream = null;
		try {
			stream = this.getAssets().open(DATABASE_NAME);
			// read returns -1 at the end of the asset, which ends the loop.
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
	 * Every topic handler animates its button, sets tablename1, then starts Testonee.
	 * startAnimation returns at once, so the next screen opens while the animation plays.
	 */
	public void a(View view) {
		an.startAnimation(animslidedown);
		tablename1 = "AnalogyTest";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}

	public void b(View view) {
		bld.startAnimation(animslidedown);
		tablename1 = "BloodRelations";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}

	public void c(View view) {
		cal.startAnimation(animslidedown);
		tablename1 = "Calendar";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}


	public void d(View view) {
		clk.startAnimation(animslidedown);
		tablename1 = "Clock";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}


	public void e(View view) {
		cod.startAnimation(animslidedown);
		tablename1 = "CodingDecoding";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}



	public void f(View view) {
		cub.startAnimation(animslidedown);
		tablename1 = "Cubes";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}


	public void g(View view) {
		// Sets the table before animating, unlike its neighbours; neither step depends on the
		// other, so the order has no effect.
		tablename1 = "DirectionSenseTest";

		dir.startAnimation(animslidedown);
		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}

	public void h(View view) {
		let.startAnimation(animslidedown);
		tablename1 = "LetterSeries";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}

	public void i(View view) {
		liarr.startAnimation(animslidedown);
		tablename1 = "LinearArrangement";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}

	public void j(View view) {
		nums.startAnimation(animslidedown);
		tablename1 = "NumberSeries";

		Intent i = new Intent(this, Testonee.class);
		startActivity(i);
	}
    /**
     * k to m open the three practice tables and n to p the three model tables, all through the
     * same Testonee screen.
     */
    public void k(View view) {
        prc1.startAnimation(animslidedown);
        tablename1 = "PracticeTest1";

        Intent i = new Intent(this, Testonee.class);
        startActivity(i);
    }
    public void l(View view) {
        prc2.startAnimation(animslidedown);
        tablename1 = "PracticeTest2";

        Intent i = new Intent(this, Testonee.class);
        startActivity(i);
    }
    public void m(View view) {
        prc3.startAnimation(animslidedown);
        tablename1 = "PracticeTest3";

        Intent i = new Intent(this, Testonee.class);
        startActivity(i);
    }
    public void n(View view) {
        m1.startAnimation(animslidedown);
        tablename1 = "Model1";

        Intent i = new Intent(this, Testonee.class);
        startActivity(i);
    }
    public void o(View view) {
        m2.startAnimation(animslidedown);
        tablename1 = "Model2";

        Intent i = new Intent(this, Testonee.class);
        startActivity(i);
    }
    public void p(View view) {
        m3.startAnimation(animslidedown);
        tablename1 = "Model3";

        Intent i = new Intent(this, Testonee.class);
        startActivity(i);
    }

	/**
	 * Sends a subject and body as text/plain, and createChooser lets the user pick the receiving
	 * app each time.
	 */
	public void share(View view) {
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String ShareSub = "Reasoning for Competitive Exams: ";
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ShareSub);
		String ShareBody = "I've been using Reasoning for Competitive Exams, I think you may like it. http://market.android.com/search?q=pname:com.example.studyapp";
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, ShareBody);
		startActivity(Intent.createChooser(shareIntent, "Share via"));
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
