/*
 * Shows an about screen that puts the application's version name into the trust_number text view,
 * and closes itself when the return area is tapped.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;

public class UserAboutActivity extends Activity implements OnClickListener
{
   private RelativeLayout returnButton;
   private TextView trustNumberView;

   public void initViews()
   {
      returnButton = (RelativeLayout) findViewById(R.id.tabout_return);
      returnButton.setOnClickListener(this);
      trustNumberView = (TextView) findViewById(R.id.trust_number);
      // The version name comes from InitApplication, which is given this activity as its context.
      trustNumberView.setText(InitApplication.create(this).getVersionName(this));
   }

   public void onClick(View v)
   {
      switch (v.getId())
      {
         case R.id.tabout_return :
            // The activity is removed from the application's activity list before it finishes.
            InitApplication.create(this).removeActivity(this);
            finish();
            break;
      }
   }

   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // The title bar is turned off before the layout is set, as Android requires.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.trust_about);
      initViews();
   }
}
