package eu.telridor.pet.unicorn.notifications;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification runnable class which posts the notification object in the notification bar
 */
public class NotificationRunnable implements Runnable {

    private final Context context;
    private final PetStatus petStatus;

    /**
     * Constructor 
     * @param context Android context 
     * @param petStatus Pet status data class 
     */
    public NotificationRunnable(Context context, PetStatus petStatus) {
        this.context = context;
        this.petStatus = petStatus;
    }

    @Override
    public void run() {
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(NotificationProvider.NOTIFICATION_ID, NotificationProvider.getProperNotification(context, petStatus));
        } catch (Exception th) {
            th.printStackTrace();
        }
    }
}
