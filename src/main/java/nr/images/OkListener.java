/*
 * No-op listener for the OK button of DialogHelper.showMessage.
 */
package nr.images;

import android.content.DialogInterface;

class OkListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
