/*
 * Picks the first screen a user sees. When a login token is already stored, it sends the user
 * straight to one of three home screens, chosen by login type and the star payment flag. In every
 * case it also wires three login choices. One opens the older login screen. The other two open
 * LoginV2Activity, each passing a login type constant and a title to show.
 */
package com.almedex.eventpaypro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almedex.eventpaypro.IfButton;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;

public class LoginV2MainPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginv2_main_page);
        // A stored token means an earlier login; its type and the star payment flag pick the home
        // screen. The choice buttons are still wired below, because onCreate goes on after the
        // redirect.
        if (UserDefault.getInstance().getToken()!=null)
        {
            // Equals is called on the stored login type, so a stored token is expected to come
            // with a non-null type.
            if (UserDefault.getInstance().getLoginType().equals("merchant_login"))
            {
                // A true star_payment_status selects the star-mode merchant screen; false selects
                // the plain merchant screen.
                if(UserDefault.getInstance().getItemBool("star_payment_status"))
                {
                    Intent i = new Intent(LoginV2MainPageActivity.this, StarModeMerchantActivity.class);
                    // NEW_TASK with CLEAR_TASK starts the home screen as the root of a fresh task.
                    // This screen is cleared with the old task, so back does not return to it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.startActivity(i);
                }
                else {

                    Intent i = new Intent(LoginV2MainPageActivity.this, MerchantActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.startActivity(i);

                }
            }
            else
            {
                // Any login type other than "merchant_login" opens the client home page.
                Intent i = new Intent(LoginV2MainPageActivity.this, ClientHomepageActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(i);
            }
        }
        // The older login screen is opened without extras and without clearing flags, so back
        // returns here.
        IfButton v1LoginButton = findViewById(R.id.v1LoginButton);
        v1LoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginV2MainPageActivity.this,LoginActivity.class);
                startActivity(i);
            }
        });
        // The merchant and operation choices open the same activity; only the loginType constant
        // and the title text in the extras differ.
        ConstraintLayout merchantLoginLayout = findViewById(R.id.dialogBackground);
        merchantLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginV2MainPageActivity.this,LoginV2Activity.class);
                i.putExtra("loginType",LoginV2Activity.MERCHANT);
                i.putExtra("loginTypeName","Satıcı Girişi");
                startActivity(i);
            }
        });
        ConstraintLayout operationLoginLayout = findViewById(R.id.dialogBackground2);
        operationLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginV2MainPageActivity.this,LoginV2Activity.class);
                i.putExtra("loginType",LoginV2Activity.MANAGER);
                i.putExtra("loginTypeName","Operasyon Girişi");
                startActivity(i);
            }
        });
    }
}
