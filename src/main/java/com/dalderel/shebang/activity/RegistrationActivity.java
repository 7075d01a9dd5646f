/*
 * Runs the sign-up screen: an email form checked field by field before SignUpTask runs, a gender
 * choice shown by dimming icons, a profile photo picked through ImagePickerHelper, and a Facebook
 * login path. A successful Facebook login reported to onLoginSuccess sends the session's access
 * token through LoginTask2. A failed login shows the button again and clears the stored session. A
 * broadcast receiver for image processing results is registered only while the activity is
 * resumed, and both tasks are cancelled in onDestroy.
 */
package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.utils.AuthStore;
import com.dalderel.shebang.utils.FacebookLoginHelper;
import com.dalderel.shebang.utils.ImagePickerHelper;
import com.dalderel.shebang.utils.ImageResultCallback;
import com.dalderel.shebang.utils.LoginResultListener;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ScreenUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends ShebangBaseActivity implements LoginResultListener, ImageResultCallback {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_registration;
	}

    private LoginTask2 loginTask;

	ImageView cameraFrame;
	ImageView cameraPic;
	Button authButton;
	EditText emailField;
	EditText passwordField;
	EditText confirmPasswordField;
	EditText firstNameField;
	EditText lastNameField;
	ImageView maleIcon;
    ImageView femaleIcon;

	File imageFile;

	/**
	 * Holds the ImagePickerHelper, which receives every activity result.
	 */
	ImagePickerHelper facebookManager;

	/**
	 * Empty until chooseGender runs, and signUp refuses to submit while it is empty.
	 */
	String gender = "";
	boolean photoChosen = false;
	private SignUpTask registerTask;

	/**
	 * Created with the activity, then registered and unregistered in step with onResume and
	 * onPause.
	 */
	private BroadcastReceiver receiver = new RegistrationImageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

			bindViews();

			facebookManager = new ImagePickerHelper(this, this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Must stay paired with the unregister in onPause, because unregistering a receiver that
		// is not registered throws IllegalArgumentException.
		registerReceiver(receiver, new IntentFilter("com.robusta.shebang.utils.ImageProcessingService"));
	}

	@Override
	protected void onPause(){
		super.onPause();
		unregisterReceiver(receiver);
	}

	@Override
    protected void onDestroy(){
        // Both tasks are cancelled with interruption whenever they exist.
        if(loginTask != null){
            loginTask.cancel(true);
        }

		if(registerTask != null){
            registerTask.cancel(true);
        }
        super.onDestroy();
    }

	final void positionCameraFrame() {
		ScreenUtils.positionInFrame(cameraPic,
				cameraFrame,
				0.45149253731343283582089552238806,
				0.39852398523985239852398523985231, 0.085820895522388059701492537313433,
				0.17712177121771217712177121771217,
				this);
	}

	private void bindViews() {

		cameraFrame = (ImageView)findViewById(R.id.camera_frame);

		cameraPic = (ImageView)findViewById(R.id.camera_pic);

		// The listener runs after layout passes, when the frame has measured sizes.
		this.cameraFrame.getViewTreeObserver().addOnGlobalLayoutListener(new RegistrationLayoutListener(this));

		emailField = (EditText)findViewById(R.id.email);
		passwordField = (EditText) findViewById(R.id.password);
		confirmPasswordField = (EditText)findViewById(R.id.confirm_password);
		firstNameField = (EditText)findViewById(R.id.first_name);
		lastNameField = (EditText)findViewById(R.id.last_name);

		maleIcon = (ImageView)findViewById(R.id.male_icon);
        femaleIcon = (ImageView)findViewById(R.id.female_icon);

		// Both icons start at half opacity to show that no gender is picked, and chooseGender
		// raises the picked one to full opacity.
		AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
		alpha.setDuration(0); // Make animation instant
		alpha.setFillAfter(true); // Tell it to persist after the animation ends
		maleIcon.startAnimation(alpha);
		femaleIcon.startAnimation(alpha);

		authButton = (Button)findViewById(R.id.authButton);
    }

	/**
	 * Callback method for connect button
	 * @param v View
	 */
	public void connectWithFacebook(View v) {
		// Does nothing until setupViews has installed the FacebookLoginHelper.
		if(this.getSessionHelper() != null){
            this.getSessionHelper().login();
        }
	}

	public void choosePhoto(View v){

		// The array order sets the index PhotoSourceListener receives: 0 for "From Gallery" and 1
		// for "Take Photo".
		final String[] choices = {"From Gallery", "Take Photo"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setItems(choices, new PhotoSourceListener(this));

		builder.show();
	}

	@Override
	protected void setupViews() {
		this.facebookManager = new ImagePickerHelper(this, this);
        this.setSessionHelper(new FacebookLoginHelper(this, this));
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the picker helper, whatever its request code.
        facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    private void submitFacebookLogin() {

		Logger.info(this.getClass().getName(), "login to shebang");

        try {
            JSONObject params = new JSONObject();

            JSONObject userParams = new JSONObject();

            // Sends {"user": {"fb_access_token": token}}. If building the JSON throws, the error
            // is printed and no login task starts.
            userParams.put("fb_access_token", this.getSessionHelper().getAccessToken().getToken());

            params.put("user", userParams);

            this.loginTask = new LoginTask2(this, this.getContext(), params);

            this.loginTask.execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onImageSelected(String imagePath, int imageSourceOption) {
		File file = new File(imagePath);
		// runOnUiThread runs the processing at once when already on the UI thread, and posts it to
		// the UI thread otherwise.
		runOnUiThread(new ProcessImageRunnable(this, file));
	}

	@Override
	public void onImageFailed(String errorMessage, int imageSourceOption) {

	}
	
	@Override
	public void onLoginError() {
		
		authButton.setVisibility(View.VISIBLE);
		AuthStore.clearSession(this);

	}

	@Override
	public void onLoginSuccess() {

		authButton.setVisibility(View.INVISIBLE);
		this.submitFacebookLogin();

	}

	/**
	 * Checks stop at the first failure, each with its own toast, in this order: email, empty
	 * password, length under 8, confirmation mismatch, first name, gender. With an email filled in
	 * and the password "abc1234" (7 characters), it shows "Password is too short!" and never
	 * checks the confirmation.
	 */
	public void signUp(View view){

		if(this.emailField.getText().toString().isEmpty()){

			Toast.makeText(this, "Email Address can't be blank!", Toast.LENGTH_SHORT).show();

		} else if(this.passwordField.getText().toString().isEmpty()){

			Toast.makeText(this, "Password can't be blank!", Toast.LENGTH_SHORT).show();

		} else if(this.passwordField.getText().toString().length() < 8) {

			Toast.makeText(this, "Password is too short!", Toast.LENGTH_SHORT).show();

		} else if(!this.passwordField.getText().toString().equals(this.confirmPasswordField.getText().toString())){

			Toast.makeText(this, "Password does not match!", Toast.LENGTH_SHORT).show();

		} else if(this.firstNameField.getText().toString().isEmpty()){

			Toast.makeText(this, "First Name can't be blank!", Toast.LENGTH_SHORT).show();

		} else if(this.gender.equals("")){

			Toast.makeText(this, "Please Pick Gender!", Toast.LENGTH_SHORT).show();
		} else {

			this.registerUser();
		}
	}

    public void chooseGender(View view){

		// A view with any other id leaves both icons and the gender as they are.
		if(view.getId() == R.id.male_icon) {
			AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation ends
			this.maleIcon.startAnimation(alpha);

			AlphaAnimation alpha2 = new AlphaAnimation(0.5F, 0.5F);
			alpha2.setDuration(0); // Make animation instant
			alpha2.setFillAfter(true); // Tell it to persist after the animation ends
			this.femaleIcon.startAnimation(alpha2);

			this.gender = "male";
		} else if(view.getId() == R.id.female_icon){

			AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation ends
			this.maleIcon.startAnimation(alpha);

			AlphaAnimation alpha2 = new AlphaAnimation(1.0F, 1.0F);
			alpha2.setDuration(0); // Make animation instant
			alpha2.setFillAfter(true); // Tell it to persist after the animation ends
			this.femaleIcon.startAnimation(alpha2);

			this.gender = "female";
		}

    }


	private void registerUser(){
		// Stored in a field so onDestroy can cancel it.
		registerTask = new SignUpTask(this, this.getContext());
		registerTask.execute();
	}

}
