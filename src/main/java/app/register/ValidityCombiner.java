/*
 * Merges the name, mail, password and image validity flags into the single form flag that
 * RegisterViewModel exposes as allValid. A null name, mail or password flag counts as invalid.
 */
package app.register;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import app.log.Logger;

final class ValidityCombiner extends Lambda<Boolean> implements Function4<Boolean, Boolean, Boolean, Boolean, Boolean> {
    /**
     * Holds no state, so a single shared instance is enough.
     */
    public static final ValidityCombiner INSTANCE = new ValidityCombiner();

    ValidityCombiner() {
        // 4 is the arity of invoke.
        super(4);
    }

    @Override
    public final Boolean invoke(Boolean hasName, Boolean hasEmail, Boolean hasPass, Boolean hasImage) {
        // A missing image state does not invalidate the form, only an explicit false does
        boolean isValid = (hasName != null ? hasName : false)
                && (hasEmail != null ? hasEmail : false)
                && (hasPass != null ? hasPass : false)
                && (hasImage != null ? hasImage : true);

        Logger.log("is valid: " + isValid);

        return isValid;
    }

}
