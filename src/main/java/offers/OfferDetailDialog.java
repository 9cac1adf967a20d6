/*
 * Shows one offer full-screen over a transparent window: image, title, conversion point,
 * description and reward. onCreate inflates the layout, looks up the views, tints them with the
 * configured accent, and loads the image through Picasso. It wires the close button to
 * DismissClickListener and the open button to OpenOfferClickListener, which both read this
 * dialog's public fields. Last, it posts ConversionPointAligner to run once the conversion point
 * text has been laid out.
 */
package offers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtarel.sdk.entities.IxtarelOffer;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.res.Id;
import sdk.ui.res.Layout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class OfferDetailDialog extends Dialog {
    public final IxtarelOffer offer;
    /**
     * Kept so OpenOfferClickListener can start the offer's browser activity from it.
     */
    public final Activity activity;

    public TextView viewButtonText, title, conversionPoint, description, rewardText;
    public ImageView image, closeButtonImage;
    public View closeButton, openButton;

    public OfferDetailDialog(IxtarelOffer offer, Activity activity){
        super(activity);
        this.offer = offer;
        this.activity = activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout.offer_detail_dialog);
        // Full-size layout with a transparent background lets the inflated layout draw its own
        // card over the screen instead of the default dialog frame.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog, so only the close and open
        // buttons dismiss it.
        setCancelable(false);

        this.rewardText = findViewById(Id.offer_header_reward_text);
        this.closeButton = findViewById(Id.offer_header_close_button);
        this.image = findViewById(Id.offer_detail_image);
        this.title = findViewById(Id.offer_detail_title);
        this.conversionPoint = findViewById(Id.offer_conversion_point);
        this.description = findViewById(Id.offer_detail_description);
        this.viewButtonText = findViewById(Id.offer_detail_view_button_text);
        this.openButton = findViewById(Id.offer_detail_open_button);
        this.closeButtonImage = findViewById(Id.offer_header_close_button_image);

        rewardText.setTextColor(SdkConfig.getInstance().themeBackgroundAccent);
        closeButtonImage.getDrawable().setTint(SdkConfig.getInstance().themeBackgroundAccent);

        this.closeButton.setOnClickListener(new DismissClickListener(this));
        this.openButton.setOnClickListener(new OpenOfferClickListener(this));
        RequestCreator img = Picasso.get().load(this.offer.getImg_url());

        // Rounds the image corners by 4 pixels with no margin. The image is then scaled and
        // center-cropped to 256 by 256 before it goes into the image view with no callback.
        img.transform(new RoundedCornersTransformation(4, 0));
        img.resize(256, 256);
        img.centerCrop(Gravity.CENTER);
        img.into(this.image, null);
        // %.0f rounds the reward to a whole number; for example, 12.6 with currency "points" shows
        // "+ 12.6" as "+ 13 points" here and "13 points" on the view button.
        this.rewardText.setText(String.format("+ %.0f %s", this.offer.getVirtual_currency_value(), this.offer.getVirtual_currency()));
        this.viewButtonText.setText(String.format("%.0f %s", this.offer.getVirtual_currency_value(), this.offer.getVirtual_currency()));
        this.title.setText(this.offer.getTitle());
        this.conversionPoint.setText(this.offer.getConversion_point());
        this.description.setText(this.offer.getDescription());
        try {
            // Posting defers the line sizing until after the first layout pass. Any exception from
            // posting is ignored.
            this.conversionPoint.post(new ConversionPointAligner(this));
        }catch(Exception e){

        }
    }
}
