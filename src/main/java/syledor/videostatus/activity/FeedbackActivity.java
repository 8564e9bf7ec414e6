/*
 * A feedback form with name, email and message fields. onCreate binds them and attaches listeners
 * to the back image and the submit button. readInput copies the field text into name, email and
 * message. validateInput checks those copies, so it needs readInput to have run first. onResponse,
 * the ResponseListener callback, logs the reply and posts FeedbackSuccessRunnable to the main
 * thread.
 */
package syledor.videostatus.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import formrequest.ResponseListener;

public class FeedbackActivity extends android.support.v7.app.AppCompatActivity implements ResponseListener {

    private ImageView backButton;
    private Button submitButton;
    TextView nameText;
    TextView emailText;
    TextView messageText;
    String name;
    String email;
    String message;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feedback);
        this.nameText = (TextView) this.findViewById(R.id.usernametxt);
        this.emailText = (TextView) this.findViewById(R.id.useremailtxt);
        this.messageText = (TextView) this.findViewById(R.id.usermassagetxt);
        this.submitButton = (Button) this.findViewById(R.id.btnfeedback);
        this.backButton = (ImageView) this.findViewById(R.id.back_btn_fb);
        this.backButton.setOnClickListener(new OpenMainFromFeedbackListener(this));
        this.submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    /**
     * Must run before validateInput. Otherwise the strings are still null and isEmpty throws.
     */
    void readInput() {
        this.name = this.nameText.getText().toString();
        this.email = this.emailText.getText().toString();
        this.message = this.messageText.getText().toString();
    }

    // Marks every empty field with an error and reports whether all fields are filled
    boolean validateInput() {
        // All three fields are checked without an early return, so every empty field shows its
        // error at once.
        boolean valid = true;
        if (this.name.isEmpty()) {
            this.nameText.setError("Plaese Enter your name!");
            valid = false;
        }
        if (this.email.isEmpty()) {
            this.emailText.setError("Plaese Enter your email!");
            valid = false;
        }
        if (this.message.isEmpty()) {
            this.messageText.setError("Plaese Enter something!");
            valid = false;
        }
        return valid;
    }

    @Override
    public final void onResponse(final String message) {
        Log.e(null, "Responce:" + message);
        // runOnUiThread runs FeedbackSuccessRunnable on the main thread, whichever thread delivers
        // the response.
        this.runOnUiThread(new FeedbackSuccessRunnable(this));
    }
}
