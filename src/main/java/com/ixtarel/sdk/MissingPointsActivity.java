/*
 * Collects a missing-points claim for one IxtarelClick carried in the start intent. onCreate reads
 * the click, binds the text fields, five radio groups and their paired error views, and hands the
 * attachment and send buttons to listener objects built around this activity, which can reach the
 * public view fields and attachmentData directly. When a result arrives with IMAGE_PICK_CODE,
 * onActivityResult shows the picked image in the form and stores it as a JPEG data URI. Tint and
 * background colours come from the SdkConfig singleton.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixtarel.sdk.entities.IxtarelClick;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import sdk.ui.handlers.AttachmentClickListener;
import sdk.ui.handlers.SdkConfig;
import sdk.ui.handlers.SendClickListener;
import sdk.ui.res.Id;
import sdk.ui.res.Layout;

/**
 * Form for filing a missing-points claim about one IxtarelClick. It finishes at once when it is
 * started without that click.
 */
public class MissingPointsActivity extends Activity {

    /**
     * Key shared by start and onCreate: the click travels as a Serializable extra and is read back
     * with getSerializable, so both sides must use this same key.
     */
    private final static String ARG_IXTAREL_CLICK = "ARG_IXTAREL_CLICK";
    /**
     * Request code that onActivityResult matches before treating a result as a picked image;
     * results with any other code are ignored.
     */
    public final static int IMAGE_PICK_CODE = 100;

    public IxtarelClick ixtarelClick;

    public View progressScreen;
    public ProgressBar progressBar;
    public EditText claimUserName;
    public EditText claimUserEmail;
    public EditText claimDescription;
    public RadioGroup questionGroup1;
    public RadioGroup questionGroup2;
    public RadioGroup questionGroup3;
    public RadioGroup questionGroup4;
    public RadioGroup questionGroup5;
    /**
     * Holds the same five groups in order, so questionGroups[i] lines up with questionErrors[i]
     * and code can walk both by one index, index 0 being group 1.
     */
    public RadioGroup[] questionGroups;
    public View questionGroup1Error;
    public View questionGroup2Error;
    public View questionGroup3Error;
    public View questionGroup4Error;
    public View questionGroup5Error;
    public View[] questionErrors;
    public View claimUserNameError;
    public View emailError;
    public View claimDescriptionError;
    public View attachmentImageError;
    public TextView attachmentButton;
    public TextView sendButton;
    /**
     * Stays null until an image is picked; each later pick replaces it with the new image's full
     * data URI.
     */
    public String attachmentData;

    /**
     * Works from any Context, because Android requires FLAG_ACTIVITY_NEW_TASK when the caller is
     * not an Activity, such as an application context.
     */
    public static void start(IxtarelClick ixtarelClick, Context context){
        Intent intent = new Intent(context, MissingPointsActivity.class);
        intent.putExtra(ARG_IXTAREL_CLICK, ixtarelClick);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Expects the first two children of the group to be RadioButtons; only those two are tinted,
     * and a group with fewer children would throw here.
     */
    public final void tintRadioGroup(RadioGroup radioGroup){
        ((RadioButton)radioGroup.getChildAt(0)).setButtonTintList(ColorStateList.valueOf(SdkConfig.getInstance().primaryColor));
        ((RadioButton)radioGroup.getChildAt(1)).setButtonTintList(ColorStateList.valueOf(SdkConfig.getInstance().primaryColor));
        ((RadioButton)radioGroup.getChildAt(0)).setHighlightColor(SdkConfig.getInstance().primaryColor);
        ((RadioButton)radioGroup.getChildAt(1)).setHighlightColor(SdkConfig.getInstance().primaryColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes fall through, leaving the shown image,
        // attachmentData and the error view as they were.
        if(requestCode == IMAGE_PICK_CODE && resultCode == RESULT_OK){
            try
            {
                Uri imageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                ((ImageView) findViewById(Id.attachment_image)).setImageBitmap(bitmap);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 80 on the 0–100 scale, whatever format the picked
                // file had, so the data URI prefix below can always say image/jpeg.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                // Base64.DEFAULT inserts line breaks into its output, and they stay in the stored
                // string.
                String encoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                attachmentData = "data:image/jpeg;base64," + encoded;

                // Reached only if every step above succeeded; if any throws first, attachmentData
                // keeps its old value and the error view keeps its state.
                attachmentImageError.setVisibility(View.INVISIBLE);
            }
            catch (Exception e)
            {
                // Failures are only logged, so the user gets no message when an image cannot be
                // read.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.missing_points_activity);

        // Guards against a launch without the click extra; the else branch then finishes before
        // any view is bound, leaving every view field null.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable(ARG_IXTAREL_CLICK) != null){
            ixtarelClick = (IxtarelClick) getIntent().getExtras().getSerializable(ARG_IXTAREL_CLICK);

            progressScreen = findViewById(Id.progress_screen);
            progressBar = findViewById(Id.progress_bar);
            claimUserName = findViewById(Id.claim_user_name);
            claimUserEmail = findViewById(Id.claim_user_email);
            claimDescription = findViewById(Id.claim_description);
            questionGroup1 = findViewById(Id.question_group_1);
            questionGroup2 = findViewById(Id.question_group_2);
            questionGroup3 = findViewById(Id.question_group_3);
            questionGroup4 = findViewById(Id.question_group_4);
            questionGroup5 = findViewById(Id.question_group_5);
            questionGroups = new RadioGroup[]{ questionGroup1, questionGroup2, questionGroup3, questionGroup4, questionGroup5 };
            questionGroup1Error = findViewById(Id.question_group_1_error);
            questionGroup2Error = findViewById(Id.question_group_2_error);
            questionGroup3Error = findViewById(Id.question_group_3_error);
            questionGroup4Error = findViewById(Id.question_group_4_error);
            questionGroup5Error = findViewById(Id.question_group_5_error);
            questionErrors = new View[]{ questionGroup1Error, questionGroup2Error, questionGroup3Error, questionGroup4Error, questionGroup5Error };
            claimUserNameError = findViewById(Id.claim_user_name_error);
            emailError = findViewById(Id.email_error);
            claimDescriptionError = findViewById(Id.claim_description_error);
            attachmentImageError = findViewById(Id.attachment_image_error);
            attachmentButton = findViewById(Id.attachment_button);
            sendButton = findViewById(Id.send_button);

            // Each listener receives this activity itself rather than single views.
            findViewById(Id.attachment_button).setOnClickListener(new AttachmentClickListener(this));
            findViewById(Id.send_button).setOnClickListener(new SendClickListener(this));

            tintRadioGroup(questionGroup1);
            tintRadioGroup(questionGroup2);
            tintRadioGroup(questionGroup3);
            tintRadioGroup(questionGroup4);
            tintRadioGroup(questionGroup5);

            attachmentButton.setBackgroundColor(SdkConfig.getInstance().backgroundColor);
            sendButton.setBackgroundColor(SdkConfig.getInstance().backgroundColor);

            // Only the spinner's indeterminate drawable is tinted; the progress screen keeps the
            // visibility the layout gives it.
            progressBar.getIndeterminateDrawable().setTint(SdkConfig.getInstance().primaryColor);
        }
        else
            finish();
    }

}
