/*
 * Offers seven practice sets, first making sure the bundled comput.db exists in the app's database
 * directory by copying it from assets through CopyDB when missing, and closing with a message if
 * the copy fails. Handlers a to g each store one of pracone to pracseven in the static tablename1
 * before starting ComputerTest, so the name is set when that screen opens.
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

public class Computer extends AppCompatActivity {
    /**
     * Serves both as the asset name and as the file name under getDatabasePath.
     */
    private static final String DATABASE_NAME="comput.db";
    /**
     * Static and shared across instances. It holds one of pracone to pracseven once a handler has
     * run or ComputerTest has restored it, and null before that.
     */
    static  String tablename1;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_computer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView= (AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Runs after the layout and ad setup; a failed copy calls finish(), so the screen closes
        // at once.
        checkDB();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                // Up is handled like Back, returning to the screen below in the back stack.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //__________________creates a database in apps folder
    public void checkDB(){
        try{
            String destPath=getDatabasePath(DATABASE_NAME).getParent();
            String fullPath=getDatabasePath(DATABASE_NAME).getPath();
            File f=new File(destPath);
            File obj=new File(fullPath);
            // The parent directory is created first because FileOutputStream cannot create missing
            // directories.
            if(!f.exists()){
                f.mkdirs();               // creates f
                f.createNewFile();
            }
            // Only a missing file triggers the copy, so an existing database is never overwritten
            // here.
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
        OutputStream databaseOutput=new FileOutputStream(path);
        byte[] buffer=new byte[1024];
        InputStream databaseInput=null;
        try{
            databaseInput=getAssets().open(DATABASE_NAME);
            int length;
            // Copies 1024-byte chunks until read returns -1; a 3000-byte asset is written as 1024,
            // 1024 and 952 bytes.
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
            // Rethrown so checkDB shows the copy failure and closes the screen.
            throw e;
        }
    }

    public void a(View view) {
        // Each handler from a to g sets tablename1 before startActivity and ignores its View
        // argument.
        tablename1="pracone";
        Intent intent=new Intent(this,ComputerTest.class);
        startActivity(intent);
    }

    public void b(View view) {
        tablename1="practwo";
        Intent intent=new Intent(this,ComputerTest.class);
        startActivity(intent);
    }
    public void c(View view) {
        tablename1="practhree";
        Intent intent=new Intent(this,ComputerTest.class);
        startActivity(intent);
    }
    public void d(View view) {
        tablename1="pracfour";
        Intent intent=new Intent(this,ComputerTest.class);
        startActivity(intent);
    }
    public void e(View view) {
        tablename1="pracfive";
        Intent intent=new Intent(this,ComputerTest.class);
        startActivity(intent);
    }
    public void f(View view) {
        tablename1="pracsix";
        Intent intent=new Intent(this,ComputerTest.class);
        startActivity(intent);
    }
    public void g(View view) {
        tablename1="pracseven";
        Intent intent=new Intent(this,ComputerTest.class);
        startActivity(intent);
    }
}
