/*
 * Static terms-of-service screen whose only control is the return area, which closes it after
 * removing it from the application's activity list.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;

/**
 * 服务条款
 */
public class UserHttpActivity extends Activity implements OnClickListener
{
   private RelativeLayout returnButton;

   public void onClick(View v)
   {
      // Only http_return is handled; clicks from any other view fall through the switch without
      // effect.
      switch (v.getId())
      {
         case R.id.http_return :
            InitApplication.create(this).removeActivity(this);
            finish();
            break;
      }
   }

   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.user_http);
      returnButton = (RelativeLayout) findViewById(R.id.http_return);
      returnButton.setOnClickListener(this);
   }
}
