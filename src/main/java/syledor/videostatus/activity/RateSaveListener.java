/*
 * Adds nothing to UpdateDialogSaveListener; it only passes MainActivity up, so the rate and update
 * buttons behave the same.
 */
package syledor.videostatus.activity;

// "Rate" opens this app's store page and closes the dialog, as the update dialog's button does
final class RateSaveListener extends UpdateDialogSaveListener {

    RateSaveListener(MainActivity activity) {
        super(activity);
    }
}
