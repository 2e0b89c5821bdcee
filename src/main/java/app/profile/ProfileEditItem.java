/*
 * Models the three editable profile fields as an abstract base with three final nested variants:
 * Email, GpsName (an id with a name) and UserName. The private constructor keeps other classes
 * from extending it, so getTitle, getDescription and getValue can branch by instanceof over these
 * variants, the first two reading localized strings from the Context. Each variant is a value type
 * whose equality, hash code and text form depend only on its fields.
 */
package app.profile;

import android.content.Context;

import com.aldatix.gpsandroid.production.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * 編集項目
 */
public abstract class ProfileEditItem {

    /**
     * Private, so only nested classes can subclass; this keeps the instanceof chains below
     * covering every variant.
     */
    private ProfileEditItem(){}

    /**
     * Both name variants share one title resource and Email uses the mail title; any other
     * subclass reaches the last branch and throws NoWhenBranchMatchedException.
     */
    public final String getTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if(this instanceof UserName) {
            String string = context.getString(R.string.text_edit_name_title);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.text_edit_name_title)");
            return string;
        } else if(this instanceof GpsName) {
            String string = context.getString(R.string.text_edit_name_title);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.text_edit_name_title)");
            return string;
        } else if(this instanceof Email) {
            String string = context.getString(R.string.text_edit_mail_title);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.text_edit_mail_title)");
            return string;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Same mapping as getTitle over the description resources: UserName and GpsName resolve to the
     * name description, Email to the mail description.
     */
    public final String getDescription(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if(this instanceof UserName) {
            String string = context.getString(R.string.text_edit_name_discription);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026xt_edit_name_discription)");
            return string;
        } else if(this instanceof GpsName) {
            String string = context.getString(R.string.text_edit_name_discription);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026xt_edit_name_discription)");
            return string;
        } else if(this instanceof Email) {
            String string = context.getString(R.string.text_edit_mail_discription);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026xt_edit_mail_discription)");
            return string;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the held text, the name for both name variants and the address for Email; unlike the
     * other two getters it reads no resources.
     */
    public final String getValue() {
        if(this instanceof UserName) {
            return((UserName)this).getName();
        } else if(this instanceof GpsName) {
            return((GpsName)this).getName();
        } else if(this instanceof Email) {
            return((Email)this).getEmail();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Email extends ProfileEditItem {
        private final String email;

        public Email(String email) {
            // The address must be non-null or Intrinsics throws, which lets hashCode call
            // email.hashCode without a null check.
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }

        public final String getEmail() {
            return this.email;
        }

        @Override
        public boolean equals(Object n) {
            if(this == n) {
                return true;
            }
            if(!(n instanceof Email)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.email, ((Email)n).email)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.email.hashCode();
        }

        @Override
        public String toString() {
            return "Email(email=" + this.email + ")";
        }
    }

    public static final class GpsName extends ProfileEditItem {
        /**
         * Returned by both getGpsId and getId.
         */
        private final long gpsId;
        private final String name;

        public GpsName(long gpsId, String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.gpsId = gpsId;
            this.name = name;
        }

        public final long getGpsId() {
            return this.gpsId;
        }

        public final long getId() {
            return this.gpsId;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object n) {
            if(this == n) {
                return true;
            }
            if(!(n instanceof GpsName)) {
                return false;
            }
            // Equal only when both the id and the name match; the same name under another id is a
            // different item.
            if(this.gpsId != ((GpsName)n).gpsId) {
                return false;
            }
            if(!Intrinsics.areEqual(this.name, ((GpsName)n).name)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes the same fields that equals compares, with 31 as multiplier; for gpsId 1 and
            // name n this is 1 * 31 + n.hashCode(), since Long.hashCode(1) is 1.
            return Long.hashCode(this.gpsId) * 0x1F + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "GpsName(gpsId=" + this.gpsId + ", name=" + this.name + ")";
        }
    }

    public static final class UserName extends ProfileEditItem {
        private final String name;

        public UserName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object n) {
            if(this == n) {
                return true;
            }
            if(!(n instanceof UserName)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.name, ((UserName)n).name)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // name is non-null from the constructor check, so this cannot throw.
            return this.name.hashCode();
        }

        @Override
        public String toString() {
            return "UserName(name=" + this.name + ")";
        }
    }
}
