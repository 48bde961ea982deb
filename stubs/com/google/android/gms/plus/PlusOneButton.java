// Stand-in for Google's +1 button (a sign-in service): a plain button labelled "+1" whose click
// hands the listener an intent that carries the url.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class PlusOneButton extends Button {
   private String url;
   private PlusOneButton.OnPlusOneClickListener listener;

   public PlusOneButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setText("+1");
      this.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            PlusOneButton.this.listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(PlusOneButton.this.url)));
         }
      });
   }

   public void initialize(String url, PlusOneButton.OnPlusOneClickListener listener) {
      this.url = url;
      this.listener = listener;
   }

   public interface OnPlusOneClickListener {
      void onPlusOneClick(Intent intent);
   }
}
