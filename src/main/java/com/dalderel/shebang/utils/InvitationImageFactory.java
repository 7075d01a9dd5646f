package com.dalderel.shebang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;

/**
 * Draws the cover of an invitation card into a bitmap, to be attached to the e-mail invitations.
 */
public final class InvitationImageFactory {

    private InvitationImageFactory() {
    }

    /**
     * The cover picture of a template, the same one the invitation list shows: ids 0 to 4 share
     * the floral cover, 5 to 14 each have their own, any other id gets the jack-in-the-box cover.
     */
    private static int coverOf(int templateId) {
        switch (templateId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return R.drawable.invitation_floral;
            case 5:
                return R.drawable.remal_cover;
            case 6:
                return R.drawable.mono_cover;
            case 7:
                return R.drawable.cards_cover;
            case 9:
                return R.drawable.monopoly_cover;
            case 10:
                return R.drawable.kissy_cover;
            case 11:
                return R.drawable.venetian_cover;
            case 12:
                return R.drawable.bachelorette_cover;
            case 13:
                return R.drawable.brown_cover;
            case 14:
                return R.drawable.newblack_bachelor_cover;
            case 8:
            default:
                return R.drawable.jackinbox_cover;
        }
    }

    /**
     * The template's cover with the hosts' names and the event type written across its middle,
     * as the invitation's first page reads: "X & Y's" over "wedding". A second owner is named
     * only for wedding types; bachelor and bachelorette parties and bridal showers name the first
     * owner alone. At least one owner is needed.
     */
    public static Bitmap create(Context context, int templateId, ArrayList<User> owners, String eventType) {
        Bitmap cover = BitmapFactory.decodeResource(context.getResources(), coverOf(templateId));
        Bitmap card = cover.copy(Bitmap.Config.ARGB_8888, true);
        cover.recycle();

        boolean wedding = !eventType.equals("bachelor_party") && !eventType.equals("bachelorette_party")
                && !eventType.equals("bridal_shower");
        String names = owners.get(0).getDisplayName();
        if (owners.size() > 1 && wedding) {
            names += " & " + owners.get(1).getDisplayName();
        }
        names += "'s";
        String type = eventType.replace('_', ' ');

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(4f, 2f, 2f, Color.BLACK);

        Canvas canvas = new Canvas(card);
        float x = card.getWidth() / 2f;
        float y = card.getHeight() / 2f;
        paint.setTextSize(fitting(paint, names, card.getWidth() / 10f, card.getWidth() * 0.9f));
        canvas.drawText(names, x, y, paint);
        paint.setTextSize(fitting(paint, type, card.getWidth() / 14f, card.getWidth() * 0.9f));
        canvas.drawText(type, x, y + paint.getTextSize() * 1.5f, paint);

        Logger.debug("InvitationImageFactory", templateId + ": " + names + " " + type);
        return card;
    }

    /**
     * The given text size, made smaller when the text would be wider than maxWidth.
     */
    private static float fitting(Paint paint, String text, float size, float maxWidth) {
        paint.setTextSize(size);
        float width = paint.measureText(text);
        return width > maxWidth ? size * maxWidth / width : size;
    }
}
