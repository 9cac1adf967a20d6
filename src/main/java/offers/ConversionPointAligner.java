/*
 * Sizes the vertical accent line beside an offer's conversion point text, and the faint strip
 * behind it, to the text's measured height, then colors both with the configured accent. It runs
 * as a Runnable posted to the conversion point view, so it executes after layout, when getHeight
 * returns the real height rather than 0.
 */
package offers;

import android.view.View;
import android.view.ViewGroup;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.res.Id;

public class ConversionPointAligner implements Runnable {
    public final OfferDetailDialog dialog;

    public ConversionPointAligner(OfferDetailDialog dialog){
        this.dialog = dialog;
    }
    public void run(){
        View line = dialog.findViewById(Id.offer_conversion_point_line);
        View lineBackground = dialog.findViewById(Id.offer_conversion_point_background);

        ViewGroup.LayoutParams params = line.getLayoutParams();
        ViewGroup.LayoutParams params1 = lineBackground.getLayoutParams();

        // Stretch the accent line and its background to the conversion point text height
        params.height = dialog.conversionPoint.getHeight();
        params1.height = dialog.conversionPoint.getHeight();

        line.setLayoutParams(params);
        line.setBackgroundColor(SdkConfig.getInstance().themeBackgroundAccent);

        lineBackground.setLayoutParams(params1);
        // An alpha of 0.05 turns the accent fill into a 5 percent tint behind the text.
        lineBackground.setAlpha(0.05f);
        lineBackground.setBackgroundColor(SdkConfig.getInstance().themeBackgroundAccent);
    }
}
