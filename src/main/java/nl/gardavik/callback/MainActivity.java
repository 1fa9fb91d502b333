/*
 * Shows whether the user should call back, based on a boolean flag in the APP_DATA preferences.
 * onStart binds the views, hides them and attaches the click handler; onResume then reads the flag
 * and shows either the call-back button or a wait message. The button redials the last outgoing
 * number.
 */
package nl.gardavik.callback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends ActionBarActivity {


    TextView result;
    TextView wait;
    Button callBackButton;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before every onResume, so the fields are bound before initResult uses them.
        initAssets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume, so a flag changed by the call receiver while the activity was
        // hidden shows on return.
        initResult();
    }

    private void initResult() {

        SharedPreferences settings = getSharedPreferences(Enums.APP_DATA, MODE_PRIVATE);
        // A flag never written reads as false, so a fresh install shows the wait state.
        boolean callBackResult = settings.getBoolean(Enums.SHOULD_I_CALL_BACK, false);
        result.setVisibility(View.VISIBLE);
        image.setVisibility(View.VISIBLE);

        if (callBackResult) {
            image.setImageResource(R.drawable.call_guy);
            result.setText(getString(R.string.yes));
            wait.setVisibility(View.GONE);
            callBackButton.setVisibility(View.VISIBLE);
        } else {
            image.setImageResource(R.drawable.wait);
            result.setText(getString(R.string.no));
            wait.setVisibility(View.VISIBLE);
            callBackButton.setVisibility(View.GONE);
        }
    }

    private void initAssets() {
        result = (TextView) findViewById(R.id.result);
        callBackButton = (Button) findViewById(R.id.callBackButton);
        wait = (TextView) findViewById(R.id.messageWait);
        image = (ImageView) findViewById(R.id.image);
        // Everything starts hidden until initResult picks which views to show.
        result.setVisibility(View.GONE);
        wait.setVisibility(View.GONE);
        callBackButton.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        callBackButton.setOnClickListener(callBackHandler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    private View.OnClickListener callBackHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Takes the number from the call log, not from the receiver's saved data.
            String lastDialed = CallLog.Calls.getLastOutgoingCall(getApplicationContext());

            // ACTION_CALL starts the call directly instead of opening the dialer.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + lastDialed));
            startActivity(callIntent);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; all selections go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
