/*
 * Shows one event invitation as a card whose cover is an inflated template layout chosen by the
 * event's template ID. The constructor binds views and fixes the cover frame's width to itemWidth.
 * bindInvitation then fills the name, type label and start date, toggles the pending-RSVP strap,
 * and sizes the frame's height from the cover drawable's aspect ratio measured by
 * decodeCoverOptions. decodeCoverOptions and the second switch in bindInvitation map the same IDs:
 * 0 to 4 get the floral cover, 5 to 14 get one cover each, and anything else gets the jackinbox
 * cover. The measured height matches the inflated template only while the two switches stay in
 * step.
 */
package com.dalderel.shebang.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ScreenUtils;

public class InvitationView extends ActivityViewHolder {

  @BindView(R.id.item_invitation_iv)
  FrameLayout eventImage;
  @BindView(R.id.invitation_pending_red_strap)
  View pendingRsvpStrap;
  @BindView(R.id.invitation_event_creator)
  TextView eventCreatorTV;
  @BindView(R.id.invitation_event_type)
  TextView eventTypeTV;
  @BindView(R.id.invitation_event_date)
  TextView dateTV;
  /**
   * Width the cover frame is given in the constructor; bindInvitation also scales the frame's
   * height from it.
   */
  private int itemWidth;


  public InvitationView(View itemView, final Activity activity, int itemWidth) {
    super(itemView, activity);
    ButterKnife.bind(this, itemView);
    this.itemWidth = itemWidth;
    // Width is fixed for the life of this holder; only the height is recomputed on each bind.
    ScreenUtils.setViewWidth(this.eventImage, activity, itemWidth);
    Logger.debug(getClass().getName(), "constructor");
  }

  /**
   * Measures the cover drawable that matches templateID without decoding pixels. It returns the
   * options with outWidth and outHeight filled in; they carry only dimensions, not a bitmap.
   */
  public static BitmapFactory.Options decodeCoverOptions(Context context, long templateID) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds set, decodeResource returns no bitmap and only writes the image size
    // into options, so measuring costs no bitmap memory.
    options.inJustDecodeBounds = true;
    // The long ID is cast to int, which keeps the low 32 bits; for example 4294967301 (2^32 + 5)
    // becomes 5 and selects the remal cover.
    switch ((int) templateID) {
      case (int) 5:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.remal_cover, options);
        Logger.debug("INVITATION VIEW", "REMALs BITMAP");
        break;
      case (int) 6:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.mono_cover, options);
        Logger.debug("INVITATION VIEW", "MONO BITMAP");
        break;
      case (int) 7:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.cards_cover, options);
        Logger.debug("INVITATION VIEW", "CARDS BITMAP");
        break;
      case (int) 8:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.jackinbox_cover, options);
        Logger.debug("INVITATION VIEW", "JACK IN THE BOX BITMAP");

        break;
      case (int) 9:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.monopoly_cover, options);
        Logger.debug("INVITATION VIEW", "MONOPOLY BITMAP");

        break;
      case (int) 10:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.kissy_cover, options);
        Logger.debug("INVITATION VIEW", "KISSY BITMAP");

        break;
      case (int) 11:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.venetian_cover, options);
        Logger.debug("INVITATION VIEW", "VENETIAN BITMAP");

        break;
      case (int) 12:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.bachelorette_cover,
            options);
        Logger.debug("INVITATION VIEW", "BACHELORETTE BITMAP");
        break;
      case (int) 13:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.brown_cover, options);
        Logger.debug("INVITATION VIEW", "BROWN BITMAP");
        break;
      case (int) 14:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.newblack_bachelor_cover,
            options);
        Logger.debug("INVITATION VIEW", "NEWBLACK BITMAP");
        break;
      // IDs 0 through 4 share the floral cover and write no log line.
      case (int) 0:
      case (int) 1:
      case (int) 2:
      case (int) 3:
      case (int) 4:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.invitation_floral, options);
        break;

      // Any other ID, including negatives, falls back to the jackinbox cover, the same one ID 8
      // uses; the default in bindInvitation inflates the matching layout.
      default:
        BitmapFactory.decodeResource(context.getResources(), R.drawable.jackinbox_cover, options);
        Logger.debug("INVITATION VIEW", "JACK IN THE BOX BITMAP");
    }
    return options;
  }

  /**
   * Fills the card for event. It may be called again when the holder is reused, since each call
   * clears the cover frame and sets the strap visibility both ways.
   */
  public void bindInvitation(Event event) {
    eventCreatorTV.setText(event.getName());
    eventTypeTV.setText(event.getEventTypeLabel());
    dateTV.setText(
        DateFormatter.format(event.getStartsAt(), itemView.getResources().getString(R.string.format_full_month_day_year)));
    View templateView;
    // Removes the previous bind's template; without this, rebinding would stack covers in the
    // frame and the findViewById lookups below could hit the old template's views first.
    eventImage.removeAllViews();
    // Only an RSVP equal to the exact string "pending" shows the strap; null or any other value
    // hides it with GONE.
    if (event.getRsvp() != null && event.getRsvp().equals("pending")) {
      pendingRsvpStrap.setVisibility(View.VISIBLE);
    } else {
      pendingRsvpStrap.setVisibility(View.GONE);
    }
    LayoutInflater inflater =
        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Measuring before inflating lets the frame height be set from the cover drawable that
    // decodeCoverOptions pairs with this template ID.
    BitmapFactory.Options options = decodeCoverOptions(getActivity(), event.getTemplateId());

    int bitHeight = options.outHeight;
    int bitWidth = options.outWidth;

    // Keeps the cover's aspect ratio at the fixed width with integer math, multiplying first so
    // precision is lost only once: itemWidth 300 and a 600 by 800 drawable give 300 * 800 / 600 =
    // 400.
    ScreenUtils.setViewHeight(eventImage, getActivity(), (itemWidth * bitHeight) / bitWidth);

    Logger.debug("ITEM WIDTH", itemWidth + " " + (itemWidth * bitHeight) / bitWidth);

    // Each template is inflated without a parent, so its root's own layout attributes are dropped.
    // FrameLayout then gives it default match-parent params, so it fills the frame sized above.
    switch ((int) event.getTemplateId()) {
      case (int) 5:
        templateView = inflater.inflate(R.layout.remal_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "REMAL INVITATION VIEW");
        // Lookups search the whole frame, which now holds only the new template because of the
        // earlier removeAllViews; the partners text shows the event name and the type text is
        // hidden.
        TextView partnersReT = (TextView) eventImage.findViewById(R.id.partners);
        partnersReT.setVisibility(View.VISIBLE);
        TextView typeReT = (TextView) eventImage.findViewById(R.id.type);
        typeReT.setVisibility(View.GONE);
        partnersReT.setText(event.getName());
        break;
      case (int) 6:
        // Cases 6 to 14 repeat the case-5 pattern with their own layout: partners shows the event
        // name and type is hidden.
        templateView = inflater.inflate(R.layout.mono_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "MONO INVITATION VIEW");
        TextView partnersMoT = (TextView) eventImage.findViewById(R.id.partners);
        partnersMoT.setVisibility(View.VISIBLE);
        TextView typeMoT = (TextView) eventImage.findViewById(R.id.type);
        typeMoT.setVisibility(View.GONE);
        partnersMoT.setText(event.getName());
        break;
      case (int) 7:
        templateView = inflater.inflate(R.layout.cards_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "JACK IN THE BOX INVITATION VIEW");
        TextView partnersCaT = (TextView) eventImage.findViewById(R.id.partners);
        partnersCaT.setVisibility(View.VISIBLE);
        TextView typeCaT = (TextView) eventImage.findViewById(R.id.type);
        typeCaT.setVisibility(View.GONE);
        partnersCaT.setText(event.getName());
        break;
      case (int) 8:
        templateView = inflater.inflate(R.layout.jackinthebox_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "JACK IN THE BOX INVITATION VIEW");
        TextView partnersJaT = (TextView) eventImage.findViewById(R.id.partners);
        partnersJaT.setVisibility(View.VISIBLE);
        TextView typeJaT = (TextView) eventImage.findViewById(R.id.type);
        typeJaT.setVisibility(View.GONE);
        partnersJaT.setText(event.getName());
        break;
      case (int) 9:
        templateView = inflater.inflate(R.layout.monopoly_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "JACK IN THE BOX INVITATION VIEW");
        TextView partnersMa = (TextView) eventImage.findViewById(R.id.partners);
        partnersMa.setVisibility(View.VISIBLE);
        TextView typeMa = (TextView) eventImage.findViewById(R.id.type);
        typeMa.setVisibility(View.GONE);
        partnersMa.setText(event.getName());
        break;
      case (int) 10:
        templateView = inflater.inflate(R.layout.kissy_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "KISSY INVITATION VIEW");
        TextView partnersKi = (TextView) eventImage.findViewById(R.id.partners);
        partnersKi.setVisibility(View.VISIBLE);
        TextView typeKi = (TextView) eventImage.findViewById(R.id.type);
        typeKi.setVisibility(View.GONE);
        partnersKi.setText(event.getName());
        break;
      case (int) 11:
        templateView = inflater.inflate(R.layout.venetian_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "VENETIAN INVITATION VIEW");
        TextView partnersVe = (TextView) eventImage.findViewById(R.id.partners);
        partnersVe.setVisibility(View.VISIBLE);
        TextView typeVe = (TextView) eventImage.findViewById(R.id.type);
        typeVe.setVisibility(View.GONE);
        partnersVe.setText(event.getName());
        break;
      case (int) 12:
        templateView = inflater.inflate(R.layout.bachelorette_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "BACHELORETTE INVITATION VIEW");
        TextView partnersBa = (TextView) eventImage.findViewById(R.id.partners);
        partnersBa.setVisibility(View.VISIBLE);
        TextView typeBa = (TextView) eventImage.findViewById(R.id.type);
        typeBa.setVisibility(View.GONE);
        partnersBa.setText(event.getName());
        break;
      case (int) 13:
        templateView = inflater.inflate(R.layout.brown_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "BROWN INVITATION VIEW");
        TextView partnersBr = (TextView) eventImage.findViewById(R.id.partners);
        partnersBr.setVisibility(View.VISIBLE);
        TextView typeBr = (TextView) eventImage.findViewById(R.id.type);
        typeBr.setVisibility(View.GONE);
        partnersBr.setText(event.getName());
        break;
      case (int) 14:
        templateView = inflater.inflate(R.layout.newblackbachelor_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "NEWBLACK INVITATION VIEW");
        TextView partnersBla = (TextView) eventImage.findViewById(R.id.partners);
        partnersBla.setVisibility(View.VISIBLE);
        TextView typeBla = (TextView) eventImage.findViewById(R.id.type);
        typeBla.setVisibility(View.GONE);
        partnersBla.setText(event.getName());
        break;
      case (int) 0:
      case (int) 1:
      case (int) 2:
      case (int) 3:
      case (int) 4:
        // The floral layout uses its own IDs: the event name goes in floral_event_name inside a
        // parent that is made visible, while floral_partners and floral_event_type are both
        // hidden.
        templateView = inflater.inflate(R.layout.floral_1, null);
        eventImage.addView(templateView);
        // This one lookup is on templateView rather than the frame; both find the same view
        // because the template is the frame's only child.
        TextView floralEventNameTV = (TextView) templateView.findViewById(R.id.floral_event_name);
        View floralNameParent =
            eventImage.findViewById(R.id.floral_event_name_parent);
        floralNameParent.setVisibility(View.VISIBLE);
        TextView typeTV = (TextView) eventImage.findViewById(R.id.floral_partners);
        typeTV.setVisibility(View.GONE);
        TextView partnersTv = (TextView) eventImage.findViewById(R.id.floral_event_type);
        partnersTv.setVisibility(View.GONE);
        floralEventNameTV.setText(event.getName());
        break;
      default:
        // Unknown IDs get the jackinbox layout, matching the drawable measured in the default of
        // decodeCoverOptions.
        templateView = inflater.inflate(R.layout.jackinthebox_coverpage, null);
        eventImage.addView(templateView);
        Logger.debug("INVITATION VIEW", "JACK IN THE BOX INVITATION VIEW");
        TextView partnersTextView = (TextView) eventImage.findViewById(R.id.partners);
        partnersTextView.setVisibility(View.VISIBLE);
        TextView typeTextView = (TextView) eventImage.findViewById(R.id.type);
        typeTextView.setVisibility(View.GONE);
        partnersTextView.setText(event.getName());
    }
  }
}
