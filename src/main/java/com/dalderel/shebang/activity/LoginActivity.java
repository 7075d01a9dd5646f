package com.dalderel.shebang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen: e-mail and password, a password reset for the e-mail typed, and the way to the
 * sign-up screen.
 */
public class LoginActivity extends ShebangBaseActivity {

    EditText emailField;
    EditText passwordField;

    /**
     * The login button: hidden while the sign-in runs, shown again by LoginTask when it fails.
     */
    View progressView;

    private LoginTask loginTask;
    private PasswordResetTask resetTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupViews() {
        emailField = (EditText) findViewById(R.id.email);
        passwordField = (EditText) findViewById(R.id.password);
        progressView = findViewById(R.id.login);
    }

    /**
     * Sends {"user": {"email", "password"}} to /sessions.
     */
    public void login(View v) {
        try {
            JSONObject userParams = new JSONObject();
            userParams.put("email", emailField.getText().toString());
            userParams.put("password", passwordField.getText().toString());

            JSONObject params = new JSONObject();
            params.put("user", userParams);

            progressView.setVisibility(View.INVISIBLE);
            loginTask = new LoginTask(this, getContext(), params);
            loginTask.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a password reset e-mail: {"user": {"email"}} to /passwords.
     */
    public void resetPassword(View v) {
        try {
            JSONObject params = new JSONObject();
            params.put("user", new JSONObject().put("email", emailField.getText().toString()));

            resetTask = new PasswordResetTask(this, getContext(), params);
            resetTask.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void signUp(View v) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    @Override
    protected void onDestroy() {
        // No result is delivered to a finished screen.
        if (loginTask != null) {
            loginTask.cancel(true);
        }
        if (resetTask != null) {
            resetTask.cancel(true);
        }
        super.onDestroy();
    }
}
