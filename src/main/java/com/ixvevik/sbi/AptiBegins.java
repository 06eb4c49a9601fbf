/*
 * Lists question topics and opens a question screen for the one tapped, after making sure the
 * bundled question database exists on the device. onCreate sets up the toolbar and banner ad, then
 * calls checkDB, which copies the asset Aptitude_Questions.db into the app's database directory
 * through CopyDB when no file is there yet. Each topic handler writes a table name into the static
 * tablename1 and only then starts Testone, so the name is in place when that screen opens. A
 * failed copy shows a message and closes this screen.
 */
package com.ixvevik.sbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AptiBegins extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and keeps the last topic tapped for the life of
     * the process. It is null until a handler below runs or Testone restores it.
     */
    static  String tablename1;
    AdView adView;
    /**
     * Used both as the asset name to read and as the file name under the app's database directory,
     * so the copy keeps the asset's name.
     */
    private static final String DATABASE_NAME="Aptitude_Questions.db";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptitude);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView= (AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // checkDB runs last, after the layout and ad are set up; if the copy fails it calls
        // finish(), so the screen closes right after it is created.
        checkDB();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed to onBackPressed, so it returns to whatever screen is below in the back
        // stack; returning true marks the item handled, and any other item goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //__________________creates a database in apps folder
    public void checkDB(){
        try{
            // getDatabasePath gives the file where SQLiteDatabase keeps this name; its parent is
            // the databases directory, which may not exist yet on a fresh install.
            String destPath=getDatabasePath(DATABASE_NAME).getParent();
            String fullPath=getDatabasePath(DATABASE_NAME).getPath();
            File f=new File(destPath);
            File obj=new File(fullPath);
            // The directory is made first because FileOutputStream in CopyDB cannot create missing
            // parent directories and would throw FileNotFoundException.
            if(!f.exists()){
                f.mkdirs();               // creates f
                f.createNewFile();
            }
            // Only a missing file is copied; an existing file is kept as is, so after one full
            // copy the asset is not read again.
            if(!obj.exists()){
                CopyDB(fullPath);
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
            // Without its questions no topic can open, so the user is told and the menu closes.
            Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_LONG).show();
            finish();
        }catch(IOException e){
            e.printStackTrace();
            Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_LONG).show();
            finish();
        }
    }
    public void CopyDB(String path) throws IOException{
        // The output is opened before the try, so a FileNotFoundException here leaves nothing to
        // close and goes straight to checkDB's first catch.
        OutputStream databaseOutput=new FileOutputStream(path);
        byte[] buffer=new byte[1024];
        InputStream databaseInput=null;
        try{
            databaseInput=getAssets().open(DATABASE_NAME);
            int length;
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset; for a
            // 2500-byte asset the writes are 1024, 1024 and 452 bytes.
            while((length=databaseInput.read(buffer)) > 0){
                databaseOutput.write(buffer,0,length);
                databaseOutput.flush();
            }
            databaseInput.close();
            databaseOutput.flush();
            databaseOutput.close();
        }catch(IOException e){
            // A failed copy closes both streams and removes the partial file, so that the
            // next visit copies the whole database again.
            if(databaseInput!=null)
                databaseInput.close();
            databaseOutput.close();
            new File(path).delete();
            // Rethrowing lets checkDB report the failure and finish the screen.
            throw e;
        }
    }
    public void a(View view) {
        // Handlers a through y all follow this form: set tablename1, then start Testone. They
        // ignore the View and take it only to fit the public void name(View) form of a click
        // handler. Each stores a different topic string, so changing a string changes the value
        // left in tablename1 when Testone starts.
        tablename1="Ages";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }

    public void b(View view) {
        tablename1="AreaVolume";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void c(View view){
        tablename1="Average";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void d(View view){
        tablename1="BoatsStreams";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void e(View view){
        tablename1="Calendar";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void f(View view){
        tablename1="Challenge";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void g(View view){
        tablename1="Clock";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void h(View view){
        tablename1="Cubes";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void i(View view){
        tablename1="Fractions";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void j(View view){
        tablename1="HCFLCM";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void k(View view){
        tablename1="Interest";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void l(View view){
        tablename1="Mixtures";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void m(View view){
        tablename1="NumberSeries";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void n(View view){
        tablename1="Numbers";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void o(View view){
        tablename1="Partnership";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void p(View view){
        tablename1="Percentage";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void q(View view){
        tablename1="Permutations";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void r(View view){
        tablename1="PipesCisterns";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void s(View view){
        tablename1="Probability";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void t(View view){
        tablename1="ProfitLoss";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void u(View view){
        tablename1="RacesGames";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void v(View view){
        tablename1="RatioProportion";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void w(View view){
        tablename1="TimeDistance";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void x(View view){
        tablename1="TimeWork";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }
    public void y(View view){
        tablename1="Trains";
        Intent intent=new Intent(this,Testone.class);
        startActivity(intent);
    }

    /**
     * The chooser lets the user pick the sending app.
     */
    public void share(View v) {
        // ACTION_SEND with type text/plain is offered to apps that accept plain text; the subject
        // and body travel as EXTRA_SUBJECT and EXTRA_TEXT, and createChooser shows the picker even
        // when a default app is set.
        Intent localIntent = new Intent(Intent.ACTION_SEND);
        localIntent.setType("text/plain");
        localIntent.putExtra(Intent.EXTRA_SUBJECT, "Aptitude for Competitive Exams: ");
        localIntent
                .putExtra(Intent.EXTRA_TEXT,
                        "I've been using Aptitude for Competitive Exams, I think you may like it. http://market.android.com/search?q=pname:com.example.quizapp");
        startActivity(Intent.createChooser(localIntent, "Share via"));
    }

}
