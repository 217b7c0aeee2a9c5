/*
 * No-op click handler that DialogHelper uses for the positive button when the caller passes none.
 */
package nr.images;

import android.content.DialogInterface;

class DefaultPositiveListener implements DialogInterface.OnClickListener {
    
    DefaultPositiveListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
