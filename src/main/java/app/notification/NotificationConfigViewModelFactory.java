/*
 * Supplies NotificationConfigViewModel instances through the InstanceProvider contract. The
 * factory itself is one shared instance reached through getInstance, but get never caches: every
 * call goes through createViewModel and returns a brand new view model, so reuse has to come from
 * the ViewModel provider that calls it.
 */
package app.notification;

import app.di.InstanceProvider;

public final class NotificationConfigViewModelFactory implements InstanceProvider<NotificationConfigViewModel> {

   public static NotificationConfigViewModelFactory getInstance() {
      return Holder.getInstance();
   }

   public static NotificationConfigViewModel createViewModel() {
      return new NotificationConfigViewModel();
   }

   @Override
   public NotificationConfigViewModel get() {
      return createViewModel();
   }

   // Holds the shared instance, created when first requested
   private static final class Holder {
      private static final NotificationConfigViewModelFactory INSTANCE = new NotificationConfigViewModelFactory();

      static NotificationConfigViewModelFactory getInstance() {
         return INSTANCE;
      }
   }
}
