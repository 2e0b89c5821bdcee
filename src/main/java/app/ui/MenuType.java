/*
 * Lists the entries a menu can show and gives each a display title from string resources.
 */
package app.ui;

import android.content.Context;

import com.aldatix.gpsandroid.production.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum MenuType {
    AREA_EDIT,
    GPS_REG,
    NEWS_LIST,
    HELP,
    LICENSE,
    USER_PROFILE_EDIT,
    USER_AGREEMENT,
    FEEDBACK,
    BORDER;

    /**
     * Most constants map to one string resource; USER_PROFILE_EDIT and BORDER return an empty
     * string without any lookup.
     */
    public final String title(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String message = "";
        // message2 holds the text for the null check below, so a failure message names the
        // resource whose lookup returned null.
        String message2;
        switch (this) {
            case AREA_EDIT:
                message = context.getString(R.string.menu_area_edit_title);
                message2 = "context.getString(R.string.menu_area_edit_title)";
                break;
            case GPS_REG:
                message = context.getString(R.string.menu_gps_reg_title);
                message2 = "context.getString(R.string.menu_gps_reg_title)";
                break;
            case NEWS_LIST:
                message = context.getString(R.string.menu_news_list_title);
                message2 = "context.getString(R.string.menu_news_list_title)";
                break;
            case HELP:
                message = context.getString(R.string.menu_help_title);
                message2 = "context.getString(R.string.menu_help_title)";
                break;
            case LICENSE:
                message = context.getString(R.string.menu_license_title);
                message2 = "context.getString(R.string.menu_license_title)";
                break;
            case USER_PROFILE_EDIT:
            case BORDER:
                return message;
            case USER_AGREEMENT:
                message = context.getString(R.string.menu_useragreement_title);
                message2 = "context.getString(R.stri\u2026menu_useragreement_title)";
                break;
            case FEEDBACK:
                message = context.getString(R.string.menu_feedback_title);
                message2 = "context.getString(R.string.menu_feedback_title)";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Throws if getString returned null, rather than passing null on to the caller.
        Intrinsics.checkNotNullExpressionValue(message, message2);
        return message;
    }
}
