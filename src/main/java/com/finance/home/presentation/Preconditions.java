/*
 * Null-tolerant checks on lists and on ModelWithUser wrappers; none throws on null, because null
 * lists count as empty and null models count as unavailable.
 */
package com.finance.home.presentation;

import com.finance.home.domain.model.ModelWithUser;

import java.util.List;

public class Preconditions {
    public static <T extends List> boolean isNotEmpty(T elements) {
        return elements != null && !elements.isEmpty();
    }

    public static <T extends ModelWithUser<?>> boolean isUserAvailable(T user){
        return user != null && !user.isEmpty();
    }

    public static <T extends List> boolean isEmpty(T elements) {
        return !isNotEmpty(elements);
    }

    /**
     * True only when the model and its user are non-null and the user's isNewer returns true;
     * getUser is called twice.
     */
    public static <T extends ModelWithUser<?>> boolean hasActiveSubscription(T activeSubscription){
        return activeSubscription != null && isNotNull(activeSubscription.getUser())
                && activeSubscription.getUser().isNewer();
    }

    public static <T extends ModelWithUser<?>> boolean isUserEligible(T activeSubscription){
        return hasActiveSubscription(activeSubscription) && isUserAvailable(activeSubscription);
    }

    /**
     * Paired with isUserEligible: for an available model exactly one of the two is true, while a
     * null or unavailable model makes both false.
     */
    public static <T extends ModelWithUser<?>> boolean isUserRestricted(T activeSubscription){
        return !hasActiveSubscription(activeSubscription) && isUserAvailable(activeSubscription);
    }

    public static <T> boolean isNotNull(T element) {
        return element != null;
    }
}
